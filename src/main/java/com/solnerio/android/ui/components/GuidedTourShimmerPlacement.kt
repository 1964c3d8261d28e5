/*
 * Places the measured children by having the measurer run performLayout in the given placement
 * scope, using the measurables and the placeables mapped to them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal fun GuidedTourShimmerPlacement(
    scope: Placeable.PlacementScope,
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>,
) {
    // The with block supplies the measurer as receiver for its performLayout extension on the
    // placement scope.
    with(measurer) {
        scope.performLayout(measurables, placeableMap)
    }
}
