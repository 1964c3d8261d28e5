/*
 * Draws a shimmer placeholder inside a caller-supplied ConstraintLayout scope: a fixed-width bar
 * on the left running the full height, and a column of four shimmer bars of different sizes to its
 * right. Each composition marks the content tracker, fixes the composition source, clears the
 * scope, then declares both children with their constraints. After the pass is applied, the
 * scope's container is wrapped as a RawConstraintSet and either written into the start and end
 * states or sent through the channel. The caller owns the states, the channel and the scope, which
 * must all live across recompositions for the hand-off to work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

@Composable
internal fun GuidedTourShimmerContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    constraintSetScope: ConstraintLayoutScope,
    channel: Channel<ConstraintSet>,
    startState: MutableState<ConstraintSet?>,
    endState: MutableState<ConstraintSet?>,
) {
    // Writes the shared tracker on every composition of this content.
    contentTracker.value = Unit
    // Only an Unknown source is promoted to Content, so a source that was already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears what the previous pass declared, so createRefs and constrainAs below build this
    // pass's constraints from a clean scope.
    constraintSetScope.reset()
    with(constraintSetScope) {
        val (box, column) = createRefs()
        Box(
            modifier = Modifier
                .constrainAs(box) {
                    // Fixed at 100dp wide, inset 16dp from the start, and stretched between the
                    // parent's top and bottom.
                    width = Dimension.value(100.dp)
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect(),
        )
        Column(
            modifier = Modifier.constrainAs(column) {
                // The width fills the space between the left bar and the parent's end, minus
                // margins. For example, a 360dp parent leaves 360 − 16 − 100 − 16 − 16 = 212dp.
                width = Dimension.fillToConstraints
                start.linkTo(box.end, 16.dp)
                top.linkTo(parent.top)
                end.linkTo(parent.end, 16.dp)
                bottom.linkTo(parent.bottom)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The four bars take their sizes from theme space tokens, with spacers between them,
            // so they read as a title, two text lines and a short label.
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space88)
                    .height(MaterialTheme.space.space20)
                    .shimmerEffect(),
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space180)
                    .height(MaterialTheme.space.space12)
                    .shimmerEffect(),
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space4))
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space130)
                    .height(MaterialTheme.space.space12)
                    .shimmerEffect(),
            )
            Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space60)
                    .height(MaterialTheme.space.space16)
                    .shimmerEffect(),
            )
        }
        // SideEffect runs after this composition is applied, so the container read here already
        // holds the constraints declared above.
        SideEffect {
            // Seed both states on the first pass, afterwards hand new sets to the channel
            val raw = RawConstraintSet(constraintSetScope.containerObject.clone())
            if (startState.value != null && endState.value != null) {
                // trySend does not suspend. If the channel cannot take the set, the returned
                // failure is ignored and this set is dropped.
                channel.trySend(raw)
            } else {
                startState.value = raw
                // The end state receives the same instance as the start state, so the two match
                // until a later set arrives through the channel.
                endState.value = startState.value
            }
        }
    }
}
