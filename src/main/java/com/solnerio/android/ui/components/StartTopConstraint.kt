/*
 * Pins a composable to the parent's top-start corner with a 16 dp start margin and a 12 dp top
 * margin.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object StartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(parent.top, margin = 12.dp)
        }
    }
}
