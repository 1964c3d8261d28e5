/*
 * Draws a loading placeholder for a space card inside a ConstraintLayout scope: seven boxes with
 * the shimmerEffect modifier, stacked so that each one below the title is anchored to the box
 * above it. Each pass first flags the tracker and composition source, then calls reset and creates
 * new refs before it declares any box. After composition is applied, a side effect copies the
 * scope's constraints. The first copy fills both startState and endState, and later copies go to
 * the channel.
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
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Composable
private fun SpaceCardShimmerContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<ConstraintSet>,
    startState: MutableState<ConstraintSet?>,
    endState: MutableState<ConstraintSet?>,
) = with(scope) {
    contentTracker.value = Unit
    // Only Unknown is overwritten, so a source that something else has already set is kept.
    if (compositionSource.value === CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // This clears the refs and constraints from the last pass, so createRefs and constrainAs start
    // fresh instead of adding to stale ones.
    reset()
    // The seven refs are used in this order, each box below the title hanging off the one declared
    // before it.
    val (titleRef, iconRef, metaRef, streakRef, spacerRef, clubRef, leagueRef) = createRefs()

    Box(
        modifier = Modifier
            .constrainAs(titleRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                // With both sides linked to the parent, fillToConstraints makes the bar as wide as
                // the parent and a fixed 79dp tall.
                width = Dimension.fillToConstraints
                height = Dimension.value(79.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(iconRef) {
                // This is the anchor for the column below: 12dp in from the title's left edge and
                // 12dp under its bottom.
                start.linkTo(titleRef.start, margin = 12.dp)
                top.linkTo(titleRef.bottom, margin = 12.dp)
                width = Dimension.value(38.dp)
                height = Dimension.value(17.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(metaRef) {
                start.linkTo(iconRef.start)
                top.linkTo(iconRef.bottom, margin = 7.dp)
                // The start comes from the icon at 12dp and the end is 12dp from the parent's end,
                // so the width is the parent width minus 24dp.
                end.linkTo(parent.end, margin = 12.dp)
                width = Dimension.fillToConstraints
                height = Dimension.value(10.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(streakRef) {
                start.linkTo(metaRef.start)
                top.linkTo(metaRef.bottom, margin = 7.dp)
                end.linkTo(parent.end, margin = 12.dp)
                width = Dimension.fillToConstraints
                height = Dimension.value(10.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(spacerRef) {
                // Every box after the icon shares its left edge, because each start links to the
                // start of the box above.
                start.linkTo(streakRef.start)
                top.linkTo(streakRef.bottom, margin = 8.dp)
                width = Dimension.value(40.dp)
                height = Dimension.value(8.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(clubRef) {
                start.linkTo(spacerRef.start)
                top.linkTo(spacerRef.bottom, margin = 12.dp)
                width = Dimension.value(100.dp)
                height = Dimension.value(10.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    Box(
        modifier = Modifier
            .constrainAs(leagueRef) {
                start.linkTo(clubRef.start)
                top.linkTo(clubRef.bottom, margin = 12.dp)
                width = Dimension.value(60.dp)
                height = Dimension.value(10.dp)
            }
            .clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )

    // Hands the current constraints back to the layout once composition has been applied
    SideEffect(
        remember(scope, channel) {
            {
                // A clone, because the scope is reset and rebuilt on the next composition.
                val constraintSet = RawConstraintSet(scope.containerObject.clone())
                // On the first pass start and end get the same set; later sets go through the
                // channel.
                if (startState.value == null || endState.value == null) {
                    startState.value = constraintSet
                    // Both states share one set on the first pass, so the start and end layouts
                    // match.
                    endState.value = startState.value
                } else {
                    // trySend never suspends. If the channel cannot take the set, the call just
                    // returns a failed result, which is not checked here.
                    channel.trySend(constraintSet)
                }
            }
        }
    )
}
