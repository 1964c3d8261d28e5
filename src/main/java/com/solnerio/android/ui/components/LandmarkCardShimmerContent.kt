/*
 * Composes a loading placeholder for a landmark card inside a ConstraintLayout scope: a square
 * image block, a wide title bar anchored after it, and a short trailing bar. Each block is clipped
 * to the theme's extra-small shape and given a shimmer. On every composition the tracker state is
 * written, the scope is reset, and three fresh references are created and constrained. The scope,
 * the start and end states and the channel are then passed to a ConstraintSetUpdater, which runs
 * as a side effect.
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

internal class LandmarkCardShimmerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        contentTracker.value = Unit
        // Only the first run moves the source from Unknown to Content; any other value already set
        // is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {

            // Clears the scope's earlier state before the references are created again, so each
            // composition builds the layout from the same starting point.
            reset()
            // Destructuring takes the first three references that createRefs supplies.
            val (landmarkImage, landmarkTitle, landmarkTrailing) = createRefs()

            // constrainAs is called on a bare Modifier here, so each box starts from a fresh
            // modifier chain.
            with(Modifier) {
                Box(
                    modifier = constrainAs(landmarkImage, LandmarkCardShimmerConstrainStart)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .shimmerEffect(),
                )
                // The title placeholder is anchored to the image, so its constraints follow that reference
                val constrainTitle = remember(landmarkImage) { LandmarkCardShimmerConstrainImage(landmarkImage) }
                Box(
                    modifier = constrainAs(landmarkTitle, constrainTitle)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .shimmerEffect(),
                )
                Box(
                    modifier = constrainAs(landmarkTrailing, LandmarkCardShimmerConstrainEnd)
                        .clip(MaterialTheme.shapes.extraSmall)
                        .shimmerEffect(),
                )
            }
            // SideEffect runs after each successful composition, so the updater sees the
            // constraints set above. remember keeps one updater per scope and channel pair.
            SideEffect(
                effect = remember(scope, channel) {
                    ConstraintSetUpdater(
                        scope = scope,
                        start = start,
                        end = end,
                        channel = channel,
                    )
                }
            )
        }
    }
}
