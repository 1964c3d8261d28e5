/*
 * Pins a fixed 36 by 36 dp element to the parent's end, centred vertically because both its top
 * and bottom are linked to the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension

/**
 * It holds no state, so a single object serves every caller.
 */
internal object LocationTopBarMenuConstraints :
    (androidx.constraintlayout.compose.ConstrainScope) ->
    Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        constrainScope.apply {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.value(36.dp)
            height = Dimension.value(36.dp)
        }
    }
}
