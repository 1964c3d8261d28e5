/*
 * Places an element 24dp below the referenced element and aligns it to the start guideline. Unlike
 * the other constraint classes here, it takes no end guideline.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class TextNoteAllowConstraints(
    private val startGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val textNoteAllow: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    /**
     * Without an end link or a width setting, the element keeps its default size and is
     * left-aligned.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(startGuideline)
        constrainAs.top.linkTo(textNoteAllow.bottom, margin = 24.dp)
    }

}
