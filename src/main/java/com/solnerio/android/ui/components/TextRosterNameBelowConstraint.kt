/*
 * Places a fixed 210 by 14 dp element 16 dp below the roster name text, start-aligned, as a
 * ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextRosterNameBelowConstraint constructor(private val textRosterName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(textRosterName.start)
            // The element's top sits at the text's bottom plus 16 dp; for example, a text ending
            // at 40 dp puts this top at 56 dp.
            top.linkTo(textRosterName.bottom, margin = 16.dp)
            width = Dimension.value(210.dp)
            height = Dimension.value(14.dp)
        }
    }
}
