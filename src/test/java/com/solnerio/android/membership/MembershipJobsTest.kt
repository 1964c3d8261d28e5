package com.solnerio.android.membership

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.LoginAs
import com.solnerio.android.ui.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MembershipJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val login = LoginAs("9000000001")
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private fun seen(text: String, sub: Boolean = true, ms: Long = 10_000) = try {
        compose.waitUntil(ms) { compose.onAllNodesWithText(text, substring = sub, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { dump("no $text"); throw e }
    private fun dump(tag: String) = compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach {
        println("SCREEN $tag:\n" + compose.onNode(hasTestTagOrId(it.id), true).printToString())
    }
    private fun hasTestTagOrId(id: Int) = SemanticsMatcher("id $id") { it.id == id }

    /** The bottom bar's tabs (icons only until selected): 0 home .. 3 memberships, 4 account. */
    private fun tab(i: Int) {
        seen("Offers for You")
        val bar = compose.onAllNodes(hasClickAction(), true).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > 780 && it.boundsInRoot.width < 60 }.sortedBy { it.boundsInRoot.left }
        compose.onNode(SemanticsMatcher("tab") { it.id == bar[i].id }, true).performClick()
    }
    private fun click(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).onFirst().performScrollTo().performClick()
    private fun settle(ms: Long = 3000) { Thread.sleep(ms); compose.waitForIdle() }

    @Test fun explore1() {
        tab(3); runCatching { seen("Asha") }; dump("memberships")
        click("Corporate"); seen("cm-flexi"); click("Acme flexi pass"); settle(); dump("cm-flexi")
    }
    @Test fun explore2() {
        seen("Multi-location bundle")
        compose.onAllNodesWithText("View all", useUnmergedTree = true)[3].performScrollTo().performClick(); seen("Buy")
        settle(); click("Buy"); settle(); dump("bundle spec")
    }
    @Test fun explore3() {
        seen("Brands")
        compose.onAllNodesWithText("View all", useUnmergedTree = true)[1].performScrollTo().performClick(); seen("gst")
        click("Buy now"); settle(); dump("brand spec1"); settle(); click("Buy now"); settle(); dump("brand spec")
    }
}
