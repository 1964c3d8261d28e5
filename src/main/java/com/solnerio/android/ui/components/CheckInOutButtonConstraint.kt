/*
 * Constraint block that places a 36dp-tall element 16dp below the categories list and picks its
 * start edge from the visit's status and date. An UPCOMING visit dated today or later sits 24dp
 * after the check-in/out button. Every other case aligns with the categories' start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class CheckInOutButtonConstraint(
    private val corporateVisit: CorporateVisitResponse,
    private val btnCheckInOut: ConstrainedLayoutReference,
    private val lazyCategories: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // UPCOMING visits must carry a non-null visitDate because the !! throws otherwise;
            // other statuses never read the date.
            when(corporateVisit.visitStatus){
                "UPCOMING" -> {
                    // Dates in yyyy-MM-dd form compare correctly as strings
                    if((corporateVisit.visitDate!!).compareTo(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))) >= 0){
                        start.linkTo(btnCheckInOut.end, 24.dp)
                    }else{
                        // An UPCOMING visit whose date has already passed gets the same alignment
                        // as the else branch.
                        start.linkTo(lazyCategories.start)
                    }
                }
                else -> start.linkTo(lazyCategories.start)
            }
            // Vertical placement and height apply in every branch.
            top.linkTo(lazyCategories.bottom, margin = 16.dp)
            height = Dimension.value(36.dp)
        }
    }

}
