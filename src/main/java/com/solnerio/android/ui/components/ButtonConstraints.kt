/*
 * Places a fixed-height child to the right of the btnAction reference, as a reusable constraint
 * block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ButtonConstraints(private val btnAction: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(btnAction.end, 24.dp)
            // Linking both top and bottom to btnAction centres this 36dp-high child vertically on
            // it.
            top.linkTo(btnAction.top)
            bottom.linkTo(btnAction.bottom)
            height = Dimension.value(36.dp)
            width = Dimension.fillToConstraints
        }
    }
}
