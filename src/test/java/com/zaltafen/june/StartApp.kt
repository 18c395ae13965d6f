/*
 * Drives the app's launch path in a plain JVM test. Robolectric builds MainActivity from a
 * launcher intent, and the main looper is advanced so startup work can settle. The decor view is
 * then drawn into a bitmap and written out as a PNG. Texts are found by walking the Android view
 * tree down to each Compose root, then walking that root's unmerged semantics tree in order,
 * collecting Text values and content descriptions.
 */
package com.zaltafen.june

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app (the README's start command): MainActivity from the launcher intent under
 * Robolectric, through the real Application, Koin and storage. Saves a screenshot of the first
 * screen to target/start-screen.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(context, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        // Advances the main looper 20 times by 100 ms, about two seconds of simulated time, so
        // posted and delayed startup callbacks run before the screen is drawn.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        val content = activity.window.decorView
        // Uses the decor view's laid-out size, which setup().visible() provides; createBitmap
        // throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        content.draw(Canvas(bitmap))
        // A relative path, resolved against the test process's working directory; the target
        // folder must already exist or outputStream throws.
        val out = File("target/start-screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
        println("Texts on screen:")
        texts(activity.findViewById<ViewGroup>(android.R.id.content)!!).forEach { println("  $it") }
    }

    /**
     * Recurses through view groups until it reaches a view implementing ViewRootForTest, the
     * Compose host, whose semantics tree replaces any further view walk; any other leaf view adds
     * nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: a node's Text entries, then its content descriptions, then each child's results,
     * so output follows tree order; absent properties add empty lists.
     */
    private fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) +
            node.children.flatMap { collect(it) }
}
