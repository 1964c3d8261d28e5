/*
 * Serves as the placement block of a layout and hands placement to the measurer's performLayout.
 * It needs placeableMap to already map each measurable to the placeable it got during measurement.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.Measurer2

@Suppress("KotlinExtension")
internal class GSTNoSectionPlacement(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope) {
      with(measurer) { scope.performLayout(measurables, placeableMap) }
  }
}
