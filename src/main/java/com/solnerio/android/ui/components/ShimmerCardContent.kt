/*
 * Renders a full-width, surface-coloured shimmer placeholder inside a column through a
 * constraint-based multi-measure layout. It remembers one measurer, one constraint scope, an
 * inline constraint set wrapping that scope, and two state holders. It then passes them to
 * factories that build the measure policy, the recompose callback and the semantics block. The
 * content and the measure policy receive the same trigger state, and the scope reaches both,
 * directly or through the constraint set.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

val ShimmerCardContent: @Composable ColumnScope.() -> Unit = ContentComposable@{
    val modifier: Modifier = Modifier.Companion.fillMaxWidth()
        .background(MaterialTheme.colorScheme.surface)
    val density = LocalDensity.current
    val measurer = remember { Measurer2(density) }
    val scope = remember { ConstraintLayoutScope() }
    val contentTracker = remember { mutableStateOf(false) }
    val dsl = remember { ConstraintSetForInlineDsl(scope) }
    // The never-equal policy makes every write notify readers even though the value is always
    // Unit, so this state works as a repeatable trigger.
    val forceMeasureTrigger = remember { mutableStateOf(Unit, neverEqualPolicy()) }

    // Rebuilt only when the measurer changes; 257 is a constant key and is passed unchanged to the
    // policy factory.
    val co = remember(measurer, 257) {
        shimmerMeasurePolicy(
            forceMeasureTrigger,
            measurer,
            dsl,
            257,
            contentTracker
        )
    }

    val composable: () -> Unit =
        remember { shimmerRecompose(contentTracker, dsl) }

    // Keyed on the measurer so the semantics block always uses the same measurer instance as the
    // measure policy.
    val uic: Function1<SemanticsPropertyReceiver, Unit> =
        remember(measurer) { shimmerSemantics(measurer) }

    MultiMeasureLayout(
        modifier = modifier.semantics(mergeDescendants = false, properties = uic),
        content = {
            ShimmerLayoutContent(
                forceMeasureTrigger,
                scope,
                composable
            )
        },
        measurePolicy = co
    )
}
