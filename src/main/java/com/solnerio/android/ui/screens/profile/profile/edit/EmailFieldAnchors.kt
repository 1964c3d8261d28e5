/*
 * Places an element over the end edge of emailTextFields, vertically centred on textEmailAddress
 * because its top and bottom both link to that reference.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmailFieldAnchors(
    private val emailTextFields: ConstrainedLayoutReference,
    private val textEmailAddress: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // A negative margin offsets the end the opposite way to an inset, 8 dp past
        // emailTextFields' end.
        constrainScope.end.linkTo(
            anchor = emailTextFields.end,
            margin = (-8).dp
        )
        constrainScope.top.linkTo(anchor = textEmailAddress.top)
        constrainScope.bottom.linkTo(anchor = textEmailAddress.bottom)
    }
}
