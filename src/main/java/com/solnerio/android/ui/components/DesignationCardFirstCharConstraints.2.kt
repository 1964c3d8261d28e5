/*
 * Places an element 8.dp after the given reference's end and aligns its top with the parent's top,
 * the same rules the card applies to the name text beside the avatar.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DesignationCardFirstCharConstraints(
    private val firstChar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(firstChar.end, margin = 8.dp)
            top.linkTo(parent.top)
        }
    }
}
