/*
 * Puts an element 12 dp below textEmailAddress, aligned with its start, and with fillToConstraints
 * stretches the width from that start to 16 dp short of the parent's end.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class EmailAddressAnchors(
    private val textEmailAddress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(anchor = textEmailAddress.start)
        constrainScope.end.linkTo(anchor = constrainScope.parent.end, margin = 16.dp)
        constrainScope.top.linkTo(anchor = textEmailAddress.bottom, margin = 12.dp)
        constrainScope.width = Dimension.fillToConstraints
    }
}
