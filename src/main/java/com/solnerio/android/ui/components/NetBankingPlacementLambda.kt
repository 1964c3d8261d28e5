/*
 * Placement step held as a function object: when invoked in a placement scope, it has the measurer
 * place the measurables using the placeables recorded in the map.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.layout.Measurable

internal class NetBankingPlacementLambda(
    private val measurer:Measurer2,
    private val measurables:List<Measurable>,
    private val placeableMap:MutableMap<Measurable, Placeable>
):(Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
