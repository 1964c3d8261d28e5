/*
 * Stores the measurer, the measurables and the measured placeables, and lays them out when the
 * placement scope invokes it.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PersonalMLBrandCardPlacement(
    private val measureScope: Measurer2,
    private val constraintSetForInlineDsl: List<Measurable>,
    private val optionsBlock: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(invoke: Placeable.PlacementScope) {
        // performLayout is called as an extension inside the measurer's scope, using the stored
        // list and map.
        with(measureScope) { invoke.performLayout(constraintSetForInlineDsl, optionsBlock) }
    }
}
