/*
 * Measures the card's children by delegating to the Measurer2 with the inline constraint set and
 * optimization level, which fills a fresh placeables map. It then returns a layout of the computed
 * size whose placement step reuses that same map.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class KycVerifiedAccessCardMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val forceRemeasure: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read without using the value so that this measure is subscribed to contentTracker; the
        // content writes it on each composition, which makes this measure run again.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Also read only to subscribe, so that flipping forceRemeasure in
        // KycVerifiedAccessCardRemeasureAction runs this measure again.
        forceRemeasure.value
        return layout(
            width = size.width,
            height = size.height,
            placementBlock = KycVerifiedAccessCardMeasureLayoutPlacement(
                measurer = measurer,
                measurables = measurables,
                placeables = placeables
            )
        )
    }
}
