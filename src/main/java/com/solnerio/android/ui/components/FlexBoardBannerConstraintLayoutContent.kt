/*
 * Composes the content of a ConstraintLayout: six clipped boxes, each carrying shimmerEffect,
 * whose positions come from separate constraint blocks. Every pass marks the tracker state,
 * settles the composition source, resets the scope, creates six references and attaches one block
 * per box. After composition succeeds, a remembered updater runs as a SideEffect. It turns the
 * scope's constraints into a set, which either seeds start and end or is sent on the channel.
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

/**
 * Holds the state shared with the surrounding layout: the tracker and composition source it
 * writes, the scope it fills, and the start and end states and channel handed on to the updater.
 */
internal class FlexBoardBannerConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
) {
    @Composable
    operator fun invoke() {
        // The tracker is written at the start of every run of this block, before any constraints
        // are recorded.
        contentTracker.value = Unit
        // Only a source still at Unknown is changed to Content; any other value set elsewhere is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // reset() runs before createRefs so that each pass records its constraints against a
            // freshly cleared scope, and the six references come out in the same order every time.
            reset()
            // The destructuring takes exactly six references, one for each Box below.
            val (
                box1Ref,
                box2Ref,
                box3Ref,
                box4Ref,
                box5Ref,
                box6Ref,
            ) = createRefs()
            // The first block is used as a single value rather than built from a reference, so
            // remember takes no key. In each Box, clip comes before shimmerEffect, so what that
            // modifier draws is held within the theme's extraSmall shape.
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = box1Ref,
                        constrainBlock = remember { FlexBoardBannerFirstBoxConstraints },
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = box2Ref,
                        constrainBlock = remember(box1Ref) { FlexBoardBannerSecondBoxConstraints(box1Ref) },
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = box3Ref,
                        constrainBlock = remember(box2Ref) { FlexBoardBannerThirdBoxConstraints(box2Ref) },
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = box4Ref,
                        constrainBlock = remember(box3Ref) { FlexBoardBannerFourthBoxConstraints(box3Ref) },
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = box5Ref,
                        constrainBlock = remember(box4Ref) { FlexBoardBannerFifthBoxConstraints(box4Ref) },
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = box6Ref,
                        constrainBlock = remember(box3Ref) { FlexBoardBannerSixthBoxConstraints(box3Ref) },
                    )
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
            )

            // Keyed only on scope and channel, so a change to the start or end state objects alone
            // keeps the earlier updater and its captured states.
            val constraintSetUpdater = remember(scope, channel) {
                FlexBoardBannerConstraintSetUpdater(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel,
                )
            }
            // Dispatching the updated constraint set back to the ConstraintLayout container.
            SideEffect(constraintSetUpdater)
        }
    }
}
