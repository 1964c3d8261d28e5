/*
 * Placement lambda for a ConstraintLayout: when invoked in a placement scope, it has the Measurer2
 * place the measurables using the placeables already stored in placeableMap.
 */
package com.solnerio.android.ui.screens.profile.wallet

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class AddMoneySectionLayoutBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
