/*
 * Places an element right after a monthly price text with no gap, so their bottom edges share one
 * line, and stretches it to 2dp before the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextSeatPriceMonthlyConstraints(
	private val textSeatPriceMonthly :ConstrainedLayoutReference
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = textSeatPriceMonthly.end)
			end.linkTo(anchor = parent.end, margin = 2.dp)
			bottom.linkTo(anchor = textSeatPriceMonthly.bottom)
			// Width fills whatever remains after the price text, so a longer price leaves this
			// element less room.
			width = Dimension.fillToConstraints
		}
	}
}
