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

    private fun viewAll(section: String, index: Int) {
        seen(section); compose.onAllNodesWithText("View all", useUnmergedTree = true)[index].performScrollTo().performClick()
    }
    private fun type(label: Int, text: String) = compose.onAllNodes(hasSetTextAction())[label].performTextInput(text)

    @Test fun job32_featuredBundlesAndBrandsFromHome() {
        viewAll("Multi-location bundle", 3)
        seen("10 visits at any Premium space in the country"); seen("10 day visits at any Beta Hub space"); seen("Create your own packages")
        compose.activityRule.scenario.recreate()
        viewAll("Brands", 1)
        seen("10 day visits at any Gamma Desk space"); seen("₹3500")
    }

    @Test fun job33_buyABundleMembership() {
        viewAll("Multi-location bundle", 3); seen("10 visits at any Standard space in the country"); settle(1000)
        click("10 visits at any Standard space in the country"); seen("Enter membership name")
        type(0, "Bundle plan"); click("Buy now")
        seen("Booking summary"); dump("bundle summary")
    }

    @Test fun job34_buyABrandMembership() {
        viewAll("Brands", 1); seen("10 day visits at any Alpha Works space"); settle(1000)
        click("10 day visits at any Alpha Works space"); seen("Enter membership name")
        type(0, "Alpha plan"); click("Buy now")
        seen("Booking summary"); dump("brand summary")
    }

    @Test fun job35_customMembership() {
        viewAll("Multi-location bundle", 3); seen("Create your own packages"); settle(1000)
        click("Create your own packages"); settle(); dump("custom")
    }

    @Test fun job36_myMemberships() {
        tab(3); seen("Membership ID: mem-3"); seen("08 Dec 2026".let { java.time.LocalDate.now().minusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy")) })
        click("Completed"); settle(); dump("completed")
        click("Corporate"); seen("Membership ID: cm-desks"); seen("Acme flexi pass")
    }

    @Test fun job37_personalDetail() {
        tab(3); seen("Membership ID: mem-3"); click("Membership ID: mem-3"); settle(); settle(); dump("personal detail")
    }

    @Test fun job38_corporateDetail() {
        tab(3); seen("Corporate"); click("Corporate"); seen("Membership ID: cm-desks"); click("Membership ID: cm-desks"); settle(); settle(); dump("corp detail")
    }

    @Test fun job39_spacesOfAMembership() {
        tab(3); seen("Corporate"); click("Corporate"); seen("Schedule visit"); click("Schedule visit"); settle(); settle(); dump("ml spaces")
    }

    @Test fun job41_meetingRoom() {
        tab(3); seen("Corporate"); click("Corporate"); seen("Book meeting room"); click("Book meeting room"); settle(); settle(); dump("ml mr")
    }

    @Test fun job42_checkIn() {
        tab(3); seen("Check in"); click("Check in"); settle(); settle(); dump("checkin")
    }

    @Test fun job31_fixedMembership() {
        seen("Desks and cabins by the month"); click("Desks and cabins by the month"); seen("Alpha Works Koramangala"); click("Alpha Works Koramangala")
        seen("Request membership"); click("Request membership"); settle(); settle(); dump("fixed")
    }
}
