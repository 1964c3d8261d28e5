/*
 * Builds a placement callback that, inside a placement scope, asks the given Measurer2 to lay out
 * the measurables using the placeables already recorded in placeableMap.
 */
package com.solnerio.android.ui.screens.onboarding.login

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placeable: Placeable.PlacementScope) {
        with(measurer) { placeable.performLayout(measurables, placeableMap) }
    }
}
