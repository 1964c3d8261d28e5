/*
 * Constraint block, passable to constrainAs as a function object, that places an element under
 * textDayPass.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DeskOfferDayPassConstraint(
    private val textDayPass: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(textDayPass.start)
            // The element shares textDayPass's start edge, sits 4 dp below it and has a fixed 80
            // by 22 dp size.
            top.linkTo(anchor = textDayPass.bottom, margin = 4.dp)
            width = Dimension.value(80.dp)
            height = Dimension.value(22.dp)
        }
    }
}
