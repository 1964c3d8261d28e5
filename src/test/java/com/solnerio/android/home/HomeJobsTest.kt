package com.solnerio.android.home

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.robolectric.annotation.Config
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h2000dp")
class HomeJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun screen() = println("SCREEN:\n" + compose.onRoot(useUnmergedTree = true).printToString())

    @Test fun explore() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("I will sign up later").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("I will sign up later").performScrollTo().performClick()
        compose.mainClock.advanceTimeBy(3000)
        compose.waitForIdle()
        screen()
        repeat(4) { Thread.sleep(2000); compose.mainClock.advanceTimeBy(2000); compose.waitForIdle(); screen() }
    }
}
