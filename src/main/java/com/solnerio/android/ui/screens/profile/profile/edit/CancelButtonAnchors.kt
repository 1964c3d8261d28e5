/*
 * Constraint block that spans an element across the parent with 16 dp side insets and rests its
 * bottom 16 dp above btnCancel; it is passed wherever a (ConstrainScope) -> Unit is expected.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CancelButtonAnchors(
    private val btnCancel: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            anchor = constrainScope.parent.start,
            margin = 16.dp
        )
        constrainScope.end.linkTo(
            anchor = constrainScope.parent.end,
            margin = 16.dp
        )
        constrainScope.bottom.linkTo(
            anchor = btnCancel.top,
            margin = 16.dp
        )
        // fillToConstraints sizes the width to the gap between the two side links.
        constrainScope.width = Dimension.fillToConstraints
    }
}
