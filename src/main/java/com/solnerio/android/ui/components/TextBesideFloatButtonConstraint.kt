/*
 * Places a view 13 dp past the end of the given float button, with its top and bottom tied to the
 * button's, so it centres vertically on it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TextBesideFloatButtonConstraint(private val floatButton: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(floatButton.top)
        ref.start.linkTo(
            floatButton.end,
            margin = 13.dp
        )
        ref.bottom.linkTo(floatButton.bottom)

    }
}
