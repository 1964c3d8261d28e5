/*
 * Pins the view-all link to the parent's top edge, 24 dp in from its end, so its top lines up with
 * the title's.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ViewAllConstraint : (ConstrainScope) -> Unit {

    override fun invoke(state: ConstrainScope) {
        state.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end, margin = 24.dp)
        }
    }
}
