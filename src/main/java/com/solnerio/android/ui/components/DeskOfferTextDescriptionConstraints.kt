/*
 * Constraint block for a ConstrainScope lambda: it aligns the element's start edge with
 * textDescription's start and places it 16dp below textDescription's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskOfferTextDescriptionConstraints(
    private val textDescription: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(textDescription.start)
            top.linkTo(textDescription.bottom, margin = 16.dp)
        }
    }
}
