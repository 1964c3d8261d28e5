/*
 * Constrains an element 16dp in from the parent's end and links its top and bottom to the parent
 * with no margin, centring it vertically.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AddCouponRemoveButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(rightChain: ConstrainScope) {
        val parent = rightChain.parent
        rightChain.end.linkTo(parent.end, 16.dp)
        rightChain.top.linkTo(parent.top)
        rightChain.bottom.linkTo(parent.bottom)
    }
}
