package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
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

/**
 * Draws a shimmer placeholder from seven boxes. After each composition it takes a snapshot of the
 * constraints and stores it as both start and end, or sends it to the channel.
 */
@Suppress("LongParameterList")
@Composable
internal inline fun ShimmerConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource?>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
) {
    // Writing the tracker invalidates the measure policy, which reads it
    contentTracker.value = Unit

    // Record that this composition comes from the content lambda
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears refs and constraints from the previous pass so the refs below are created again in
    // the same order.
    scope.reset()
    with(scope) {
        val (
            leftCircle,
            rightCircle,
            leftThickBar,
            rightThickBar,
            leftThinBar,
            topRightThinBar,
            middleThinBar,
        ) = scope.createRefs()

        Box(
            modifier = Modifier
                .constrainAs(leftCircle, remember { firstConstraintBlock })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .constrainAs(rightCircle, remember(leftCircle) { secondConstraintBlock(leftCircle) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .constrainAs(
                    leftThickBar,
                    remember(leftCircle, leftThinBar) { thirdConstraintBlock(leftCircle, leftThinBar) }
                )
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .constrainAs(rightThickBar, remember(leftThickBar) { fourthConstraintBlock(leftThickBar) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .constrainAs(leftThinBar, remember(leftCircle) { fifthConstraintBlock(leftCircle) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .constrainAs(topRightThinBar) {
                    top.linkTo(rightThickBar.top)
                    // Linking both start and end centres this 60dp bar on leftThinBar's horizontal
                    // span.
                    this.end.linkTo(leftThinBar.end)
                    this.start.linkTo(leftThinBar.start)
                    width = Dimension.value(60.dp)
                    height = Dimension.value(12.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(middleThinBar) {
                    top.linkTo(rightCircle.bottom, margin = 16.dp)
                    this.start.linkTo(parent.start, margin = 16.dp)
                    this.end.linkTo(parent.end, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    // Width is the parent width minus both 16dp margins. For example, a 360dp
                    // parent gives a 328dp bar.
                    width = Dimension.fillToConstraints
                    height = Dimension.value(8.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
    }

    val activeSet = remember(scope, channel) {
        {
            val set = RawConstraintSet(scope.containerObject.clone())
            // If only one of start and end is set, both are overwritten with the same snapshot.
            // trySend never suspends, so if the channel cannot accept the set, it is dropped.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                start.value = set
                end.value = start.value
            }
        }
    }
    // SideEffect runs after every successful composition, so the snapshot holds the constraints
    // declared above.
    SideEffect(activeSet)
}
