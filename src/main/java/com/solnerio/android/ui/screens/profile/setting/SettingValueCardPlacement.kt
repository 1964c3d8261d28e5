/*
 * Serves as a placement callback: when it is invoked with a placement scope, it asks the measurer
 * to lay out the stored measurables using the given placeable map.
 */
package com.solnerio.android.ui.screens.profile.setting

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SettingValueCardPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is called as an extension on the placement scope, within the measurer's
        // receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }

}
