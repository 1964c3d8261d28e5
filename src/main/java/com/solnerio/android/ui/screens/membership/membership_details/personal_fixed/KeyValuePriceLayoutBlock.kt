/*
 * Placement step for a constraint layout: when invoked with a placement scope, it hands the stored
 * measurables and their measured placeables to the measurer, which positions them.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2

internal class KeyValuePriceLayoutBlock(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>):Function1<PlacementScope,Unit>{
  override fun invoke(placementScope: PlacementScope) = with(measurer) { placementScope.performLayout(measurables, placeableMap) }
}
