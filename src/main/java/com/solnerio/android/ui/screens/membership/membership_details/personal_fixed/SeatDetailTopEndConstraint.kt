package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.constraintlayout.compose.ConstrainScope

// Pins the element to the parent's top, end and bottom.
internal object SeatDetailTopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // With both top and bottom linked, the element is centred vertically in the parent.
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
