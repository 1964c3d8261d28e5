/*
 * Places a view the same way as the float-button variant, keyed to a left action button: 13 dp
 * after its end, with top and bottom tied to its edges to centre vertically.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TextBesideLeftButtonConstraint(private val leftActionButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(leftActionButton.top)
        ref.start.linkTo(
            leftActionButton.end,
            margin = 13.dp
        )
        ref.bottom.linkTo(leftActionButton.bottom)

    }
}
