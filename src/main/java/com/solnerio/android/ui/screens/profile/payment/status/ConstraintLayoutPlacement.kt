/*
 * Wraps constraint layout placement as a function object. When the placement phase calls it with a
 * scope, it passes the measurables and the placeables already measured for them to the measurer's
 * performLayout, which positions them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) = with(measurer) {
        placementScope.performLayout(
            measurables,
            placeableMap
        )
    }
}
