/*
 * Builds a constraint block for an element that sits on the start guideline, 24dp below the bottom
 * of the enteredMembershipName reference.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class EnteredMembershipNameConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val enteredMembershipName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * The start link is applied first. run then discards its result, so the block returns the
     * result of the top link.
     */
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.start.linkTo(
        anchor = startGuideline
    ).run {
        constrainAs.top.linkTo(
            anchor = enteredMembershipName.bottom,
            margin = 24.dp
        )
    }
}
