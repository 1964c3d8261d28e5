/*
 * Places a fixed 16dp square 4dp below a space name text and lines up its start edge with that
 * text.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextSpaceNameConstraints(
	private val textSpaceName: ConstrainedLayoutReference
) :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = textSpaceName.start)
			top.linkTo(anchor = textSpaceName.bottom, margin = 4.dp)
			// The size is fixed regardless of content, so the square moves with the text but never
			// resizes with it.
			width = Dimension.value(16.dp)
			height = Dimension.value(16.dp)
		}
	}
}
