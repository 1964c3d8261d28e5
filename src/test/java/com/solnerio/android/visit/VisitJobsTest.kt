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
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun seen(text: String, ms: Long = 10_000) = compose.waitUntil(ms) {
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }
    private fun dump(tag: String) = println("SCREEN $tag:\n" + compose.onRoot(useUnmergedTree = true).printToString())

    private fun uiLogin(phone: String) {
        seen("Continue")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText("Continue").performClick()
        seen("Enter Passcode")
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(TestBackend.server.lastOtp(phone)!!)
        compose.waitForIdle()
    }

    @Test fun explore() {
        uiLogin("9000000001")
        compose.mainClock.advanceTimeBy(3000); Thread.sleep(3000); compose.waitForIdle()
        dump("home")
        compose.onAllNodesWithText("Bookings", useUnmergedTree = true).onLast().performClick()
        compose.mainClock.advanceTimeBy(3000); Thread.sleep(3000); compose.waitForIdle()
        dump("bookings")
        compose.onAllNodesWithText("Account", useUnmergedTree = true).onLast().performClick()
        compose.mainClock.advanceTimeBy(3000); Thread.sleep(3000); compose.waitForIdle()
        dump("account")
    }
}
