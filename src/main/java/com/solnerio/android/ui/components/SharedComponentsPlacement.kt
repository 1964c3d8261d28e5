/*
 * A placement callback that, inside the given placement scope, has Measurer2 lay out the stored
 * measurables using their placeables from the shared map.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SharedComponentsPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope) {
    with(measurer) {
      // performLayout is reached through with(measurer) and runs on the placement scope.
      scope.performLayout(measurables, placeableMap)
    }
  }
}
