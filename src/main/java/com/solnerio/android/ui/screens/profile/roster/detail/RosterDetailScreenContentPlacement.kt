/*
 * Wraps constraint layout placement as a function value: invoking it has the measurer place each
 * measurable using the placeables stored in the shared map.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class RosterDetailScreenContentPlacement(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
  public override fun invoke(scope: Placeable.PlacementScope) {
    with(measurer) { scope.performLayout(measurables, placeableMap) }
  }
}
