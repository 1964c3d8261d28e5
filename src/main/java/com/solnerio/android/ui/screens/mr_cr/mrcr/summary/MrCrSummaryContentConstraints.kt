/*
 * Constraint block that insets content by 16dp from the parent's start and end, and stretches it
 * from the parent's top down to the top of btn.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MrCrSummaryContentConstraints(
    private val btn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        start.linkTo(parent.start, margin = 16.dp)
        top.linkTo(parent.top)
        end.linkTo(parent.end, margin = 16.dp)
        bottom.linkTo(btn.top)
        // fillToConstraints makes both dimensions span the linked anchors, so the content's height
        // ends exactly at btn's top.
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
    }
}
