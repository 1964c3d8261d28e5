/*
 * Drives the main activity's Compose UI under Robolectric as a logged-in user, finding nodes by
 * text fragments, to check two flows that start on a space's page: the assistant chat keeping its
 * answer after the user leaves and reopens it, and a visit request reaching the test server's
 * stored enquiries. The rules run in their order numbers, so the compose rule launches the
 * activity only after the other two have run. Each step waits for a text to appear before it taps,
 * so a slow screen fails as a timeout rather than as a missing node.
 */
package com.solnerio.android.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.LoginAs
import com.solnerio.android.TestBackend
import com.solnerio.android.ui.activity.MainActivity
import androidx.test.espresso.Espresso
import androidx.compose.ui.test.onLast
import org.junit.Assert.assertTrue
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

    /**
     * Counts nodes whose text contains the fragment, searching the unmerged tree so that text
     * inside merged rows or buttons is counted too.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().size
    /**
     * Polls until at least one match exists; waitUntil throws once the timeout (20 s by default)
     * passes.
     */
    private fun waitFor(text: String, ms: Long = 20_000) = compose.waitUntil(ms) { count(text) > 0 }
    /**
     * Taps the first match in the merged tree; the scroll is attempted first, and if it fails (for
     * example, the node has no scrollable parent) the failure is ignored and the click still
     * happens.
     */
    private fun click(text: String) = compose.onAllNodes(hasText(text, substring = true)).onFirst().run { runCatching { performScrollTo() }; performClick() }

    /**
     * Goes from home through the Day Pass list to the named space, and returns once that space's
     * page offers the assistant, where both tests start.
     */
    private fun openSpace(name: String) {
        waitFor("Day Pass"); click("Day Pass")
        waitFor(name); click(name)
        waitFor("Ask Flex AI")
    }

    @Test fun flexAiAnswersAPromptAndKeepsTheChat() {
        openSpace("Alpha Works Koramangala")
        click("Ask Flex AI")
        waitFor("Pricing")
        click("Pricing")
        waitFor("At Alpha Works Koramangala: Day Pass")
        // Leaves the chat and reopens it, so the second wait checks that the earlier answer is
        // still shown.
        Espresso.pressBack()
        waitFor("Ask Flex AI"); click("Ask Flex AI")
        waitFor("At Alpha Works Koramangala: Day Pass")
    }

    // Width left at Robolectric's default: a wider window makes a Dialog holding a text field measure without end (robolectric#8460).
    @Config(qualifiers = "h2000dp")
    @Test fun visitEnquiryIsPlaced() {
        openSpace("Alpha Works Koramangala")
        click("Request a visit")
        waitFor("Schedule your visit")
        click("Please Select Visit Start Date")
        waitFor("Confirm"); click("Confirm") // the picker's date, then the time picker that follows
        // Both pickers label their button Confirm, so once the time picker is up its button is
        // taken as the last match.
        waitFor("Start Time"); compose.onAllNodes(hasText("Confirm")).onLast().performClick()
        waitFor("12:00 AM - 01:00 AM")
        // onNode needs exactly one match, so this relies on the dialog having a single editable
        // field.
        compose.onNode(hasSetTextAction()).performTextInput("Two desks for a team visit")
        // Once the dialog is open, more than one node reads Request a visit; the last match is
        // taken as the dialog's submit button.
        compose.onAllNodes(hasText("Request a visit")).onLast().performClick()
        waitFor("Visit placed successfully")
        // Checks the stored record rather than the screen: the typed requirement and the 24-hour
        // start time must both match within one enquiry.
        assertTrue(TestBackend.server.db.enquiries.any { it["requirements"]?.asString == "Two desks for a team visit" && it["visitStartTime"]?.asString == "00:00" })
    }
}
