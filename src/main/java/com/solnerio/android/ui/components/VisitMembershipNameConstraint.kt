/*
 * Supplies a constraint block that aligns an element's start with textSpaceType and chooses its
 * top anchor from userVisit's membership data, so the element stacks under whichever text the
 * visit data calls for.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse

internal class VisitMembershipNameConstraint(
    private val textSpaceType: ConstrainedLayoutReference,
    private val userVisit: UserVisitsBookingsResponse,
    private val textMembershipName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(textSpaceType.start)
        // Sits below the membership name when there is one, otherwise below the space type
        constrainScope.top.linkTo(
            textSpaceType.bottom.takeIf {
                // takeIf returns the space type's bottom anchor only when membershipDetails or its
                // membershipName is null; otherwise it returns null and the elvis falls through to
                // the membership name's bottom. The 16dp margin applies in both cases.
                userVisit.membershipDetails?.membershipName == null
            } ?: textMembershipName.bottom,
            margin = 16.dp
        )
    }

}
