/*
 * Places the children by passing the stored measurables, and the placeables already measured for
 * them, to the measurer's performLayout.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class LandmarkCardShimmerMeasure(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    /**
     * with(measurer) is needed because performLayout is called as a member extension on the
     * placement scope.
     */
    override fun invoke(scope: Placeable.PlacementScope): Unit = with(measurer) {
        scope.performLayout(measurables, placeableMap)
    }
}
