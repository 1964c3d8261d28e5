/*
 * Wraps a placement step as a function object: when invoked in a placement scope, it has the
 * measurer lay out the given measurables using the placeables held in the shared map.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class OthersWalletCardPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: MutableList<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
