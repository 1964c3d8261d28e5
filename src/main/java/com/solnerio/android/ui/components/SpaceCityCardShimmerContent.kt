/*
 * Draws a placeholder for a city card inside a ConstraintLayout scope. It shows a 36dp icon box, a
 * name bar and two city/state bars, each with a shimmer effect, and a divider under them. Each
 * composition first marks the tracker state and the composition source. It then resets the scope
 * and rebuilds the references. After composition it snapshots the scope's container. The first
 * snapshot goes into the shared start and end states, and later snapshots go to the channel.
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

internal class SpaceCityCardShimmerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source becomes Content, so a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope's state from the previous composition before the references are created
        // again.
        scope.reset()
        // Five references: the icon, the name, the two city/state lines and the divider.
        val (
            icImage,
            textName,
            textCityStateLine1,
            textCityStateLine2,
            divider
        ) = scope.createRefs()
        with(scope) {
            Box(
                modifier = Modifier
                    .constrainAs(icImage) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        // Linking both the top and the bottom to the parent centres the 36dp icon
                        // vertically.
                        bottom.linkTo(parent.bottom)
                        width = Dimension.value(36.dp)
                        height = Dimension.value(36.dp)
                    }
                    .clip(MaterialTheme.shapes.small)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(textName) {
                        // All the text bars start 12dp after the icon's end, so they begin 48dp
                        // from the parent's start.
                        start.linkTo(icImage.end, 12.dp)
                        top.linkTo(parent.top, 16.dp)
                        width = Dimension.value(48.dp)
                        height = Dimension.value(17.dp)
                    }
                    .clip(MaterialTheme.shapes.small)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(textCityStateLine1) {
                        start.linkTo(icImage.end, 12.dp)
                        top.linkTo(textName.bottom, 4.dp)
                        width = Dimension.value(308.dp)
                        height = Dimension.value(8.dp)
                    }
                    .clip(MaterialTheme.shapes.small)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(textCityStateLine2) {
                        start.linkTo(icImage.end, 12.dp)
                        top.linkTo(textCityStateLine1.bottom, 4.dp)
                        // The second line is 200dp wide, shorter than the 308dp first line.
                        width = Dimension.value(200.dp)
                        height = Dimension.value(8.dp)
                    }
                    .clip(MaterialTheme.shapes.small)
                    .shimmerEffect()
            )
            HorizontalDivider(
                modifier = Modifier
                    .constrainAs(divider) {
                        start.linkTo(parent.start)
                        // The divider's top is at 57 + 12 = 69dp from the parent's top.
                        top.linkTo(textCityStateLine2.bottom, 12.dp)
                        end.linkTo(parent.end)
                        // The divider stretches between its start and end links, so it spans the
                        // full parent width.
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.colorScheme.outline
            )
        }
        // After composition, store the first constraint set or send later ones to the channel
        SideEffect(remember(scope, channel) {
            {
                // The snapshot wraps a clone of the container object, so later resets of the scope
                // do not change this RawConstraintSet.
                val constraintSet = RawConstraintSet(scope.containerObject.clone())
                if (start.value != null && end.value != null) {
                    // trySend does not suspend inside the side effect; if the channel cannot take
                    // the set, that set is dropped.
                    channel.trySend(constraintSet)
                } else {
                    start.value = constraintSet
                    // After the first pass both states hold the same set, so every later
                    // composition takes the channel branch.
                    end.value = start.value
                }
            }
        })
    }
}
