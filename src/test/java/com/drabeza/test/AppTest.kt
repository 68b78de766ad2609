package com.drabeza.test

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.drabeza.core.getHost
import com.drabeza.stub.server.NovelServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Base of the app's tests: the novel server replacement runs on the port the manifest's host names, and the app is
 * started and followed from screen to screen the way Android does it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * Set in startServer. The retry loop uses isInitialized as its exit test.
     */
    lateinit var server: NovelServer

    @Before
    fun startServer() {
        // another run on this machine may hold the port for a while: wait for it
        val end = System.currentTimeMillis() + 120_000
        // Retries every 100 ms while the port is taken. After 120 s the BindException is rethrown.
        while (!::server.isInitialized) {
            try {
                // The port comes from the app's own host URL, so the app's requests reach this
                // server.
                server = NovelServer.start(Uri.parse(getHost()).port)
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(100)
            }
        }
    }

    /** Android creates the manifest's content providers when the app starts (okdownload sets itself up in one). */
    @Before
    fun createProviders() {
        val app = RuntimeEnvironment.getApplication()
        // providers is null when the manifest declares none; then nothing is created.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    @After
    fun stopServer() {
        // Frees the port for the next test's startServer.
        server.stop()
    }

    /** The device has free storage (okdownload checks it before writing a file). */
    @Before
    fun freeStorage() {
        // 1 shl 20 = 1,048,576 for each of the three block counts.
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
    }

    /** Starts the activity that the manifest names MAIN/LAUNCHER. */
    fun launch(intent: Intent = launcherIntent()): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The class is always the launcher activity, even for a VIEW intent. A link therefore
        // starts at the launcher carrying the link's intent.
        val name = app.packageManager.resolveActivity(launcherIntent(), 0)!!.activityInfo.name
        return start(Class.forName(name), intent)
    }

    private fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().packageName)

    /**
     * Only activities started through start() are here. For any other activity, getValue throws.
     */
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    fun start(clazz: Class<*>, intent: Intent): Activity =
        Robolectric.buildActivity(clazz.asSubclass(Activity::class.java), intent).setup().also { controllers[it.get()] = it }.get()

    /** [activity] (started here) is covered by another screen and comes back to the front: paused, then resumed. */
    fun comeBack(activity: Activity) {
        controllers.getValue(activity).pause().resume()
    }

    /** Runs the main looper (and waits for the network) until [condition] gives a value. */
    fun <T> waitFor(timeoutMs: Long = 10000, condition: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs only the main-looper tasks that are due now; the clock does not move (await
            // moves it).
            shadowOf(Looper.getMainLooper()).idle()
            condition()?.let { return it }
            // A timeout throws IllegalStateException. StartApp relies on this to end its walk.
            check(System.currentTimeMillis() < end) { "timed out" }
            // The pause lets the network threads answer before the next look.
            Thread.sleep(20)
        }
    }

    /** Like waitFor, with the device's clock running meanwhile: frames (layout after a change) and delayed work happen. */
    fun <T> await(condition: () -> T?): T = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    /** The next screen [from] starts, started in turn. */
    fun next(from: Activity): Activity {
        // Screens started with the application context show up on the application, not on [from].
        // Reading an intent consumes it, so each one is started once.
        val intent = waitFor { shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity }
        return start(Class.forName(intent.component!!.className), intent)
    }

    /** The texts of the visible views of [activity]. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts of [view] and its visible children. */
    fun texts(view: View): List<String> = when {
        // A hidden view adds nothing, and neither does anything under it.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is android.widget.TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
