/*
 * Aligns an element's start with textName's start and sets it 4.dp below textName's bottom, the
 * rule the card uses to hang the designation under the name.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DesignationCardStartConstraints(
    private val textName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(textName.start)
            top.linkTo(textName.bottom, margin = 4.dp)

        }
    }
}
