package com.solnerio.android.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.LoginAs
import com.solnerio.android.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Jobs 19 and 21, which need a login: Flex AI about a space, and a visit enquiry. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomeUserJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val login = LoginAs("9000000001")
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private fun screen(tag: String) = println("SCREEN $tag:\n" + compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    private fun count(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().size
    private fun waitFor(text: String, ms: Long = 20_000) = compose.waitUntil(ms) { count(text) > 0 }
    private fun click(text: String) = compose.onAllNodes(hasText(text, substring = true)).onFirst().run { runCatching { performScrollTo() }; performClick() }
    private fun settle() { repeat(3) { Thread.sleep(500); compose.mainClock.advanceTimeBy(1000); compose.waitForIdle() } }

    private fun openSpace(name: String) {
        waitFor("Day Pass"); click("Day Pass")
        waitFor(name); click(name)
        waitFor("Ask Flex AI")
    }

    @Test fun job19_flexAiAnswersAPrompt() {
        openSpace("Alpha Works Koramangala")
        click("Ask Flex AI")
        waitFor("Flex AI")
        settle()
        screen("flex")
    }

    @Test fun job21_visitEnquiry() {
        openSpace("Alpha Works Koramangala")
        val main = Thread.currentThread()
        Thread { Thread.sleep(25_000); repeat(3) { println("MAINSTACK\n" + main.stackTrace.take(60).joinToString("\n")); Thread.sleep(2000) } }.apply { isDaemon = true }.start()
        click("Request a visit")
        compose.mainClock.autoAdvance = false
        repeat(5) { compose.mainClock.advanceTimeByFrame() }
        screen("visitdialog")
    }
}
