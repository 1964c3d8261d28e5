/*
 * Builds the loading placeholder for a desk offer inside a constraint layout scope. It draws a
 * circular image box followed by a vertical stack of shimmering bars. Each bar is positioned by a
 * constraint object that points at the bar above it. The composable also writes a tracker state
 * and tags the composition source. After each applied composition it publishes the scope through
 * two states and signals a channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.foundation.layout.size
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

@Composable
private fun DeskOfferShimmerConstraintLayout(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Unit>,
    start: MutableState<Any>,
    end: MutableState<Any>
) {
    // Written on every pass through this content, before any layout reference is created.
    contentTracker.value = Unit

    // Only an Unknown source is changed to Content; any other value already stored is kept.
    if (compositionSource.value == CompositionSource.Unknown)
        compositionSource.value = CompositionSource.Content

    with(scope) {
        // The scope is reset before createRefs so each composition hands out the references anew
        // instead of adding to those from the last pass.
        reset()
        val (
            deskImage,
            textDeskType,
            textBuilding,
            textBuildingSecond,
            textAddress,
            textCoworking,
            textFee,
            textPricingDate,
            previewTop
        ) = createRefs()
        // The image anchors the chain: 16dp below the parent's top at its start, sized by space50
        // and clipped to a circle.
        Box(
            modifier = Modifier
                .size(MaterialTheme.space.space50)
                .constrainAs(deskImage, DeskOfferShimmerStartTop)
                .clip(CircleShape)
                .shimmerEffect()
        )
        // Each constraint object is remembered on the reference it points at, so it is rebuilt
        // only when that reference changes.
        Box(
            modifier = Modifier
                .constrainAs(textDeskType, remember(deskImage) { DeskOfferShimmerImageBelow(deskImage) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        Box(
            modifier = Modifier
                .constrainAs(textBuilding, remember(textDeskType) { DeskOfferShimmerTextFirst(textDeskType) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        Box(
            modifier = Modifier
                .constrainAs(textBuildingSecond, remember(textBuilding) { DeskOfferShimmerTextSecond(textBuilding) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        // From here the bars sit 5dp apart instead of 12dp and span the bar above; e.g. the
        // address bar's top is textBuildingSecond's bottom plus 5dp, and it is 12dp tall.
        Box(
            modifier = Modifier
                .constrainAs(textAddress, remember(textBuildingSecond) { DeskOfferShimmerTextDescription(textBuildingSecond) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        Box(
            modifier = Modifier
                .constrainAs(textCoworking, remember(textAddress) { DeskOfferShimmerTextDescription(textAddress) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        Box(
            modifier = Modifier
                .constrainAs(textFee, remember(textCoworking) { DeskOfferShimmerTextDescription(textCoworking) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        Box(
            modifier = Modifier
                .constrainAs(textPricingDate, remember(textFee) { DeskOfferShimmerTextDescription(textFee) })
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        // Constrained to textFee, the same reference textPricingDate uses, and clipped with the
        // small shape rather than extraSmall.
        Box(
            Modifier
                .constrainAs(previewTop, remember(textFee) { DeskOfferShimmerTextDescription(textFee) })
                .clip(MaterialTheme.shapes.small)
                .shimmerEffect()
        )
        // Remembered on scope and channel, so the callback keeps one identity while those two stay
        // the same.
        val onContentChanged: () -> Unit = remember(scope, channel) {
            {
                start.value = scope
                end.value = scope
                channel.trySend(Unit)
            }
        }
        // SideEffect runs the callback after each successful composition, so the states get the
        // scope and the channel is signalled only once this content is applied; trySend does not
        // suspend and its result is ignored.
        SideEffect(onContentChanged)
    }
}
