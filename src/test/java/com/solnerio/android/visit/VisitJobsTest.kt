package com.solnerio.android.visit

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.TestBackend
import com.solnerio.android.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class VisitJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val login = com.solnerio.android.LoginAs("9000000001")
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private fun has(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Lets the app run (its clock and real time, for the network) until the text shows. */
    private fun seen(text: String, ms: Long = 10_000) {
        val end = System.currentTimeMillis() + ms
        while (!has(text)) {
            if (System.currentTimeMillis() > end) { dump("missing $text"); throw AssertionError("Not on screen: $text") }
            compose.mainClock.advanceTimeBy(100); Thread.sleep(50)
        }
    }
    private fun dump(tag: String) = println("SCREEN $tag:\n" + compose.onRoot(useUnmergedTree = true).printToString())

    /** Bottom bar item i (Home, Explore, Bookings, Memberships, Account): only the selected one has a label. */
    private fun tab(i: Int) {
        val end = System.currentTimeMillis() + 10_000
        var bar: List<Int>
        do {
            compose.mainClock.advanceTimeBy(100); Thread.sleep(50)
            val h = compose.onRoot().fetchSemanticsNode().boundsInRoot.bottom
            bar = compose.onAllNodes(hasClickAction(), useUnmergedTree = true).fetchSemanticsNodes().withIndex()
                .filter { it.value.boundsInRoot.top > h - 80 && it.value.boundsInRoot.width < 100 }.sortedBy { it.value.boundsInRoot.left }.map { it.index }
        } while (bar.size < 5 && System.currentTimeMillis() < end)
        println("BAR $bar")
        compose.onAllNodes(hasClickAction(), useUnmergedTree = true)[bar[i]].performClick()
        compose.waitForIdle()
    }

    private fun uiLogin(phone: String) {
        compose.mainClock.advanceTimeBy(5000)
        compose.waitForIdle()
        dump("start")
        seen("Continue")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText("Continue").performClick()
        seen("Enter Passcode")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(TestBackend.server.lastOtp(phone)!!)
        compose.waitForIdle()
    }

    @Test fun explore() {
        seen("Offers for You")
        tab(2)
        compose.mainClock.advanceTimeBy(3000); Thread.sleep(3000); compose.waitForIdle()
        dump("bookings")
        tab(4)
        compose.mainClock.advanceTimeBy(3000); Thread.sleep(3000); compose.waitForIdle()
        dump("account")
        for (t in listOf("My Teams", "Team Visit", "Rosters")) runCatching {
            compose.onAllNodesWithText(t, substring = true, useUnmergedTree = true).onFirst().performScrollTo().performClick()
            compose.mainClock.advanceTimeBy(3000); Thread.sleep(3000); compose.waitForIdle()
            dump(t)
            compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.mainClock.advanceTimeBy(1000); compose.waitForIdle()
        }.onFailure { println("FAILED $t: $it") }
    }
}
