/*
 * Supplies ConstraintLayout constraints for an avatar, pinned to the parent's start and 16dp below
 * its top, with its bottom aligned to the bottom of the textPhone reference.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AssignedEmployeeDetailAvatarConstraints(
    private val textPhone: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(parent.start)
            top.linkTo(parent.top, 16.dp)
            bottom.linkTo(textPhone.bottom)
        }
    }
}
