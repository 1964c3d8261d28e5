package com.solnerio.android

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.ui.activity.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start (not part of the test run): `mvn -B test -Dtest=AppStart` starts the replacement server,
 * launches App and MainActivity in Robolectric, and prints what is on the screen, with a screenshot in
 * target/screen.png where native graphics can draw it. With -Dstart.phone=NUMBER it first logs that user in
 * (an OTP login through the app's own use cases, stored as the login screen stores it).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    @get:Rule(order = 0)
    val start = AppStartRule()

    @get:Rule(order = 1)
    val login = object : ExternalResource() {
        override fun before() { System.getProperty("start.phone")?.let { TestBackend.loginAs(it) } }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun show() {
        repeat(10) { // lets the server's answers arrive and show
            compose.mainClock.advanceTimeBy(500)
            Thread.sleep(300)
            compose.waitForIdle()
        }
        val lines = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) lines += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
            node.children.forEach(::walk)
        }
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("==== On the screen ====\n" + lines.joinToString("\n") + "\n=======================")
        runCatching {
            File("target/screen.png").outputStream().use {
                compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            println("Screenshot: target/screen.png")
        }.onFailure { println("No screenshot: $it") }
    }
}
