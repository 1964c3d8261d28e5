/*
 * Builds shimmer placeholder content for a ConstraintLayout in two forms: a class usable as a
 * composable lambda, and an inline composable function. Both first write the shared content
 * tracker so that the measure policy, which reads it, measures again. Both then mark the
 * composition source as content if it is still unknown, reset the scope and declare each
 * placeholder Box with constraints on its refs. After composition, a SideEffect passes the current
 * constraints on. The class does this through the updater it remembers, and the function through a
 * lambda that either seeds the start and end states or sends later snapshots over the channel.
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
import kotlinx.coroutines.channels.Channel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.constraintlayout.compose.RawConstraintSet

/**
 * Holds the shared states and the scope that the content needs; each call to invoke composes one
 * pass of the placeholder layout.
 */
internal class ShimmerConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Writing the tracker lets the measure policy notice every recomposition of the content
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source already set by another path is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset runs before createRefs so that refs are handed out afresh on each pass instead of
        // continuing from the previous one.
        scope.reset()
        // Creates eight refs, one per placeholder; the destructuring order decides which ref each
        // name gets.
        val (imgAvatar, txtLevel, txtSince, txtUser, txtDesc, txtDetail, txtNote, boxBottom) = scope.createRefs()
        with(scope) {
            Box(
                modifier = Modifier
                    .constrainAs(imgAvatar) {
                        // The avatar is pinned to the top end corner, 12dp in from the end and
                        // 16dp down from the top, and anchors the chain of boxes below it.
                        end.linkTo(parent.end, margin = 12.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(txtUser) {
                        // Sits 8dp below the avatar with its end edge aligned to the avatar's end.
                        top.linkTo(imgAvatar.bottom, margin = 8.dp)
                        end.linkTo(imgAvatar.end)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(txtLevel) {
                        // Bottom-aligned with txtUser and placed 5dp before its start, so the two
                        // sit side by side on one row.
                        bottom.linkTo(txtUser.bottom)
                        end.linkTo(txtUser.start, margin = 5.dp)
                    }
                    .clip(MaterialTheme.shapes.small)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(txtSince) {
                        // Hangs directly under txtLevel and shares its end edge.
                        top.linkTo(txtLevel.bottom)
                        end.linkTo(txtLevel.end)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(txtDesc) {
                        top.linkTo(txtSince.bottom, margin = 16.dp)
                        // Width is 76% of the parent, so a 300dp wide layout gives 228dp; only the
                        // top edge is linked here.
                        width = Dimension.percent(0.76f)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(txtDetail) {
                        // txtDetail and txtNote stack 8dp apart, each starting at the start edge
                        // of the box above, which leads back to txtDesc's start.
                        top.linkTo(txtDesc.bottom, margin = 8.dp)
                        start.linkTo(txtDesc.start)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(txtNote) {
                        top.linkTo(txtDetail.bottom, margin = 8.dp)
                        start.linkTo(txtDetail.start)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(boxBottom) {
                        // The bottom box starts 12dp from the parent start and 16dp under txtNote.
                        top.linkTo(txtNote.bottom, margin = 16.dp)
                        start.linkTo(parent.start, margin = 12.dp)
                    }
                    .clip(MaterialTheme.shapes.small)
                    .shimmerEffect()
            )
        }
        // Keyed on scope and channel, so the same updater is reused across recompositions until
        // either of them changes.
        val remeasurePassContent = remember(scope, channel) {
            ConstraintSetUpdater(
                scope, start, end, channel
            )
        }
        // SideEffect runs the updater after each successful composition, after the constraints
        // above have been declared.
        SideEffect(remeasurePassContent)
    }

}

/**
 * Follows the same steps as the class, but with seven placeholders, and it hands on the snapshot
 * itself instead of through an updater.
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

        // Each constraint block is remembered and keyed on the refs it reads, so the same block
        // object is reused while those refs stay equal. leftCircle's block has no key and is kept
        // for the whole composition.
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

        // This block reads both leftCircle and leftThinBar, so it is keyed on both.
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
                    // Linking both start and end to leftThinBar centres this fixed 60x12dp bar
                    // horizontally on it, level with the top of rightThickBar.
                    top.linkTo(rightThickBar.top)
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
                    // With start and end both 16dp inside the parent and fillToConstraints, the
                    // bar spans the parent width minus 32dp, so 360dp gives 328dp. The bottom link
                    // ties the parent's bottom edge to this bar.
                    top.linkTo(rightCircle.bottom, margin = 16.dp)
                    this.start.linkTo(parent.start, margin = 16.dp)
                    this.end.linkTo(parent.end, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.value(8.dp)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
    }

    // Remembered per scope and channel, so the same lambda instance is passed to SideEffect on
    // each pass.
    val activeSet = remember(scope, channel) {
        {
            // Wraps a clone of the scope's container object as this pass's constraint set.
            val set = RawConstraintSet(scope.containerObject.clone())
            // Once both start and end exist, every new set goes over the channel. trySend never
            // suspends; it returns a failed result instead of waiting when the channel cannot take
            // the set.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                // On a pass where either state is null, the same set becomes both start and end,
                // so the two hold the same set.
                start.value = set
                end.value = start.value
            }
        }
    }
    // Runs after every successful composition of this content.
    SideEffect(activeSet)
}
