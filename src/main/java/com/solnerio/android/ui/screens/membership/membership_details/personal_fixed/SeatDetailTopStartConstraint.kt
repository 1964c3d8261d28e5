package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.constraintlayout.compose.ConstrainScope

// Pins the element to the parent's top, start and bottom.
internal object SeatDetailTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        // With both top and bottom linked, the element is centred vertically in the parent.
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
