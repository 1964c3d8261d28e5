package com.solnerio.android.visit

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Jobs 43-46 for a personal user: bookings list and its filter, cancel, check in, check out. */
@RunWith(AndroidJUnit4::class)
class PersonalVisitJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val user = NewUserWithVisits(0, 1)
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private fun bookings() { compose.seen("Offers for You"); compose.tab(2); compose.seen("Payment pending"); compose.seen("Upcoming", 2) }
    private fun scrollTo(text: String) = compose.onAllNodes(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(
        androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange))[0].performScrollToNode(hasText(text))
    private fun none(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isEmpty()

    @Test fun listsAndFiltersBookings() {
        bookings()
        assertTrue("no corporate account, no Corporate tab", none("Corporate"))
        compose.tap("Checked in"); compose.seen("No data found")
        compose.tap("Upcoming"); compose.seen("Alpha Works Indiranagar")
        compose.seen("BOOKING ID")   // the card's row of booking ID, date (and check-in time)
    }

    @Test @Config(qualifiers = "w411dp-h6000dp") fun listsMoreThanAPageOfBookings() {
        user.book(*LongArray(10) { it + 2L })   // twelve bookings in all, more than a page of ten, all on screen
        bookings()
        compose.seen("BOOKING ID", 12)
        // Once the list's further pages have loaded, each booking is still listed once.
        repeat(3) { Thread.sleep(300); compose.mainClock.advanceTimeBy(500); compose.waitForIdle() }
        assertEquals(12, compose.onAllNodesWithText("BOOKING ID", substring = true, useUnmergedTree = true).fetchSemanticsNodes().size)
    }

    @Test fun cancelsABooking() {
        bookings()
        compose.onAllNodes(hasText("Cancel") and hasClickAction()).onFirst().performClick()
        compose.seen("Do you want to cancel your booking at Alpha Works Indiranagar")
        compose.onAllNodes(hasText("Cancel") and hasClickAction()).onLast().performClick()
        // The list reloads: besides the filter chip, the card's status now reads Cancelled.
        compose.seen("Cancelled", times = 2)
    }

    @Test fun checksInAndOut() {
        bookings()
        scrollTo("Check in")
        compose.tap("Check in")
        compose.seen("Check in as")
        compose.tap("Submit")
        compose.seen("You have successfully Checked-In to: \n  Alpha Works Indiranagar")
        compose.tap("View bookings")
        // The new bookings screen redraws its list once more right after it first shows: let it settle first.
        repeat(3) { Thread.sleep(300); compose.mainClock.advanceTimeBy(500); compose.waitForIdle() }
        compose.waitFor("Check out listed") { runCatching { scrollTo("Check out") }.isSuccess &&
            compose.onAllNodes(hasText("Check out") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.tap("Check out")
        compose.seen("Successfully checked out")
    }
}
