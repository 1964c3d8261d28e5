/*
 * Builds a loading placeholder inside a ConstraintLayout scope: seventeen shimmering clipped boxes
 * and one divider, most of them anchored to an earlier element through the ShimmerConstraints
 * helpers. The owner calls the class as a composable. Each call marks the content as read, records
 * where the composition came from, clears the scope, and creates and places the references. After
 * composition commits, it captures the scope's container object as a RawConstraintSet. That
 * snapshot either fills the start and end states or is pushed into the channel for whatever reads
 * it.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.HorizontalDivider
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
 * All six fields are state shared with the owner. The tracker and composition source are written
 * on every invocation, and the two constraint-set states are filled on the first pass only.
 */
internal class ShimmerConstraintLayoutContent (
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
){
    @Composable
    operator fun invoke() {
        // Assigning the tracker ties this composition to that state. The source moves from Unknown
        // to Content only while it is still Unknown, so a source the owner set earlier is left
        // unchanged.
        contentTracker.value = Unit; if (compositionSource.value ===
            CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first means this pass declares its references and constraints from nothing
        // instead of adding to those of the previous pass.
        scope.reset(); with(scope) {
            // The two destructured groups give 10 + 8 = 18 references: one for each of the 17
            // boxes and one for the divider. The order of names here has no effect on placement.
            val (ttlTime, ttl, floating, startEnd, iMAGEView, resId, extraIcon, supressTime, name, profileTime) = scope.createRefs()
            val (rightRacingAssessment, chatIcon, chatTime, mainBtn, secondaryBtn, title, topPadding, publicView) = scope.createRefs()


            // This box anchors the whole chain. It is the only one whose constraints take no
            // reference, and every other element hangs off it directly or through other boxes.
            Box(
                modifier = Modifier
                    .constrainAs(iMAGEView,
                        ShimmerConstraints1,)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(ttlTime,  ShimmerConstraints2(iMAGEView))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(ttl,  ShimmerConstraints3(ttlTime))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(startEnd, ShimmerConstraints4(iMAGEView))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // This box is the only one clipped with the small shape; all the other boxes use
            // extraSmall.
            Box(
                modifier = Modifier
                    .constrainAs(resId, ShimmerConstraints5(startEnd))
                    .clip(MaterialTheme.shapes.small)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(floating, ShimmerConstraints6(resId))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(extraIcon, ShimmerConstraints7(floating))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(supressTime,  ShimmerConstraints8(extraIcon))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // This box has its constraints inline: its start is aligned with extraIcon's start,
            // its top sits 4 dp below extraIcon's bottom, and it is a fixed 16 × 16 dp square.
            Box(
                modifier = Modifier
                    .constrainAs(name) {
                        start.linkTo(extraIcon.start)
                        top.linkTo(extraIcon.bottom, margin = 4.dp)
                        width = Dimension.value(16.dp)
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(profileTime, ShimmerConstraints10(name))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // This box starts a second branch from resId, separate from the chain that runs
            // through floating, extraIcon and name.
            Box(
                modifier = Modifier
                    .constrainAs(rightRacingAssessment, ShimmerConstraints11(resId))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(chatIcon, ShimmerConstraints12(rightRacingAssessment))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // Like secondaryBtn, this box takes two references, so it depends on both chatIcon and
            // rightRacingAssessment.
            Box(
                modifier = Modifier
                    .constrainAs(chatTime,   ShimmerConstraints13(chatIcon,rightRacingAssessment))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(mainBtn,  ShimmerConstraints14(chatTime))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(secondaryBtn,  ShimmerConstraints15(mainBtn,chatTime))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(title,  ShimmerConstraints16(secondaryBtn))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Box(
                modifier = Modifier
                    .constrainAs(topPadding,  ShimmerConstraints17(chatIcon))
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // The divider is placed from topPadding. It has no clip or shimmer and is drawn in the
            // theme's outline color.
            HorizontalDivider(
                modifier = Modifier.constrainAs(publicView,  ShimmerConstraints18(topPadding)),
                color = MaterialTheme.colorScheme.outline,
            )
        }

        // The first pass seeds both start and end; later passes are sent through the channel.
        SideEffect {
            // SideEffect runs only after the composition has been applied, so the container object
            // already holds the constraints declared above.
            val constraintSet : RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // The set is seeded again if either state is null. end then receives the very same
            // instance as start, so the two compare identical until a later set arrives.
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = start.value
            } else {
                // trySend does not suspend. If the channel cannot take the set because it is full
                // or closed, that snapshot is lost, since the result is ignored.
                channel.trySend(constraintSet)
            }
        }
    }
}
