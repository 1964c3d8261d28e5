/*
 * Constraint block for a fixed 16dp square that sits 8dp below textSpaceName and is aligned with
 * that reference's start edge.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SpaceNameConstraints(
    private val textSpaceName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textSpaceName.start)
        constrainAs.top.linkTo(textSpaceName.bottom, margin = 8.dp)
        // Fixed values ignore the content's size, so the element always measures 16dp by 16dp.
        constrainAs.width = Dimension.value(16.dp)
        constrainAs.height = Dimension.value(16.dp)
    }
}
