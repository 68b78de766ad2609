package com.drabeza.business

import android.view.View
import androidx.lifecycle.Lifecycle
import com.drabeza.test.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SplashTest : AppTest() {

    @Test
    fun launcherActivityShowsTheSplash() {
        val splash = launch() as SplashActivity
        assertEquals(Lifecycle.State.RESUMED, splash.lifecycle.currentState)
        assertTrue(splash.findViewById<View>(R.id.splash_image)!!.isShown)
    }
}
