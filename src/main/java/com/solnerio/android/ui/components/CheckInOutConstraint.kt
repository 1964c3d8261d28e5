/*
 * Positions an element in a ConstraintLayout below the categories list. Its start depends on the
 * visit: it sits beside the check-in/out button for upcoming visits that are not past, and
 * otherwise aligns with the categories list. The top offset and the height do not depend on the
 * visit.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class CheckInOutConstraint(
    private val corporateVisit: CorporateVisitResponse,
    private val btnCheckInOut: ConstrainedLayoutReference,
    private val lazyCategories: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // For UPCOMING visits, visitDate must be non-null or the !! below throws. The check
            // compares strings, so it orders correctly only when visitDate uses the same
            // zero-padded yyyy-MM-dd form as today's formatted date.
            if (corporateVisit.visitStatus == "UPCOMING") {
                // Sits beside the check-in button for upcoming visits dated today or later
                if (corporateVisit.visitDate!! >= LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))) {
                    start.linkTo(btnCheckInOut.end, 24.dp)
                } else {
                    // An upcoming visit dated before today falls back to the same placement as a
                    // non-upcoming one.
                    start.linkTo(lazyCategories.start)
                }
            } else {
                start.linkTo(lazyCategories.start)
            }

            top.linkTo(lazyCategories.bottom, 16.dp)
            height = Dimension.value(36.dp)
        }
    }
}
