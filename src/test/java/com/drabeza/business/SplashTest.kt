/*
 * Tests of the launch path. The splash screen stays resumed and shows its image, then hands over
 * to the guide on a first start and to the login choice on later starts. The version set on the
 * stub server is expected in InitConfigMMKV after the splash, and a stopped server must not hold
 * the splash back.
 */
package com.drabeza.business

import android.view.View
import androidx.lifecycle.Lifecycle
import com.drabeza.business.guide.GuideActivity
import com.drabeza.business.loginchoice.LoginChoiceActivity
import com.drabeza.core.storage.InitConfigMMKV
import com.drabeza.test.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SplashTest : AppTest() {

    @Test
    fun theLauncherShowsTheSplashThenTheGuideAndTheNextStartTheLoginChoice() {
        server.state().setVersion("1.2.0")
        val splash = launch() as SplashActivity
        assertEquals(Lifecycle.State.RESUMED, splash.lifecycle.currentState)
        assertTrue(splash.findViewById<View>(R.id.splash_image)!!.isShown)
        val guide = next(splash)
        assertTrue(guide is GuideActivity)
        assertEquals("1.2.0", InitConfigMMKV.getVersion())
        guide.findViewById<View>(R.id.btn_start)!!.performClick()
        assertTrue(next(guide) is LoginChoiceActivity)

        assertTrue(next(launch()) is LoginChoiceActivity)
    }

    @Test
    fun splashMovesOnWithTheServerDown() {
        server.stop()
        assertTrue(next(launch()) is GuideActivity)
    }
}
