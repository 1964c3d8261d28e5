/*
 * Exercises membership flows in the main activity under Robolectric as a logged-in user:
 * requesting a fixed membership, buying bundle, brand and custom plans, browsing the memberships
 * tab and its detail pages, booking visits and meeting rooms, and walk-in check-in. Helpers find
 * nodes by text, by position on the class's fixed screen size, or by semantics id. They wait on
 * text with a timeout, and when a wait fails they print the screen. A paying test passes the
 * payment activity's result back to the main activity through Robolectric's shadows, and a test
 * that renames a space restores the server data afterwards. Several tests depend on server data
 * that other tests change.
 */
package com.solnerio.android.membership

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.LoginAs
import com.solnerio.android.TestBackend
import com.solnerio.android.ui.activity.MainActivity
import com.solnerio.android.ui.activity.SharedPaymentActivity
import android.content.Intent
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.robolectric.shadows.ShadowToast
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MembershipJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val login = LoginAs("9000000001")
    /**
     * Only the relative order matters, so order 3 still runs after 0 and 1, and the activity
     * launches after both other rules.
     */
    @get:Rule(order = 3) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Waits for a node whose text contains the given text (or equals it when sub is false); on
     * timeout it prints every root's tree and then rethrows, so the failure log shows the screen.
     */
    private fun seen(text: String, sub: Boolean = true, ms: Long = 10_000) = try {
        compose.waitUntil(ms) { compose.onAllNodesWithText(text, substring = sub, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { dump("no $text"); throw e }
    /**
     * Prints each root separately, because dialogs and popups form roots of their own beside the
     * activity's content.
     */
    private fun dump(tag: String) = compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach {
        println("SCREEN $tag:\n" + compose.onNode(hasTestTagOrId(it.id), true).printToString())
    }
    /**
     * Matches a single node by semantics id, the way back from a fetched node to an interaction
     * when the node has no unique text.
     */
    private fun hasTestTagOrId(id: Int) = SemanticsMatcher("id $id") { it.id == id }

    /** The bottom bar's tabs (icons only until selected): 0 home .. 3 memberships, 4 account. */
    private fun tab(i: Int) {
        // The home screen's offers section must be up before the bar is measured; otherwise the
        // tabs might not be composed yet.
        seen("Offers for You")
        // Picks the bar by geometry: clickable nodes whose top is below 780 and whose width is
        // under 60 (root coordinates), sorted left to right so that index i is the i-th tab; these
        // thresholds suit this class's screen configuration.
        val bar = compose.onAllNodes(hasClickAction(), true).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > 780 && it.boundsInRoot.width < 60 }.sortedBy { it.boundsInRoot.left }
        // Clicks through an id matcher, since unselected icons carry no text to match on.
        compose.onNode(SemanticsMatcher("tab") { it.id == bar[i].id }, true).performClick()
    }
    /** Clicks the first node with [text], scrolling a lazy list to it when it is not composed. */
    private fun click(text: String) {
        // When nothing with the text is composed yet, the text may sit off screen in a lazy list,
        // so the first scrollable container is scrolled until the text composes.
        if (compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text, substring = true))
        // Takes the first match; a node that is composed but not displayed is scrolled into view
        // first, and a failed scroll is ignored before the click.
        compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).onFirst()
            .run { if (runCatching { assertIsDisplayed() }.isFailure) runCatching { performScrollTo() }; performClick() }
    }
    /**
     * The real-time sleep lets work that Compose's idle check may not track finish before the next
     * step; the default is 3 s.
     */
    private fun settle(ms: Long = 3000) { Thread.sleep(ms); compose.waitForIdle() }

    /** Taps the "View all" on [section]'s title row (its own action: a row scrolled to the top lies under the top bar). */
    private fun viewAll(section: String) {
        seen(section)
        // Unclipped places: a row below the fold has empty bounds.
        fun rows(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().map { it to it.positionInRoot.y..it.positionInRoot.y + it.size.height }
        // Vertical spans of every node whose text is exactly the section title; positions are used
        // because, as noted above, bounds are empty for rows below the fold.
        val titles = rows(section).map { it.second }
        // The link is the first View all whose span overlaps a title's span, which means it sits
        // on the same row. For example, a title at 1200..1250 and a link at 1210..1240 overlap,
        // since 1210 < 1250 and 1240 > 1200. first throws if no link shares a title's row.
        val link = rows("View all").first { (_, l) -> titles.any { l.start < it.endInclusive && l.endInclusive > it.start } }.first
        // Invokes the OnClick semantics action instead of a touch, so the click does not depend on
        // where the row lies on screen.
        compose.onNode(SemanticsMatcher("View all of $section") { it.id == link.id }, true).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
    }
    /**
     * Types into the editable field at index label in tree order; index 0 is the first text field
     * found.
     */
    private fun type(label: Int, text: String) = compose.onAllNodes(hasSetTextAction())[label].performTextInput(text)

    /** Scrolls the first list of membership cards to [text] (cards that other tests buy or request come first). */
    private fun cardWith(text: String) {
        seen("Membership ID")
        // Scrolls the first scrollable that has a Membership ID text below it, so that a different
        // scrollable on the screen is not the one moved.
        compose.onAllNodes(hasScrollToNodeAction() and hasAnyDescendant(hasText("Membership ID", true))).onFirst().performScrollToNode(hasText(text, true))
    }

    /** Runs the payment sheet the summary started (Robolectric records it), pays from the wallet and hands its result back. */
    private fun payFromWallet() {
        // Filled inside onActivity, which runs its block before returning.
        lateinit var intent: Intent
        // Takes the intent that the main activity started for a result; Robolectric removes it
        // from its record as it is read, so a second call would not return the same intent.
        compose.activityRule.scenario.onActivity { intent = shadowOf(it).nextStartedActivityForResult.intent }
        // Creates the payment activity from that intent and drives it through setup; the following
        // lookups find its content through the compose rule.
        val sheet = Robolectric.buildActivity(SharedPaymentActivity::class.java, intent).setup().get()
        // Turns on the toggle inside the container that shows the wallet balance, which selects
        // payment from the wallet.
        seen("Wallet balance"); compose.onAllNodes(isToggleable() and hasAnyAncestor(hasAnyDescendant(hasText("Wallet balance")))).onFirst().performClick()
        seen("Pay via Wallet"); click("Pay via Wallet")
        // Delivers the sheet's result code and data to the main activity as an activity result, as
        // the system would after the sheet finishes.
        compose.activityRule.scenario.onActivity { shadowOf(it).receiveResult(sheet.intent, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent) }
    }

    /** Runs [block] while the server's space [id] is named [name], then gives it its name back. */
    private fun renamed(id: String, name: String, block: () -> Unit) {
        // getValue throws if the id is not in the server's spaces.
        val space = TestBackend.server.db.spaces.getValue(id)
        val old = space.get("name").asString
        // The shared record is changed while holding the db object's lock.
        synchronized(TestBackend.server.db) { space.addProperty("name", name) }
        // finally restores the old name even when the block fails, so later tests against the same
        // server see the original name.
        try { block() } finally { synchronized(TestBackend.server.db) { space.addProperty("name", old) } }
    }

    @Test fun requestAFixedMembership() {
        seen("Desks and cabins by the month"); click("Desks and cabins by the month"); seen("Beta Hub BKC"); click("Beta Hub BKC")
        seen("Request membership"); click("Request membership")
        seen("Let's grab your needs"); type(0, "BKC desk")
        seen("Price: ₹15000.00")
        // One desk, the first duration, the picker's date (today) and the rest as they are, then the request.
        compose.onAllNodes(isToggleable())[0].performClick(); type(1, "1"); click("Next"); seen("15 Days"); settle(); click("Next")
        // The start date field is reached as the first clickable node inside a node that has
        // editable text; tapping it opens the date picker.
        seen("Please Select Start Date"); settle(); compose.onAllNodes(hasClickAction() and hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText)))[0].performClick()
        click("Confirm"); click("Next"); seen("Lock-in"); settle(); click("Next")
        seen("Billing Duration"); seen("1 Month", sub = false) // the 30-day lock-in and billing cycle
        click("Submit request"); seen("Continue without Flex Board"); click("Continue without Flex Board")
        seen("Fixed Membership booking request for")
    }

    @Test fun featuredBundlesAndBrandsFromHome() {
        viewAll("Multi-location bundle")
        seen("10 visits at any Premium space in the country"); seen("10 day visits at any Alpha Works space")
        assertEquals(2, compose.onAllNodesWithText("4500.0", useUnmergedTree = true).fetchSemanticsNodes().size) // struck and offered price, in rupees
    }

    @Test fun buyABundleMembership() {
        // The extra second of settling lets the bundle list finish before its card is tapped.
        viewAll("Multi-location bundle"); seen("10 visits at any Standard space in the country"); settle(1000)
        click("10 visits at any Standard space in the country"); seen("Enter membership name")
        type(0, "Bundle plan"); click("Buy now")
        seen("Booking summary"); seen("Bundle plan"); seen("₹2950.00"); seen("₹450.00")
    }

    @Test fun buyABrandMembership() {
        viewAll("Brands"); seen("10 day visits at any Alpha Works space"); settle(1000)
        click("Buy now"); seen("Enter membership name")
        type(0, "Alpha plan"); click("Buy now")
        seen("Booking summary"); seen("Alpha plan"); seen("₹5310.00"); seen("₹810.00")
    }

    @Test fun buildACustomMembership() {
        viewAll("Multi-location bundle"); seen("10 visits at any Luxury space in the country"); settle(1000)
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Create your own packages"))
        compose.onAllNodesWithText("Create your own packages", useUnmergedTree = true).onLast().performClick()
        seen("Give your membership name"); seen("Price: ₹500.00"); seen("Price: ₹800.00")
        type(0, "My custom"); compose.onAllNodes(isToggleable())[0].performClick(); type(1, "1"); click("Next")
        seen("Grand total"); click("Pay now"); payFromWallet(); seen("Custom Membership was successful")
    }

    @Test fun myMembershipsTabsAndFilters() {
        tab(3); cardWith("Membership ID: mem-3"); seen("Membership ID: mem-3"); seen("Alpha Works Koramangala")
        // The Completed filter has nothing in it here, so the empty-state text must appear.
        seen("Completed"); click("Completed"); seen("No data found")
        click("Corporate"); seen("Membership ID: cm-desks"); seen("Acme flexi pass")
    }

    @Test fun personalMembershipDetail() {
        tab(3); cardWith("Membership ID: mem-3"); click("Membership ID: mem-3")
        seen("#mem-3"); seen("Asha's desk"); seen("Dedicated Desk"); seen("90 Days")
    }

    @Test fun corporateMembershipDetailAndEmployees() {
        tab(3); seen("Corporate"); click("Corporate"); seen("Membership ID: cm-desks"); click("Membership ID: cm-desks")
        seen("Acme Koramangala desks"); seen("365 Days"); click("Employees assigned"); seen("Ravi  Kumar"); seen("Contact no: 9000000003")
    }

    @Test fun spacesOfAMultiLocationMembership() {
        tab(3); seen("Corporate"); click("Corporate"); seen("Schedule visit"); click("Schedule visit")
        seen("Beta Hub BKC"); click("Beta Hub BKC"); seen("Book visit", ms = 15_000)
    }

    @Test fun bookAVisitWithAMembership() {
        tab(3); seen("Corporate"); click("Corporate"); seen("Schedule visit"); click("Schedule visit")
        seen("Beta Hub BKC"); click("Beta Hub BKC"); seen("Book visit", ms = 15_000); click("Book visit"); seen("Create visit"); seen("₹899")
        // Two nodes read ₹899; the second in tree order is tapped to choose that option before the
        // visit is created.
        compose.onAllNodesWithText("₹899", useUnmergedTree = true)[1].performClick(); click("Create visit")
        seen("Booking for Beta Hub BKC has been")
    }

    /**
     * The same flow as the visit booking above, with a slash in the space's name, run inside
     * renamed so the slash appears in both the space list and the confirmation text.
     */
    @Test fun bookAVisitAtASpaceWithASlashInItsName() = renamed("sp-mum-1", "Beta Hub BKC / Tower 2") {
        tab(3); seen("Corporate"); click("Corporate"); seen("Schedule visit"); click("Schedule visit")
        seen("Beta Hub BKC / Tower 2"); click("Beta Hub BKC / Tower 2"); seen("Book visit", ms = 15_000); click("Book visit"); seen("Create visit"); seen("₹899")
        compose.onAllNodesWithText("₹899", useUnmergedTree = true)[1].performClick(); click("Create visit")
        seen("Booking for Beta Hub BKC / Tower 2 has been")
    }

    @Test fun meetingRoomWithACorporateMembership() {
        tab(3); seen("Corporate"); click("Corporate"); seen("Book meeting room"); click("Book meeting room")
        seen("₹600"); click("Alpha Works Koramangala"); seen("Offer to cater your needs", ms = 15_000); click("Buy now")
        seen("Choose your seating capacity"); seen("Select time slot")
    }

    @Test fun walkInCheckInNeedsLocation() {
        tab(3); cardWith("Check in"); click("Check in")
        seen("Membership Check-In"); seen("Asha  Rao"); seen("Note: please allow location access to check in")
        // No location here: the location button takes the app's own path for a missing permission.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).fetchSemanticsNodes()
            .first { it.boundsInRoot.top > 300 && it.boundsInRoot.width < 80 }.let { n -> compose.onNode(SemanticsMatcher("loc") { it.id == n.id }).performClick() }
        // waitForIdle lets the click's handling run, so the toast exists before its text is read.
        compose.waitForIdle()
        // ShadowToast returns the text of the most recent toast that Robolectric recorded.
        assertEquals("Please Give location permission from app setting to continue.", ShadowToast.getTextOfLatestToast())
        // Check-in still succeeds through Submit without a location.
        click("Submit"); seen("You have successfully Checked-In to")
    }

    @Test fun walkInCheckInAtASpaceWithASlashInItsName() = renamed("sp-blr-1", "Alpha Works Koramangala / Block B") {
        tab(3); cardWith("Check in"); click("Check in")
        seen("Membership Check-In"); seen("Asha  Rao"); click("Submit")
        seen("You have successfully Checked-In to"); seen("Alpha Works Koramangala / Block B at")
    }
}
