/*
 * Places ConstraintLayout children: when it is run in a placement scope, Measurer2 lays out the
 * measurables using the placeables mapped to them.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class AddInviteeConstraintLayoutPlacement constructor(val measurer:Measurer2, val measurables:List<Measurable>, val placeableMap:MutableMap<Measurable, Placeable>) : Function1<Placeable.PlacementScope, Unit> {
	override fun invoke(scope:Placeable.PlacementScope) {
		with(measurer) { scope.performLayout(measurables, placeableMap) }
	}
}
