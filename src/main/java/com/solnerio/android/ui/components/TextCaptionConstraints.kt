/*
 * Positions a composable 24dp below the given caption reference and stretches it across the
 * parent, in a form usable wherever a (ConstrainScope) -> Unit lambda is expected.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TextCaptionConstraints(
	private val textCaption: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

	override fun invoke(scope: ConstrainScope) {

		scope.start.linkTo(scope.parent.start)
		scope.end.linkTo(scope.parent.end)
		scope.top.linkTo(
					anchor = textCaption.bottom,
					margin = 24.dp
		)

		// Width takes the span between the start and end links above, so it depends on those
		// links.
		scope.width = Dimension.fillToConstraints
	}
}
