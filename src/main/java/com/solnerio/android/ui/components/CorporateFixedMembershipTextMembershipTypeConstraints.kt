/*
 * Pins an element 16dp from the parent's end and centres it vertically on textMembershipType by
 * linking its top and bottom to that reference's top and bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CorporateFixedMembershipTextMembershipTypeConstraints(private val textMembershipType: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(anchor = it.parent.end, margin = 16.dp)
        it.top.linkTo(anchor = textMembershipType.top)
        it.bottom.linkTo(anchor = textMembershipType.bottom)
    }
}
