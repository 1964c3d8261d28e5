package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint configuration that positions an element below the categories list,
 * filling the width between the parent edges.
 *
 * @param lazyCategories The lazy categories list reference to anchor below
 */
internal class CorporateMLMembershipCardBelowCategories(
    private val lazyCategories: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Start and end both link to the parent, so with fillToConstraints the width is the parent
     * width minus 32.dp.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.top.linkTo(lazyCategories.bottom, 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
        // Top and bottom are both linked, so any spare height is shared above and below rather
        // than left at the bottom.
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 16.dp)
        constrainAs.width = Dimension.fillToConstraints
    }

}
