package com.drabeza.test

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.JUnitCore
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the host's part of starting the app. The novel server replacement runs, the launcher
 * activity starts, and each screen the app goes to is started in turn, its visible texts printed and its picture
 * saved under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun run() {
        val dir = File("target/screens").apply { mkdirs() }
        var activity: Activity? = launch()
        var step = 1
        // Stops after at most 10 screens, or when no further screen starts.
        while (activity != null && step <= 10) {
            val screen: Activity = activity
            // Runs pending main-looper work so the texts and picture show the screen as it
            // settled.
            shadowOf(Looper.getMainLooper()).idle()
            println("== screen $step: ${screen.javaClass.name}")
            texts(screen).filter { it.isNotBlank() }.forEach { println("   $it") }
            val root = screen.window.decorView
            // maxOf(…, 1) keeps the bitmap at least 1×1, because createBitmap throws for a zero
            // width or height.
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // For example, step 3 gives "03-" followed by the activity's simple name and ".png".
            File(dir, "%02d-%s.png".format(step, screen.javaClass.simpleName)).outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            activity = try {
                next(screen)
            } catch (e: IllegalStateException) {
                null
            }
            step++
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            // The exit code is 0 only when the run succeeded, otherwise 1.
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
