/*
 * Constraint block that fits a composable vertically between the parent's top and the divider's
 * top; it sets no horizontal links.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DividerTopConstraints(
    private val horizontalDivider: ConstrainedLayoutReference,
    ) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            bottom.linkTo(horizontalDivider.top)
        }
    }
}
