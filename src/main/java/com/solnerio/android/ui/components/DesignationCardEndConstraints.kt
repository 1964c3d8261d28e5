/*
 * Pins an element to the parent's end edge and centres it vertically by linking both its top and
 * bottom to the parent, the same rules the card applies to its next icon.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope

object DesignationCardEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }

}
