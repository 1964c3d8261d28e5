/*
 * Places a 209 by 12 dp placeholder 8 dp after the end of the image reference given at
 * construction, centred vertically in the parent.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LandmarkCardShimmerConstrainImage(
	private val landmarkImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

	override fun invoke(scope: ConstrainScope) = with(scope) {
		// The start depends on that reference, so the instance is rebuilt whenever the reference
		// changes.
		start.linkTo(landmarkImage.end, 8.dp)
		top.linkTo(parent.top)
		bottom.linkTo(parent.bottom)
		width = Dimension.value(209.dp)
		height = Dimension.value(12.dp)
	}
}
