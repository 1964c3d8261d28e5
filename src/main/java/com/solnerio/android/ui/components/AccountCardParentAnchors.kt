/*
 * Pins a constrained composable to the bottom-end corner of its parent, with no margins.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

internal object AccountCardParentAnchors : (ConstrainScope) -> Unit {
    override fun invoke(endLayout: ConstrainScope) {
        endLayout.bottom.linkTo(endLayout.parent.bottom)
        endLayout.end.linkTo(endLayout.parent.end)
    }
}
