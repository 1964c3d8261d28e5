/*
 * Constraint block that starts an element at textCompanyName's start edge, 4 dp below its bottom,
 * and ties the element's bottom to the parent's bottom with an 8 dp margin.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class GstNoSectionCompanyNameConstraint(
    private val textCompanyName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(anchor = textCompanyName.start)
            top.linkTo(anchor = textCompanyName.bottom, margin = 4.dp)
            bottom.linkTo(anchor = parent.bottom, margin = 8.dp)
        }
    }
}
