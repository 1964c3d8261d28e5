/*
 * Builds a ConstraintLayout constraint block that pins an element 16.dp from the parent's start
 * and places it under the txtName reference.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowNameConstraints(
    private val txtName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            anchor = constrainAs.parent.start,
            margin = 16.dp
        )

        // Anchoring to txtName's bottom rather than the parent keeps a 24.dp gap below txtName
        // however tall it gets.
        constrainAs.top.linkTo(
            txtName.bottom,
            margin = 24.dp
        )
    }
}
