package com.solnerio.android.visit

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.solnerio.android.AppStartRule
import com.solnerio.android.LoginAs
import com.solnerio.android.TestBackend
import com.solnerio.android.ui.activity.MainActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Jobs 56-58 for the corporate manager Asha Rao: her team and an employee, team visits, rosters; and her Corporate
 * bookings tab (43, 44). A phone-sized screen: on Robolectric's default (320x470) the bottom bar covers a lone card's Cancel.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class CorporateTeamJobsTest {
    @get:Rule(order = 0) val start = AppStartRule()
    @get:Rule(order = 1) val asha = LoginAs("9000000001")
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private fun account(item: String) { compose.seen("Offers for You"); compose.tab(4); compose.seen(item); compose.tap(item) }

    @Test fun listsAndCancelsACorporateVisit() {
        bookCorporateVisit("emp-asha", 1)   // only a visit after today can be cancelled
        compose.seen("Offers for You"); compose.tab(2); compose.tap("Corporate")
        compose.seen("Alpha Works Andheri"); compose.seen(LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy")))
        assertTrue("status beside the membership chip", compose.bounds("UPCOMING").left >= compose.bounds("MULTILOCATION_BUNDLE").right)
        compose.tap("Cancel")
        compose.seen("Do you want to cancel your booking at Alpha Works Andheri")
        compose.onAllNodes(hasText("Cancel") and hasClickAction()).onLast().performClick()
        compose.seen("CANCELLED")   // the reloaded card's status
    }

    @Test fun listsMoreThanTenCorporateVisits() {
        // Eleven visits, the oldest on the list's second page of ten; booked once, as a rerun finds them booked.
        val booked = TestBackend.server.db.visits.values.filter { it.employeeId == "emp-asha" }.map { it.date }
        for (day in 2L..12L) if (LocalDate.now().plusDays(day).toString() !in booked) bookCorporateVisit("emp-asha", day)
        compose.seen("Offers for You"); compose.tab(2); compose.tap("Corporate")
        compose.seen("Alpha Works Andheri")
        val oldest = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
        val list = compose.onAllNodes(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(
            androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange))[0]
        compose.waitFor("second page listed") { runCatching { list.performScrollToNode(hasText(oldest)) }.isSuccess }
        // Each visit is listed once: the tabs' header, one row a visit, the closing spacer, and no row after it.
        val rows = 2 + TestBackend.server.db.visits.values.count { it.employeeId == "emp-asha" }
        list.performScrollToIndex(rows - 1)
        assertTrue("no row after the spacer", runCatching { list.performScrollToIndex(rows) }.isFailure)
    }

    @Test fun showsTeamAndEmployee() {
        val visit = bookCorporateVisit("emp-ravi")!!.id!!; checkInCorporateVisit(visit)
        account("My teams")
        compose.seen("Meera  Iyer"); compose.seen("Operations Associate")
        compose.seen("Ravi  Kumar"); compose.seen("Software Engineer")
        compose.onAllNodes(hasText("Ravi  Kumar") and hasClickAction()).onFirst().performClick()
        // The employee's detail, the visit filters and visits; the header's rows lie one below another.
        compose.seen("Employee Details"); compose.seen("9000000002"); compose.seen("Asha Rao"); compose.seen("Checked in")
        assertTrue(compose.bounds("Contact no:").top >= compose.bounds("Software Engineer").bottom && compose.bounds("Reporting manager:").top >= compose.bounds("9000000002").bottom)
        compose.tap("Check out")
        compose.waitFor("checked out") { compose.waitForIdle(); TestBackend.server.db.visits[visit]!!.status == 5 }
    }

    @Test fun showsTeamVisits() {
        bookCorporateVisit("emp-ravi")
        account("Team visit")
        compose.seen("Ravi  Kumar"); compose.seen("Acme flexi pass"); compose.seen("Alpha Works Andheri")
    }

    @Test fun showsRosters() {
        account("Rosters")
        compose.seen("Koramangala week B")
        compose.tap("Koramangala week A")
        compose.seen("Roster name: Koramangala week A"); compose.seen("Membership name: Acme Koramangala desks")
        compose.seen("Alpha Works Koramangala")
        // The assigned employees sheet lists them from the server; one opens the employee's detail.
        val more = compose.onAllNodes(hasContentDescription("floating action action button")).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }.id
        compose.onNode(SemanticsMatcher("more employees") { it.id == more }).performClick()
        compose.seen("Meera  Iyer")
        compose.onAllNodes(hasText("Meera  Iyer") and hasClickAction()).onFirst().performClick()
        compose.seen("Employee Details"); compose.seen("9000000003")
    }
}
