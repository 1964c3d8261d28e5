/*
 * Constraint block for a ConstrainScope lambda: it aligns the element's start edge with
 * deskImage's start and places it 10dp below deskImage's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskOfferDeskImageConstraints(
    private val deskImage: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(deskImage.start)
            top.linkTo(deskImage.bottom, margin = 10.dp)
        }
    }
}
