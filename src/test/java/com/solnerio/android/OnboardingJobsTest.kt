package com.solnerio.android

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class OnboardingJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String, ms: Long = 10_000) =
        compose.waitUntil(ms) { compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    private fun dump(tag: String) = println("SCREEN $tag:\n" + compose.onRoot(useUnmergedTree = true).printToString())

    @Test
    fun logsInWithOtp() {
        waitFor("Enter mobile number")
        compose.onNode(hasSetTextAction() and hasText("Enter mobile number")).performTextInput("9000000001")
        compose.onNode(hasText("Continue")).performClick()
        waitFor("Enter Passcode")
        dump("otp")
        val otp = TestBackend.server.lastOtp("9000000001")!!
        println("OTP $otp")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(otp)
        compose.mainClock.advanceTimeBy(3000)
        Thread.sleep(3000)
        compose.waitForIdle()
        dump("after")
    }
}
