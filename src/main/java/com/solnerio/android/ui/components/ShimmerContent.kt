/*
 * Supplies the composable content of a constraint-layout shimmer placeholder: three clipped boxes
 * with a shimmer effect and an outline-coloured divider, all declared in the shared
 * ConstraintLayoutScope. Each composition writes contentTracker, which the measure policy reads,
 * so recomposed content forces a new measure. After every composition, a SideEffect clones the
 * scope's container into a RawConstraintSet. The first snapshot seeds the start and end states,
 * and later snapshots go through the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShimmerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only a source that is still Unknown is claimed as Content; a source that is already set
        // is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous composition's state before the references and constraints are
        // declared again.
        scope.reset()
        with(scope) {
            val (divider, circleFirst, circleSecond, pill) = scope.createRefs()
            HorizontalDivider(
                modifier = Modifier.constrainAs(divider, constrainBlock = ShimmerDividerConstraints),
                color = MaterialTheme.colorScheme.outline
            )
            Box(
                modifier = Modifier
                    .constrainAs(circleFirst) {
                        // Inside constrainAs, start, top and end are the ConstrainScope anchors,
                        // not this class's start and end state fields.
                        start.linkTo(parent.start, margin = 16.dp)
                        top.linkTo(parent.top, margin = 16.dp)

                        width = Dimension.value(50.dp)
                        height = Dimension.value(14.dp)
                    }
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(circleSecond) {
                        start.linkTo(parent.start, margin = 16.dp)
                        top.linkTo(circleFirst.bottom, margin = 5.dp)
                        // Chained from the parent top through the first box to the parent bottom,
                        // the left column spans 16 + 14 + 5 + 22 + 16 = 73 dp.
                        bottom.linkTo(parent.bottom, margin = 16.dp)

                        width = Dimension.value(80.dp)
                        height = Dimension.value(22.dp)
                    }
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(pill) {
                        // Linking top and bottom to the parent with no margin centres the 36 dp
                        // pill vertically.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end, margin = 16.dp)

                        height = Dimension.value(36.dp)
                        width = Dimension.value(95.dp)
                    }
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
        }
        // The first snapshot seeds both start and end; later ones are sent to the channel.
        val callback: () -> Unit = remember(scope, channel) {
            {
                // Cloning detaches the snapshot from the container, which the next reset and
                // composition rebuild.
                val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
                if (start.value == null || end.value == null) {
                    start.value = rawConstraintSet
                    // Both states then hold the same instance.
                    end.value = start.value
                } else {
                    // trySend does not suspend, and its result is ignored, so a snapshot the
                    // channel cannot accept is dropped.
                    channel.trySend(rawConstraintSet)
                }
            }
        }
        // SideEffect runs the callback after each successful composition, once the constraints
        // above have been declared.
        SideEffect(callback)
    }
}
