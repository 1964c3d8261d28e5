/*
 * Draws the loading placeholder of a large space card in a ConstraintLayout as clipped shimmering
 * boxes for the image, name, capacity, location and rates. Each composition marks the content
 * recomposed, resets the shared scope, rebuilds two guidelines and all references, and constrains
 * each box. The membership id and screen type choose between four membership rows and a blank
 * spacer. A remembered ConstraintSetUpdater then runs as a SideEffect.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import kotlinx.coroutines.channels.Channel

/**
 * The constructor takes the state a ConstraintLayout shares with its content: membershipId and
 * spaceScreenType only choose the closing rows, while start, end and channel are only handed on to
 * the ConstraintSetUpdater.
 */
internal class MembershipLargeSpaceCardShimmerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val membershipId: String?,
    private val spaceScreenType: SpaceType
) {
    @Composable
    operator fun invoke() {
        // Signals the layout that the content has been (re)composed
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; any other value set earlier is left
        // untouched.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the scope recorded in the previous pass, so the guidelines and references
        // below are created afresh on every recomposition instead of piling up.
        scope.reset()
        // Both guidelines sit space16 in from the parent edges, so the full-width image is the
        // parent width minus twice that inset.
        val createStartAnchor = scope.createGuidelineFromStart(MaterialTheme.space.space16)
        val createEndAnchor = scope.createGuidelineFromEnd(MaterialTheme.space.space16)

        val (spaceImage, spaceName, spaceCapacity, spaceLocation,
            spaceHourlyRate, spaceMembershipRate, horizontalChain, spaceMembershipTitle,
            spaceReviewRating, space) = scope.createRefs()
        with(scope) {
            Box(
                modifier = Modifier
                    .constrainAs(spaceImage) {
                        // Inside constrainAs, start and end are the anchors of the constrained
                        // box, not the class properties of the same names.
                        start.linkTo(createStartAnchor)
                        end.linkTo(createEndAnchor)
                        top.linkTo(parent.top, 16.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(190.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall).shimmerEffect(),
            )

            Box(
                modifier = Modifier
                    .constrainAs(spaceName) {
                        start.linkTo(createStartAnchor)
                        top.linkTo(spaceImage.bottom, 14.dp)
                        width = Dimension.value(192.dp)
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall).shimmerEffect(),
            )

            Box(
                modifier = Modifier
                    .constrainAs(spaceCapacity) {
                        start.linkTo(createStartAnchor)
                        top.linkTo(spaceName.bottom, 10.dp)
                        width = Dimension.value(24.dp)
                        height = Dimension.value(24.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall).shimmerEffect(),
            )

            Box(
                modifier = Modifier
                    .constrainAs(spaceLocation) {
                        // Placed 6.dp after the 24.dp capacity box, so it begins 30.dp past the
                        // start guideline; linking top and bottom to that box centres the 16.dp
                        // bar, leaving 4.dp above and below.
                        start.linkTo(spaceCapacity.end, 6.dp)
                        top.linkTo(spaceCapacity.top)
                        bottom.linkTo(spaceCapacity.bottom)
                        width = Dimension.value(160.dp)
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall).shimmerEffect(),
            )

            Box(
                modifier = Modifier
                    .constrainAs(spaceHourlyRate) {
                        start.linkTo(spaceLocation.start)
                        top.linkTo(spaceLocation.bottom, 6.dp)
                        width = Dimension.value(40.dp)
                        height = Dimension.value(24.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall).shimmerEffect(),
            )

            // The membership rows are drawn only when an id is present and the screen type is
            // MrCrType; a null id or any other type falls to the spacer.
            if (membershipId != null && spaceScreenType == SpaceType.MrCrType) {
                // This box gets no Dimension in its constraints, so its size comes from the width
                // and height modifiers, space100 by space12.
                Box(
                    modifier = Modifier
                        .constrainAs(spaceMembershipRate) {
                            start.linkTo(spaceCapacity.start)
                            top.linkTo(spaceHourlyRate.bottom, 10.dp)
                        }
                        .width(MaterialTheme.space.space100)
                        .height(MaterialTheme.space.space12)
                        .clip(MaterialTheme.shapes.extraSmall).shimmerEffect(),
                )

                Box(
                    modifier = Modifier
                        .constrainAs(horizontalChain) {
                            start.linkTo(spaceMembershipRate.start)
                            top.linkTo(spaceMembershipRate.bottom, 6.dp)
                            width = Dimension.value(120.dp)
                            height = Dimension.value(16.dp)
                        }
                        .clip(MaterialTheme.shapes.extraSmall).shimmerEffect(),
                )

                Box(
                    modifier = Modifier
                        .constrainAs(spaceMembershipTitle) {
                            top.linkTo(horizontalChain.bottom, 2.dp)
                            start.linkTo(horizontalChain.start)
                            width = Dimension.value(80.dp)
                            height = Dimension.value(12.dp)
                        }
                        .clip(MaterialTheme.shapes.extraSmall).shimmerEffect(),
                )

                // Centred vertically on the 120.dp bar and starting 6.dp after its end, so it sits
                // 126.dp past that bar's start.
                Box(
                    modifier = Modifier
                        .constrainAs(spaceReviewRating) {
                            top.linkTo(horizontalChain.top)
                            bottom.linkTo(horizontalChain.bottom)
                            start.linkTo(horizontalChain.end, 6.dp)
                            width = Dimension.value(40.dp)
                            height = Dimension.value(16.dp)
                        }
                        .clip(MaterialTheme.shapes.extraSmall).shimmerEffect(),
                )

            } else {
                // Without clip or shimmer this box draws nothing; its top and bottom links with a
                // fixed 24.dp height keep room below the hourly rate when the membership rows are
                // absent.
                Box(
                    modifier = Modifier
                        .constrainAs(space) {
                            top.linkTo(spaceHourlyRate.bottom)
                            bottom.linkTo(parent.bottom)
                            height = Dimension.value(24.dp)
                        },
                )
            }
        }
        // Keyed on scope and channel, so the same updater instance is kept across recompositions
        // until either of them changes.
        val sideEffect = remember(scope, channel) {
            ConstraintSetUpdater(
                scope,
                start,
                end,
                channel
            )
        }
        // SideEffect runs the updater after every successful composition, once the constraints
        // above have been recorded into the scope.
        SideEffect(
            effect = sideEffect
        )
    }
}
