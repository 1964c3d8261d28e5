/*
 * Stacks an element 36 dp below nameTextField. Its start and end link to that field's edges with
 * no margin, and fillToConstraints makes its width equal the span between them.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NameFieldAnchors(
    private val nameTextField: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(nameTextField.start)
        constrainScope.end.linkTo(nameTextField.end)
        constrainScope.top.linkTo(
            anchor = nameTextField.bottom,
            margin = 36.dp
        )
        constrainScope.width = Dimension.fillToConstraints
    }
}
