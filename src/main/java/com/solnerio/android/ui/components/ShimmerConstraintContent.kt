/*
 * Draws shimmer placeholder bars positioned by constraint-layout rules, in two forms. The
 * composable function builds a three-bar card. After composition it snapshots the scope's
 * constraints and either seeds the start and end states or, once both hold a value, sends the
 * snapshot through the channel. The class is a composable lambda that lays out image, title and
 * subtitle bars from prebuilt constraint blocks. It calls its callback when the scope's helper
 * hash differs from the previous pass.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel

/**
 * Each composition writes to the tracker, clears the scope and re-declares all three bars, so the
 * constraints match the latest pass. The bars have fixed sizes; for example, the first is 100 by
 * 12 dp, 16 dp from the top and start.
 */
@Composable
internal fun ShimmerConstraintContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource?>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet?>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>
) {
    contentTracker.value = Unit
    // Only an Unknown source is overwritten, so a source already set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    scope.reset()
    with(scope) {
        val (textCompanyName, helper, column) = createRefs()

        Box(
            modifier = Modifier
                .constrainAs(textCompanyName) {
                    this.start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top, margin = 16.dp)
                    width = Dimension.value(100.dp)
                    height = Dimension.value(12.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .constrainAs(helper) {
                    // Linking both top and bottom to the parent centres this 35 dp bar vertically,
                    // 16 dp in from the end edge.
                    top.linkTo(parent.top)
                    this.end.linkTo(parent.end, margin = 16.dp)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.value(35.dp)
                    height = Dimension.value(12.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        Box(
            modifier = Modifier
                .constrainAs(column) {
                    // Sharing the first bar's start edge keeps the two left bars aligned, and the
                    // 16 dp top and bottom margins set the card's lower spacing.
                    this.start.linkTo(textCompanyName.start)
                    top.linkTo(textCompanyName.bottom, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    width = Dimension.value(80.dp)
                    height = Dimension.value(12.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
    }

    // Pranešame matavimo sistemai apie rezultatus
    val layoutIsDone = remember(scope, channel) {
        {
            // A clone is taken because the scope is reset and refilled on every composition.
            val layoutInformation = RawConstraintSet(scope.containerObject.clone())
            // On the first pass both states are null, so the snapshot seeds them with the same
            // set. Later passes go to the channel, where trySend does not suspend and returns a
            // failed result if the channel cannot take the value.
            if (start.value != null && end.value != null) {
                channel.trySend(layoutInformation)
            } else {
                start.value = layoutInformation
                end.value = start.value
            }
        }
    }
    // SideEffect runs the callback after every successful composition, so the snapshot reflects
    // the bars declared above.
    SideEffect(layoutIsDone)
}

/**
 * Used as composable content; the tracker write on each invoke notifies observers of that state
 * that the content ran.
 */
internal class ShimmerConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Read before the reset, so the check at the end compares this pass's helper hash with the
        // previous one.
        val previousHelperHash = scope.helpersHashCode
        scope.reset()
        val (image, title, subtitle) = scope.createRefs()
        val imageConstraints = remember { ShimmerImageConstraints }
        Box(
            modifier =
                with(scope) {
                    Modifier.constrainAs(
                        ref = image,
                        constrainBlock = imageConstraints,
                    )
                }.clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
        )
        val titleConstraints = remember { ShimmerTitleConstraints }
        Box(
            modifier =
                with(scope) {
                    Modifier.constrainAs(
                        ref = title,
                        constrainBlock = titleConstraints,
                    )
                }.clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
        )
        // Keyed on the image ref because the subtitle constraints are built from it.
        val subtitleConstraints = remember(image) { ShimmerSubtitleConstraints(image) }
        Box(
            modifier =
                with(scope) {
                    Modifier.constrainAs(
                        ref = subtitle,
                        constrainBlock = subtitleConstraints,
                    )
                }.clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect(),
        )

        // The callback is scheduled only when the helpers changed, and it runs after composition
        // rather than during it.
        if (scope.helpersHashCode != previousHelperHash) {
            SideEffect(onHelpersChanged)
        }
    }
}
