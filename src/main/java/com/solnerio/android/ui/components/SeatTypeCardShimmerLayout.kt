/*
 * Builds the content of a constraint layout with three shimmer boxes stacked one under another,
 * and then passes the scope's constraints to SpaceCardShimmerConstraintSetter. Each box after the
 * first is placed relative to the box above it. So each constraint object is remembered with the
 * reference it depends on as its key. The caller owns all the state passed in: the tracker, the
 * composition source, the start and end states, and the channel.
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
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
private fun SeatTypeCardShimmerLayout(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>
) {
    // The tracker is written on every run so that anything reading contentTracker sees that this
    // content ran again.
    contentTracker.value = Unit
    // The source is changed only while it is still Unknown, and any other value is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        // reset clears what the last pass stored in the scope before createRefs is called again.
        reset()
        val (
            txtSeatType,
            body,
            divider
        ) = createRefs()

        Box(
            modifier = Modifier
                .constrainAs(
                    ref = txtSeatType,
                    constrainBlock = remember { SeatTypeCardShimmerFirstBoxConstraint }
                )
                .clip(shape = MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .constrainAs(
                    ref = body,
                    constrainBlock = remember(txtSeatType) { SeatTypeCardShimmerSecondBoxConstraint(txtSeatType) }
                )
                .clip(shape = MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .constrainAs(
                    ref = divider,
                    constrainBlock = remember(body) { SeatTypeCardShimmerThirdBoxConstraint(body) }
                )
                .clip(shape = MaterialTheme.shapes.extraLarge)
                .shimmerEffect()
        )
    }
    // SideEffect runs after the composition is applied, so the scope is copied only after all
    // three constrainAs calls have added their constraints.
    SideEffect(
        remember(scope, channel) { SpaceCardShimmerConstraintSetter(scope, start, end, channel) }
    )
}
