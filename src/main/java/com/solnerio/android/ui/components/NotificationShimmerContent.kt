/*
 * Draws a placeholder notification row inside a ConstraintLayoutScope: a circular logo, a tall
 * block under it, two bars and a small square beside it, and a divider, each animated with
 * shimmerEffect. Each composition resets the scope, re-creates six references and re-declares
 * every constraint. A SideEffect then snapshots the scope's constraint container. The first
 * snapshot seeds both the start and end states, and snapshots taken once both are non-null go into
 * the channel for whatever consumes it.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

private class NotificationShimmerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit

        // Only an Unknown source is changed to Content; any other recorded source is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before createRefs drops the previous pass's references and
        // constraints, so the six refs below are rebuilt on each composition instead of
        // accumulating.
        scope.reset()

        val (
            shimmerLogo,
            shimmerMembershipName,
            shimmerMembershipSpace,
            shimmerBalanceSpace,
            shimmerMembershipIcon,
            shimmerDivider,
        ) = scope.createRefs()

        with(scope) {
            // 1) Membership logo/icon -------------------------------------------------------
            Box(
                modifier = Modifier
                    .size(MaterialTheme.space.space32)
                    .clip(CircleShape)
                    .constrainAs(shimmerLogo, NotificationShimmerParentAnchors)
                    .shimmerEffect(),
            )

            // 2) Membership name ----------------------------------------------------------
            Box(
                modifier = Modifier
                    .constrainAs(shimmerMembershipName) {
                        // this shimmer is under the membership logo
                        start.linkTo(shimmerLogo.start)
                        // The 16 dp gap is measured from the logo's bottom, so this block moves
                        // with the logo's size token.
                        top.linkTo(shimmerLogo.bottom, margin = 16.dp)
                        width = Dimension.value(92.dp)
                        height = Dimension.value(49.dp)
                    }
                    .shimmerEffect(),
            )
            // 3) Membership space ---------------------------------------------------------
            Box(
                modifier = Modifier
                    .constrainAs(shimmerMembershipSpace) {
                        // With both start and end linked and the width fixed at 140 dp, the bar is
                        // centered at default bias between the logo's end plus 8 dp and the icon
                        // bar's start.
                        start.linkTo(shimmerLogo.end, margin = 8.dp)
                        top.linkTo(shimmerLogo.top)
                        end.linkTo(shimmerMembershipIcon.start)
                        width = Dimension.value(140.dp)
                        height = Dimension.value(12.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )

            // 4) Balance space ------------------------------------------------------------
            Box(
                modifier = Modifier
                    .constrainAs(shimmerBalanceSpace) {
                        // anchored under the membership space
                        start.linkTo(shimmerMembershipSpace.start)
                        top.linkTo(shimmerMembershipSpace.bottom, margin = 5.dp)
                        // Together with the start link to the space bar, this end link centers the
                        // 16 dp square between the space bar's start and the icon bar's start.
                        end.linkTo(shimmerMembershipIcon.start)
                        width = Dimension.value(16.dp)
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )

            // 5) Membership icon ----------------------------------------------------------
            Box(
                modifier = Modifier
                    .constrainAs(shimmerMembershipIcon) {
                        // This is the only block pinned to the parent's end; linking top and
                        // bottom to the 12 dp space bar centers this 10 dp bar on it, leaving (12
                        // - 10) / 2 = 1 dp above and below.
                        end.linkTo(parent.end)
                        top.linkTo(shimmerMembershipSpace.top)
                        bottom.linkTo(shimmerMembershipSpace.bottom)
                        width = Dimension.value(130.dp)
                        height = Dimension.value(10.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )

            // 6) Divider --------------------------------------------------------------------
            HorizontalDivider(
                modifier = Modifier.constrainAs(shimmerDivider) {
                    start.linkTo(shimmerLogo.start)
                    // The divider sits 8 dp below the balance square and is linked from the logo's
                    // start to the parent's end; no width is set here.
                    top.linkTo(shimmerBalanceSpace.bottom, margin = 8.dp)
                    end.linkTo(parent.end)
                },
                color = MaterialTheme.colorScheme.outline,
            )
        }

        // Keyed on scope and channel only, so the same update object, holding the start and end
        // states it was created with, is reused across recompositions.
        val constraintsUpdate = remember(scope, channel) {
            NotificationShimmerConstraintsUpdate(scope, start, end, channel)
        }
        // SideEffect runs after each successful composition, so the snapshot sees the constraints
        // declared above.
        SideEffect(constraintsUpdate)
    }

}

/**
 * Snapshots the scope's constraint container and routes it either into the start and end states or
 * into the channel.
 */
private class NotificationShimmerConstraintsUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // once both states are set, later constraint changes are sent through the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel is full or closed, the failure result is
            // ignored and this snapshot is dropped.
            channel.trySend(set)
        } else {
            // On the first run both states get the same snapshot, because end takes the start
            // value just assigned; if only one state is non-null, this branch overwrites both.
            start.value = set
            end.value = start.value
        }
    }
}
