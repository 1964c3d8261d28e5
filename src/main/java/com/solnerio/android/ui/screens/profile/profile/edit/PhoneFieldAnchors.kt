/*
 * Overlaps the top end corner of phoneTextFields: the negative margins reverse the usual insets,
 * so the end sits 8 dp past the field's end and the bottom 30 dp below its top.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PhoneFieldAnchors(
    private val phoneTextFields: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(
            anchor = phoneTextFields.end,
            margin = (-8).dp
        )
        constrainScope.bottom.linkTo(
            anchor = phoneTextFields.top,
            margin = (-30).dp
        )
    }
}
