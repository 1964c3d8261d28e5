/*
 * Places a fixed 210 by 14 dp element 18 dp below the referenced text, sharing its start edge, as
 * a ConstraintLayout constrain block.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextAssociatedBelowConstraint constructor(private val textAssociated: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(textAssociated.start)
            // Top follows the text's bottom, so a taller text pushes this element down by the same
            // amount.
            top.linkTo(textAssociated.bottom, margin = 18.dp)
            width = Dimension.value(210.dp)
            height = Dimension.value(14.dp)
        }
    }
}
