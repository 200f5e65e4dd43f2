/*
 * Drives the app screen by screen under Robolectric instead of asserting anything: it may sign a
 * user in, builds the first activity from system properties, then loops. Each pass builds the
 * activity its intent names, pauses, prints the texts that are shown and renders the decor view to
 * a PNG. The next intent is whatever that activity, or failing that the application, last started,
 * so the walk follows the app's own navigation and stops when nothing was started or after six
 * screens.
 */
package com.ralmetor.wangfou

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.ralmetor.wangfou.viewModel.SignModel
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Runs the app in its host. Starts the backend stand-in, opens FirstActivity (or the
 * activity named by -Dactivity, with -DpageName for ComposeActivity; -Dsignin=true signs a seed user
 * in first, having agreed to the privacy terms) through the real App, and for each screen that opens prints its visible text and saves
 * target/screens/N-Name.png. Not a test: run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<App>()
        println("backend stand-in at ${TestServer.backend.url}")
        if (System.getProperty("signin") == "true") TestServer.signIn().also { SignModel.agreePrivacy() }
        val name = System.getProperty("activity") ?: "FirstActivity"
        // A name containing a dot is taken as a fully qualified class name; a bare one such as
        // HomeActivity is looked up in the ui.activity package.
        var intent: Intent? = Intent(app, Class.forName(if ('.' in name) name else "com.ralmetor.wangfou.ui.activity.$name"))
        System.getProperty("pageName")?.let { intent!!.putExtra("pageName", it) }
        var n = 0
        // The counter caps the walk at six screens, so two activities that keep starting each
        // other cannot loop forever.
        while (intent != null && n < 6) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            waitUntil(3_000) { false }
            show(activity, ++n)
            // The activity's own starts are checked first; starts made through the application
            // context are queued on the application's shadow instead.
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
    }

    private fun show(activity: Activity, n: Int) {
        val root = activity.window.decorView
        println("== screen $n: ${activity.javaClass.simpleName}")
        texts(root).distinct().forEach { println("  $it") }
        // A decor view that has not been laid out has zero size, and Bitmap.createBitmap rejects a
        // zero width or height, so such a screen is only printed.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$n-${activity.javaClass.simpleName}.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (saved ${file.path})")
        }
    }

    /**
     * Hidden subtrees are dropped first. A Compose host is read through its semantics tree,
     * because its text lives in no TextView.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> compose(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Takes each node's plain and editable text with blanks removed, then recurses into the
     * children in order, so a parent's texts come before its children's.
     */
    private fun compose(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)).filter { it.isNotBlank() } +
            node.children.flatMap { compose(it) }
}
