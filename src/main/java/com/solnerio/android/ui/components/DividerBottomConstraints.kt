/*
 * Constraint block that places a composable 16 dp below a divider and spans it across the
 * divider's horizontal extent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DividerBottomConstraints(
    private val horizontalDivider: ConstrainedLayoutReference,
    ) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(horizontalDivider.bottom, margin = 16.dp)
            start.linkTo(horizontalDivider.start)
            end.linkTo(horizontalDivider.end)
            // fillToConstraints makes the width equal the start-to-end distance, so the view
            // matches the divider's width instead of wrapping its content.
            width = Dimension.fillToConstraints
        }
    }
}
