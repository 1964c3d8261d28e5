/*
 * Pins an element's top-start corner 12dp below the parent top and 16dp in from its start, leaving
 * its size unconstrained.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CorporateMLMembershipCardStartConstraint :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 12.dp)
    }
}
