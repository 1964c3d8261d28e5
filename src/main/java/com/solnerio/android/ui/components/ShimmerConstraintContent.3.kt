/*
 * Builds three shimmering placeholder boxes inside a ConstraintLayout scope. After each successful
 * composition, it publishes the scope's constraints as a RawConstraintSet. Each run marks the
 * tracking state, resets the scope and recreates the refs and constraints. The first published set
 * seeds both start and end, and later sets go to the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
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

private class ShimmerConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writes the state that the measure policy reads, so this recomposition can invalidate the
        // next measure pass.
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope so the refs and constraints below are built afresh on each composition.
        scope.reset()
        with(scope) {
            val (txtSpaceName1, bottom, avatar) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(txtSpaceName1) {
                        top.linkTo(parent.top, margin = 10.dp)
                        // Inside constrainAs, start and end are the ConstrainScope anchors, not
                        // this class's start and end states, because the innermost receiver wins.
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        height = Dimension.value(15.dp)
                        width = Dimension.value(200.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(bottom) {
                        start.linkTo(parent.start)
                        top.linkTo(txtSpaceName1.bottom, margin = 5.dp)
                        width = Dimension.value(100.dp)
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(avatar) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.value(70.dp)
                        height = Dimension.value(12.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
        }
        // Sends the new constraints once both start and end are known, otherwise initialises them
        val onConstraintsChanged: () -> Unit = remember(scope, channel) {
            {
                // Clones the container so the captured set is separate from the scope, which the
                // next composition resets.
                val newSet = RawConstraintSet(scope.containerObject.clone())
                if (start.value != null && end.value != null) {
                    // trySend never suspends, and if the channel cannot take the set, the set is
                    // dropped because the result is ignored.
                    channel.trySend(newSet)
                } else {
                    // On the first run both states get the same set, so from the next run on the
                    // sets go to the channel.
                    start.value = newSet
                    end.value = start.value
                }
            }
        }
        SideEffect(onConstraintsChanged)
    }
}
