/*
 * Pins the section title to the parent's top edge, 16 dp in from the start; it sets no end link or
 * width.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TrendyTitleConstraint : (ConstrainScope) -> Unit {

    override fun invoke(state: ConstrainScope) {
        state.apply {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(parent.top)
        }
    }
}
