/*
 * Places a child 8dp after the end of the textSpaceType reference, as a reusable constraint block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TextSpaceTypeConstraints(private val textSpaceType: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textSpaceType.end, 8.dp)
            // Linking top and bottom to that reference centres the child vertically on it.
            top.linkTo(textSpaceType.top)
            bottom.linkTo(textSpaceType.bottom)
        }
    }
}
