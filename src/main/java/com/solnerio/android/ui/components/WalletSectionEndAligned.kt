/*
 * Constraint block that places an element 24 dp in from the parent's end and centres it vertically
 * by linking its top and bottom to the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object WalletSectionEndAligned : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end, margin = 24.dp)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
