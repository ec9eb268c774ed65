/*
 * Launches MainActivity under Robolectric with native graphics and saves its first screen as
 * target/start.png. It also prints every visible text, so the start state can be inspected without
 * a device.
 */
package com.elmezo.tools.qrcreator

import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.elmezo.tools.qrcreator.presentation.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start in its host (README: mvn mvn -q -B test-compile exec:exec@start), not a test of a job: Robolectric
 * creates QRCodeApp and MainActivity from the manifest; the first screen is saved as a PNG and its
 * texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Composition and layout must settle first, so that both the drawn window and the
        // semantics tree show the finished first frame.
        rule.waitForIdle()
        val file = File("target/start.png")
        file.outputStream().use { screenshot(rule.activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        // The unmerged tree keeps each text on its own node, so nested labels are listed
        // separately instead of being folded into their clickable parent.
        println("Texts on screen: " + texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode()))
    }

    /**
     * Walks the tree depth first, taking a node's texts before its children's. A node with no Text
     * property adds nothing, because orEmpty turns the null into an empty list.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { texts(it) }
}
