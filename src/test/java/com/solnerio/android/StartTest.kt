package com.solnerio.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule(order = 0)
    val start = AppStartRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsToLoginWithNoToken() {
        compose.mainClock.advanceTimeBy(5000)
        compose.waitForIdle()
        println("SCREEN:\n" + compose.onRoot(useUnmergedTree = true).printToString())
    }
}
