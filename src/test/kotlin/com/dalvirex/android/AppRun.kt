/*
 * Walks the app screen by screen without asserting anything. It starts the local server, binds
 * both services, opens the welcome screen, follows its button into MainActivity, then taps each
 * tab in turn. show idles the main looper and prints every visible, non-blank text in the window.
 * When the window has been laid out, show also renders it to a PNG. Native graphics mode is what
 * makes draw produce real pixels.
 */
package com.dalvirex.android

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalvirex.android.backend.DownloadService
import com.dalvirex.android.playService.MusicService
import com.dalvirex.android.ui.MainActivity
import com.dalvirex.android.ui.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: runs the app under Robolectric as a user would — the welcome pages,
 * skip, then each tab — printing what each screen shows and saving it to target/screens/<name>.png.
 * Not one of the tests (its name keeps it out of `mvn test`): `mvn -B test -Dtest=AppRun`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class AppRun {
    @Test
    fun run() {
        StandinServer.start()
        bindServices()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        show("welcome", welcome)
        welcome.findViewById<View>(R.id.btnExperience).performClick()
        // The intent the welcome button started is handed to buildActivity, so MainActivity gets
        // the same action and extras it would get from the system.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        show("home", main)
        val tabs = main.findViewById<ViewGroup>(R.id.linearLayout)
        // (i + 1) % 4 taps children 1, 2, 3 and then 0, so the walk ends back on the home tab; the
        // names follow that order.
        listOf("audio", "download", "setting", "home").forEachIndexed { i, name ->
            tabs.getChildAt((i + 1) % 4).performClick()
            show(name, main)
        }
    }

    private fun show(name: String, activity: Activity) {
        // Idled first so pending layout and posted work are done before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("== $name (${activity.javaClass.simpleName})")
        texts(root).forEach { println("  $it") }
        // A window that was never laid out has zero size, and createBitmap would throw, so such a
        // screen is printed but not saved.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$name.png")
            file.parentFile.mkdirs()
            // The quality argument is ignored for PNG, which is lossless.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * isShown checks every ancestor, so a hidden view and everything under it are skipped; groups
     * are walked depth-first in child order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

/** The host's part of bindService: the app's two services, created as the system would. */
fun bindServices() {
    val app = RuntimeEnvironment.getApplication()
    // Each service is created the way the system would create it and then registered under its
    // component, so a bindService intent naming that class receives its binder.
    for (service in listOf(Robolectric.buildService(MusicService::class.java).create().get(),
            Robolectric.buildService(DownloadService::class.java).create().get())) {
        val component = ComponentName(app, service.javaClass)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent().setComponent(component), component, service.onBind(Intent()))
    }
}
