/*
 * A constraint block that lines an element's start up with textDayPass and sets it 4 dp below;
 * with no end link or width rule, it keeps its measured width.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeskOfferCardDayPassConstraints(
    private val textDayPass: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(textDayPass.start)
        top.linkTo(textDayPass.bottom, margin = 4.dp)
    }
}
