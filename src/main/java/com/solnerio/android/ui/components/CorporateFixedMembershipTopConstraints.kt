/*
 * Singleton constrain block that pins an element 16dp from the parent's start and 13dp from its
 * top, with no end or bottom link.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CorporateFixedMembershipTopConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(parent.top, margin = 13.dp)
        }
    }
}
