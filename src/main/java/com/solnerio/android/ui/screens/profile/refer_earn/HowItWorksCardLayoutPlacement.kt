/*
 * Placement block for a constraint layout: when invoked with a placement scope, it has the
 * measurer run performLayout over the given measurables with the shared placeable map.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class HowItWorksCardLayoutPlacement(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>,
) : ((Placeable.PlacementScope) -> Unit) by (
    { with(measurer) { it.performLayout(measurables, placeableMap) } }
)
