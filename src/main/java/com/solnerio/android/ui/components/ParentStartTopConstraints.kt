/*
 * Pins an element 16dp below the parent's top and, through the negative margin, 4dp left of the
 * parent's start, as a single stateless object.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ParentStartTopConstraints :(ConstrainScope)->Unit {
	override fun invoke(constrainAs :ConstrainScope) {
		with(constrainAs) {
			start.linkTo(anchor = parent.start, margin = (-4).dp)
			top.linkTo(anchor = parent.top, margin = 16.dp)
		}
	}
}
