/*
 * Constraint block that places an element 12 dp past saveDetailsCheckBox's end edge with their
 * tops aligned; with no bottom or end link, its size follows its own content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class GstNoSectionDetailsConstraint(
    private val saveDetailsCheckBox: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(anchor = saveDetailsCheckBox.end, margin = 12.dp)
            top.linkTo(anchor = saveDetailsCheckBox.top)
        }
    }
}
