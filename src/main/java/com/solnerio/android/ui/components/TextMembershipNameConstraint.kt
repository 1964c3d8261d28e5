/*
 * Gives an element a fixed 92 by 49 dp size and places it 16 dp under the referenced element,
 * aligned to its start.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextMembershipNameConstraint(
    private val textMembershipName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Nothing constrains the end or bottom, so the layout never stretches this element, and its 49
     * dp height alone sets how far it reaches below the anchor.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(textMembershipName.start)
        constrainAs.top.linkTo(textMembershipName.bottom, 16.dp)
        constrainAs.width = Dimension.value(92.dp)
        constrainAs.height = Dimension.value(49.dp)
    }
}
