/*
 * Stateless singleton constraint that pins an element 16dp from the parent's start and 13dp below
 * its top, so one instance serves every caller.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object StartTopMarginConstraint: (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(parent.top, margin = 13.dp)
        }
    }

}
