/*
 * Builds the content of one trendy-space card inside a ConstraintLayout scope. It shows a
 * background image, an optional sticker, the name, address, distance, a row of passes, the
 * starting price and an availability note, and each element is anchored to ones created before it.
 * Each invocation marks the content tracker, records the composition source, clears the scope and
 * recreates every reference before emitting children. It then registers a side effect built by
 * sideEffectFor from the scope, the start and end states and the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse

import kotlinx.coroutines.channels.Channel

/**
 * Used as a composable lambda, so the caller supplies the shared states, the channel and the
 * scope, and each composition calls invoke.
 */
internal class TrendySpaceCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val startState: MutableState<Any?>,
    private val endState: MutableState<Any?>,
    private val trendySpace: TrendySpaceResponse,
    private val spaceDistanceMtr: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigned on every invocation, before any layout work in this call.
        contentTracker.value = Unit
        // Only the value Unknown is replaced with Content, and any other value already set is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope so that the createRefs call below starts fresh on each invocation.
        scope.reset()
        with(scope) {
            // Eleven references are created on every pass, and fssStickerRef is created even when
            // the sticker below is not drawn.
            val (
                cardBgRef,
                fssStickerRef,
                nameRef,
                addressRef,
                locationImgRef,
                distanceRef,
                passesRef,
                startsFromRef,
                priceRef,
                slashDayRef,
                subjectedToSpaceRef
            ) = createRefs()
            // The background spans the parent's full width at a fixed 90dp height, and its url is
            // null when images is null or empty.
            ShowImageFromUrl(
                Modifier
                    .constrainAs(cardBgRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(90.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall),
                url = trendySpace.images?.firstOrNull(),
            )
            // The sticker appears only for isFss spaces and sits 4dp inside the background's
            // bottom-start corner.
            if (trendySpace.isFss) {
                Image(
                    painterResource(R.drawable.ic_choice),
                    contentDescription = null,
                    Modifier
                        .constrainAs(fssStickerRef) {
                            start.linkTo(cardBgRef.start, 4.dp)
                            bottom.linkTo(cardBgRef.bottom, 4.dp)
                        }
                )
            }
            Text(
                text = trendySpace.name,
                modifier = Modifier.constrainAs(nameRef) {
                    // With preferredWrapContent and a horizontal bias of 0, the name takes its
                    // text width up to the 8dp insets and stays left-aligned, and maxLines keeps
                    // it on one line.
                    width = Dimension.preferredWrapContent
                    start.linkTo(cardBgRef.start, 8.dp)
                    end.linkTo(cardBgRef.end, 8.dp)
                    top.linkTo(cardBgRef.top, 8.dp)
                    horizontalBias = 0f
                },
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
            // Setting both minLines and maxLines to 2 makes the address always take two lines, so
            // the elements anchored below it do not move with the address length.
            Text(
                text = trendySpace.address,
                modifier = Modifier.constrainAs(addressRef) {
                    width = Dimension.fillToConstraints
                    start.linkTo(nameRef.start)
                    top.linkTo(nameRef.bottom, 4.dp)
                    horizontalBias = 0f
                },
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Normal,
                maxLines = 2,
                minLines = 2,
                style = MaterialTheme.typography.labelSmall
            )
            // The top and bottom links center the icon vertically on the address block, 2dp past
            // its end.
            Image(
                painterResource(R.drawable.ic_location_outlined),
                contentDescription = null,
                Modifier
                    .constrainAs(locationImgRef) {
                        start.linkTo(addressRef.end, 2.dp)
                        top.linkTo(addressRef.top)
                        bottom.linkTo(addressRef.bottom)
                    }
            )
            // The distance follows the icon directly and is centered on it vertically.
            Text(
                text = spaceDistanceMtr,
                modifier = Modifier.constrainAs(distanceRef) {
                    start.linkTo(locationImgRef.end)
                    top.linkTo(locationImgRef.top)
                    bottom.linkTo(locationImgRef.bottom)
                    horizontalBias = 0f
                },
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall
            )
            // Only the end of the pass row is linked, to the distance text's end, and its items
            // come from passesContent with space4 between them.
            LazyRow(
                modifier = Modifier.constrainAs(passesRef) {
                    end.linkTo(distanceRef.end)
                    width = Dimension.wrapContent
                    horizontalBias = 0f
                },
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4),
                verticalAlignment = Alignment.CenterVertically,
                content = passesContent(trendySpace)
            )
            // The label is constrained between the icon's start and the pass row's start, and with
            // verticalBias .5 it is centered between the icon's top and the pass row's top.
            Text(
                text = stringResource(R.string.starts_from),
                modifier = Modifier.constrainAs(startsFromRef) {
                    start.linkTo(locationImgRef.start)
                    top.linkTo(locationImgRef.top)
                    end.linkTo(passesRef.start, 4.dp)
                    bottom.linkTo(passesRef.top)
                    horizontalBias = 0f
                    verticalBias = .5f
                },
                style = MaterialTheme.typography.labelSmall
            )
            // The text uses the first pass's actualAmount. With an empty passes list, or a null at
            // any step, the safe calls give null and the text falls back to not_available.
            Text(
                text = trendySpace.passes.firstOrNull()?.passAmount?.actualAmount?.let {
                    stringResource(R.string.price_format_double, it)
                } ?: stringResource(R.string.not_available),
                modifier = Modifier.constrainAs(priceRef) {
                    start.linkTo(startsFromRef.start)
                    // The -1dp margin pulls the price up against the label.
                    top.linkTo(startsFromRef.bottom, (-1).dp)
                },
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = stringResource(R.string.slash_day),
                modifier = Modifier.constrainAs(slashDayRef) {
                    // Aligning the bottoms makes the smaller /day text sit on the same bottom edge
                    // as the price.
                    start.linkTo(priceRef.end, 4.dp)
                    bottom.linkTo(priceRef.bottom)
                },
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            Text(
                text = stringResource(R.string.price_subjected_to_space_availability),
                modifier = Modifier.constrainAs(subjectedToSpaceRef) {
                    // The note begins under the /day text rather than under the price, and
                    // fontSize overrides the size from the style.
                    start.linkTo(slashDayRef.start)
                    top.linkTo(priceRef.bottom)
                },
                fontSize = MaterialTheme.font.font8,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // The effect is rebuilt only when scope or channel changes, and otherwise the remembered
        // instance is reused across recompositions.
        val effectContext = remember(
            key1 = scope,
            key2 = channel
        ) {
            sideEffectFor(scope, startState, endState, channel)
        }
        // SideEffect runs the effect after every successful composition of this content.
        SideEffect(effectContext)
    }
}
