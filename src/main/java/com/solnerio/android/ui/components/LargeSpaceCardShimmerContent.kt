/*
 * Draws a loading placeholder for a large space card inside a ConstraintLayout. Grey shimmer boxes
 * stand in for the image, name, type, price and footer, stacked top to bottom, with each box
 * anchored to the one placed before it. Which trailing boxes follow depends on spaceScreenType and
 * membershipId. LargeSpaceCardShimmerContent holds the shared states and scope; when invoked as a
 * composable lambda it runs Content, which fills the scope and then hands start, end and channel
 * to a side effect object.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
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

import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType

import kotlinx.coroutines.channels.Channel

@Composable
private fun LargeSpaceCardShimmerContent.Content() = with(scope) {
    // Writes the tracker state on every run of this content, before anything is laid out.
    contentTracker.value = Unit
    // Only the first run moves the source from Unknown to Content; any value already set elsewhere
    // is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Resets the scope so the guidelines and references below are created again for this run.
    scope.reset()
    val startGuideline = createGuidelineFromStart(MaterialTheme.space.space16)
    val endGuideline = createGuidelineFromEnd(MaterialTheme.space.space16)
    // Ten references come back in declaration order; textMetro is only passed as an anchor for
    // moreServices and has no composable of its own here.
    val (spaceImages, spaceName, spaceType, price, footer,
        textMetro, end, end2, below, moreServices) = createRefs()
    // The image block spans the two guidelines, and every later box is anchored, directly or
    // through a chain, to this one.
    Box(
        modifier = Modifier
            .constrainAs(
                ref = spaceImages,
                constrainBlock = StartEndGuidelinesConstraint(
                    startGuideline = startGuideline,
                    endGuideline = endGuideline
                )
            )
            .clip(shape = MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )
    Box(
        modifier = Modifier
            .constrainAs(
                ref = spaceName,
                constrainBlock = SpaceImagesConstraint(
                    startGuideline = startGuideline,
                    spaceImages = spaceImages
                )
            )
            .clip(shape = MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )
    Box(
        modifier = Modifier
            .constrainAs(
                ref = spaceType,
                constrainBlock = SpaceNameConstraint(
                    startGuideline = startGuideline,
                    spaceName = spaceName
                )
            )
            .clip(shape = MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )
    Box(
        modifier = Modifier
            .constrainAs(
                ref = price,
                constrainBlock = ConstrainPriceBelow(spaceType = spaceType)
            )
            .clip(shape = MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )
    Box(
        modifier = Modifier
            .constrainAs(
                ref = footer,
                constrainBlock = ConstrainFooterBelow(
                    price = price,
                    spaceScreenType = spaceScreenType
                )
            )
            .clip(shape = MaterialTheme.shapes.extraSmall)
            .shimmerEffect()
    )
    // A multi-location card without a membership gets only the moreServices box, with no clip or
    // shimmer, and none of the trailing shimmer boxes.
    if (spaceScreenType == SpaceType.MultiLocationType && membershipId == null) {
        Box(
            modifier = Modifier.constrainAs(
                ref = moreServices,
                constrainBlock = TextMetroConstraint(
                    textMetro = textMetro
                )
            )
        )
    } else {
        // MrCr cards fill the end slot under the footer with an empty Spacer instead of shimmer
        // boxes.
        if (spaceScreenType == SpaceType.MrCrType) {
            Spacer(modifier = Modifier.constrainAs(
                ref = end,
                constrainBlock = ConstrainMrCrTrailing(
                    bottomReference = footer
                )
            ))
        } else {
            // Other types chain three shimmer boxes: end under the footer, end2 placed from end,
            // and below from end2.
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = end,
                        constrainBlock = ConstrainStartFromAnchor(
                            start = startGuideline,
                            bottomReference = footer
                        )
                    )
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = end2,
                        constrainBlock = ConstrainEndFromAnchor(
                            start = startGuideline,
                            end = end
                        )
                    )
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .constrainAs(
                        ref = below,
                        constrainBlock = ConstrainBelowReference7(
                            end2 = end2
                        )
                    )
                    .clip(shape = MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
        }
    }

    // The local `end` reference shadows the state, so the state is read through the receiver
    SideEffect(
        effect = remember(scope, channel) {
            // Remembered by scope and channel, so the same effect object is passed to SideEffect
            // on each recomposition until one of them changes.
            LargeSpaceCardShimmerSideEffect(
                scope = scope,
                start = start,
                end = this@Content.end,
                channel = channel
            )
        }
    )
}

/**
 * Bundles the state the content needs; being a composable function type, it can be passed wherever
 * a composable lambda is expected, and it runs Content when invoked.
 */
internal class LargeSpaceCardShimmerContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val spaceScreenType: SpaceType,
    val membershipId: String?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = this@LargeSpaceCardShimmerContent.Content()
}
