/*
 * Places a 70 by 16 dp element 8 dp after the referenced element's end, vertically centred on it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextMembershipTypeConstraint(
    private val textMembershipType: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Start is linked to the anchor's end, so in right-to-left layouts the element sits on the
     * anchor's left. The top and bottom links centre it, so a 24 dp anchor leaves 4 dp above and
     * below.
     */
    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.start.linkTo(textMembershipType.end, 8.dp)
        constrainAs.top.linkTo(textMembershipType.top)
        constrainAs.bottom.linkTo(textMembershipType.bottom)
        constrainAs.width = Dimension.value(70.dp)
        constrainAs.height = Dimension.value(16.dp)
    }
}
