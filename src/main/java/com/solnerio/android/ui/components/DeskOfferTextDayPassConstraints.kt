/*
 * Constraint block for a ConstrainScope lambda: it aligns the element's start edge with
 * textDayPass's start and places it 4dp below textDayPass's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskOfferTextDayPassConstraints(
    private val textDayPass: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(textDayPass.start)
            top.linkTo(textDayPass.bottom, margin = 4.dp)
        }
    }
}
