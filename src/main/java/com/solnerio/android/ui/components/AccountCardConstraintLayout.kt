/*
 * Composes the loading placeholder of an account card inside a ConstraintLayout scope: an account
 * icon and three shimmering bars for name, phone number and subtitle. Each run writes the content
 * tracker, marks the composition source as content when it is still unknown, rebuilds the refs and
 * constraints, and after composition publishes a snapshot of the scope's constraints. That
 * snapshot becomes both the start and end set while either is null, and otherwise goes through the
 * channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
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
 *
 * [AccountCardConstraintLayout]
 *
 *
 * member class representing the function
 * content for the account card component
 */
internal class AccountCardConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an unknown source is overwritten, so a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears the refs of the previous pass so the four refs below are created anew on each
            // recomposition.
            reset()
            val (accountImage, textAccountName, textPhoneNo, textSubtitle) = createRefs()
            Icon(
                imageVector = Icons.Filled.AccountCircle,
                contentDescription = "account icon",
                modifier = Modifier.constrainAs(accountImage) {
                    // Inside constrainAs, start, top, end and bottom are anchors of the
                    // constrained item, not the class's start and end states.
                    start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.value(40.dp)
                    height = Dimension.value(40.dp)
                },
                tint = MaterialTheme.colorScheme.onSurface
            )
            // Account Name Placeholder
            Box(
                modifier = Modifier
                    .constrainAs(textAccountName) {
                        // The 40dp icon sits 16dp from the edge, so this bar begins at 16 + 40 +
                        // 10 = 66dp from the parent start.
                        start.linkTo(accountImage.end, margin = 10.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                        width = Dimension.value(130.dp)
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // Phone Number Placeholder
            Box(
                modifier = Modifier
                    .constrainAs(textPhoneNo) {
                        start.linkTo(textAccountName.start)
                        // The bar's top lands at 16 + 16 + 10 = 42dp below the parent top.
                        top.linkTo(textAccountName.bottom, margin = 10.dp)
                        width = Dimension.value(100.dp)
                        height = Dimension.value(14.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(textSubtitle) {
                        start.linkTo(textAccountName.start)
                        top.linkTo(textPhoneNo.bottom, margin = 10.dp)
                        end.linkTo(parent.end, margin = 24.dp)
                        // If the parent wraps its height, this vertical chain gives 16 + 16 + 10 +
                        // 14 + 10 + 14 + 16 = 96dp.
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        // The width stretches from the name bar's start to 24dp before the parent
                        // end.
                        width = Dimension.fillToConstraints
                        height = Dimension.value(14.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            SideEffect {
                // Runs after the composition is applied and snapshots the scope's constraints
                // through a clone of its container object.
                val set = RawConstraintSet(containerObject.clone())
                // On the first pass both states hold the same set. Later sets go to the channel,
                // where trySend does not suspend.
                if (start.value == null || end.value == null) {
                    start.value = set
                    end.value = start.value
                } else {
                    channel.trySend(set)
                }
            }
        }
    }
}
