/*
 * Draws a loading skeleton for a wallet card: five fixed-size shimmering boxes placed with
 * ConstraintLayout relative to the parent and to each other. The holder class carries state shared
 * with the surrounding layout, and its composable invoke rebuilds the scope's references and
 * constraints on every run. A side effect then hands the resulting constraints to the sync action
 * after the composition is applied. The first snapshot seeds both the start and end states, and
 * later snapshots are sent through the channel.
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

private class AddOrPaidWalletCardShimmerContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
)

@Composable
private fun AddOrPaidWalletCardShimmerContent.invoke() {
    contentTracker.value = Unit
    /**
     * The source is changed only while it is still Unknown, so a source set earlier is kept.
     */
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    /**
     * Clears what the previous run built, so createRefs and constrainAs below start from an empty
     * scope.
     */
    scope.reset()
    with(scope) {
        val (icon, titleText, topUpText, showText, statusCardText) = createRefs()

        // Icon placeholder: 24 by 24 dp at the parent's start, 16 dp below its top.
        Box(
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, 16.dp)
                    width = Dimension.value(24.dp)
                    height = Dimension.value(24.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        // Its top matches the icon's, so it spans 16 to 30 dp from the top, starting 36 dp from
        // the parent's start (24 + 12).
        Box(
            modifier = Modifier
                .constrainAs(titleText) {
                    start.linkTo(icon.end, margin = 12.dp)
                    top.linkTo(icon.top)
                    width = Dimension.value(110.dp)
                    height = Dimension.value(14.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        // With both top and bottom tied to the 14 dp title, this 10 dp box is centred on it, 2 dp
        // from each edge, and sits 4 dp from the parent's end.
        Box(
            modifier = Modifier
                .constrainAs(statusCardText) {
                    top.linkTo(titleText.top)
                    end.linkTo(parent.end, margin = 4.dp)
                    bottom.linkTo(titleText.bottom)
                    width = Dimension.value(56.dp)
                    height = Dimension.value(10.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        // Top lands at 30 + 8 = 38 dp and it lines up with the title's start.
        Box(
            modifier = Modifier
                .constrainAs(topUpText) {
                    start.linkTo(titleText.start)
                    top.linkTo(titleText.bottom, margin = 8.dp)
                    width = Dimension.value(134.dp)
                    height = Dimension.value(10.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )

        // Top lands at 38 + 10 + 8 = 56 dp, so the skeleton's lowest edge reaches 72 dp.
        Box(
            modifier = Modifier
                .constrainAs(showText) {
                    start.linkTo(topUpText.start)
                    top.linkTo(topUpText.bottom, margin = 8.dp)
                    width = Dimension.value(60.dp)
                    height = Dimension.value(16.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
    }

    // Publishes the constraints built in this composition once it has been applied
    SideEffect(effect = remember(scope, channel) { AddOrPaidWalletCardSyncAction(scope, start, end, channel) })
}

private class AddOrPaidWalletCardSyncAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        val constraintSet = scope.containerObject.clone().let(::RawConstraintSet)
        // Seeding happens if either state is still null, typically on the first applied
        // composition.
        if (start.value == null || end.value == null) {
            // initialise both states with the same constraints
            start.value = constraintSet
            // Both states refer to the same RawConstraintSet.
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored, so a set the channel does not
            // accept is not retried.
            channel.trySend(constraintSet)
        }
    }
}
