/*
 * Composes the placeholder (shimmer) content for a city card inside a ConstraintLayout scope and
 * captures the constraints that composition produces. Each invocation marks the content as run,
 * resets the scope and declares fresh references. It then lays out a logo, name and tag box plus a
 * divider. After composition it clones the scope's constraints and either seeds both the start and
 * end sets or pushes the clone through the channel.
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
 * Content of the city card shimmer's constraint layout: three shimmer boxes and a divider.
 * After each composition the resulting constraint set is either stored as the initial set
 * or sent through [channel].
 */
private class CityCardShimmerConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val startSet: MutableState<RawConstraintSet?>,
    private val endSet: MutableState<RawConstraintSet?>
) {
    @Composable
    operator fun invoke() {
        // Writing this state on every invocation records a write each time the content runs, so
        // anything reading contentTracker sees every pass.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any other value already set is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset must come before createRefs, or references and links from the previous pass would
        // pile up in the scope.
        scope.reset()
        val (refShimmerCityLogo,
            refShimmerCityName,
            refShimmerCityTag,
            refShimmerCityDivider) = scope.createRefs()
        with(scope) {
            // Linking both top and bottom to the parent centres the 24dp logo vertically.
            Box(modifier = Modifier.constrainAs(refShimmerCityLogo) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)
            }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect())
            Box(modifier = Modifier.constrainAs(refShimmerCityName) {
                start.linkTo(refShimmerCityLogo.end,12.dp)
                top.linkTo(parent.top,16.dp)
                width = Dimension.value(180.dp)
                height = Dimension.value(18.dp)
            }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect())
            Box(modifier = Modifier.constrainAs(refShimmerCityTag) {
                start.linkTo(refShimmerCityName.start)
                // The tag hangs 4dp below the name and shares its start edge, so moving the name
                // moves the tag too.
                top.linkTo(refShimmerCityName.bottom,4.dp)
                width = Dimension.value(150.dp)
                height = Dimension.value(14.dp)
            }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect())
            HorizontalDivider(
                modifier = Modifier.constrainAs(refShimmerCityDivider,
                    cityCardDividerConstraint(refShimmerCityTag)),
                color = MaterialTheme.colorScheme.outline)
        }
        val scope = scope
        val channel = channel
        SideEffect {
            // The container is cloned so that a later reset of the scope cannot change a set that
            // has already been stored or sent.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // On the first pass, or whenever either set is null, start and end become the same
            // set. Later sets go through trySend, which does not suspend, and its failure result
            // is ignored.
            if (startSet.value == null || endSet.value == null) {
                startSet.value = constraintSet
                endSet.value = startSet.value
            } else {
                channel.trySend(constraintSet)
            }
        }
    }
}
