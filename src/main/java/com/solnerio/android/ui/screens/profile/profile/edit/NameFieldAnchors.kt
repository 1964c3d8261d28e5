package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NameFieldAnchors(
    private val nameTextField: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(nameTextField.start)
        p1.end.linkTo(nameTextField.end)
        p1.top.linkTo(
            anchor = nameTextField.bottom,
            margin = 36.dp
        )
        // With both horizontal edges linked to the name field, fillToConstraints makes the width
        // equal the name field's width.
        p1.width = Dimension.fillToConstraints
    }
}
