package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

// Anchors the name label to the start guideline, 24dp below the parent top
class StartGuidelineConstraint(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor
) : Function1<ConstrainScope, Unit> {
    /**
     * Only start and top are linked, so the label keeps its default size. The name field hangs
     * from this label's bottom.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(startGuideline)
        constrainScope.top.linkTo(constrainScope.parent.top, 24.dp)
    }
}
