/*
 * Constraint block that places an element 12 dp in from the parent's end, vertically centred in
 * the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object WalletSectionEndPadded : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // The with receiver lets parent and each anchor resolve on constrainScope.
        with(constrainScope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end, margin = 12.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
