/*
 * Stretches a ConstraintLayout child across the full parent width and places it 16 dp below the
 * phone text reference. Its width fills the space between the start and end links instead of
 * wrapping its content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DesignationCardPhoneLinks(
    private val textPhone: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(textPhone.bottom, margin = 16.dp)
            width = Dimension.fillToConstraints
        }
    }
}
