/*
 * Lays out a full-width, surface-coloured box with constraint-based measurement. It remembers a
 * measurer, a constraint scope, a constraint set and two state holders, and passes them to a
 * measure policy, a remeasure callback and a semantics block, which MultiMeasureLayout then uses.
 * The policy reads the two state values. ShimmerRemeasureAction writes one of them, so calling it
 * invalidates the next measure pass.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * Runs in a ColumnScope but uses no scope members; it is stored as a value so callers can pass it
 * as content.
 */
internal val ShimmerCardContent: @Composable ColumnScope.() -> Unit = {
    val borderResult =
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
    val density = LocalDensity.current
    val measurer = androidx.compose.runtime.remember { Measurer2(density) }
    val scope = androidx.compose.runtime.remember { ConstraintLayoutScope() }
    val remeasureRequesterState = androidx.compose.runtime.remember { mutableStateOf(false) }
    val constraintSet = androidx.compose.runtime.remember { ConstraintSetForInlineDsl(scope) }
    val contentTracker = androidx.compose.runtime.remember { mutableStateOf(Unit, neverEqualPolicy()) }
    val measurePolicy =
        androidx.compose.runtime.remember(measurer, 257) {
            // The keys are measurer and 257. The measurer is remembered without keys and created
            // with the density of the first composition, so in practice the policy is built once.
            // The same 257 is passed as optimizationLevel.
            ShimmerConstraintMeasurePolicy(
                contentTracker = contentTracker,
                measurer = measurer,
                constraintSet = constraintSet,
                optimizationLevel = 257,
                remeasureRequesterState = remeasureRequesterState,
            )
        }
    val remeasureAction =
        androidx.compose.runtime.remember {
            // Remembered without keys, so a single instance holds the shared state and constraint
            // set for as long as this composition lives.
            ShimmerRemeasureAction(remeasureRequesterState, constraintSet)
        }
    val designInfoSemantics =
        androidx.compose.runtime.remember(measurer) {
            // Rebuilt only when measurer changes. It attaches the measurer to this layout's
            // semantics node without merging descendants.
            ShimmerDesignInfoSemantics(measurer)
        }
    MultiMeasureLayout(
        modifier = borderResult.semantics(mergeDescendants = false, properties = designInfoSemantics),
        content = ShimmerConstraintContent(contentTracker, scope, remeasureAction),
        measurePolicy = measurePolicy,
    )
}
