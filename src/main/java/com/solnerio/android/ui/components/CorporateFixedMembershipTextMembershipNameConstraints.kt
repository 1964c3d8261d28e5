/*
 * Stacks an element 16dp below textMembershipName with matching start edges; with no end or bottom
 * link, its size comes from its content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CorporateFixedMembershipTextMembershipNameConstraints(private val textMembershipName: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(anchor = textMembershipName.start)
        it.top.linkTo(anchor = textMembershipName.bottom, margin = 16.dp)
    }
}
