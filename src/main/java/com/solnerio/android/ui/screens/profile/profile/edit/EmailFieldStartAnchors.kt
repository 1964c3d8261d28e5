/*
 * Puts an element 8 dp under emailTextFields, aligned with its start; with no end link or width
 * setting, it keeps its own measured width.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmailFieldStartAnchors(
    private val emailTextFields: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(anchor = emailTextFields.start)
        constrainScope.top.linkTo(
            anchor = emailTextFields.bottom,
            margin = 8.dp
        )
    }
}
