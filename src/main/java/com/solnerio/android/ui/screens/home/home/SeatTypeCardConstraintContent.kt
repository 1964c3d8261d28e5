/*
 * Emits the content of a seat-type offering card inside a ConstraintLayout scope: a name, a
 * one-line description, a gradient price chip and an image, each placed against the parent or its
 * neighbours. The class is itself a composable lambda. Each run updates the shared tracker and
 * composition source, resets the scope, recreates the references and constraints, and then
 * registers a side effect built from the scope, the start and end constraint-set states and the
 * channel. The side effect runs only after the composition succeeds, so it sees the constraints
 * declared in this pass.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.space.OfferingResponse
import kotlinx.coroutines.channels.Channel

internal class SeatTypeCardConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope : ConstraintLayoutScope,
    private val channel : Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val offer : OfferingResponse
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, so a source that was already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the constraints and reference ids from the previous pass before createRefs runs
        // again, so repeated compositions don't pile up stale references.
        scope.reset()
        with(scope) {
            val (offeringName, offeringDescription, startsAtCard, offeringImage) = createRefs()
            Text(
                modifier = Modifier.constrainAs(offeringName){
                    // The name sits 8dp from the parent's start and 16dp from its top, and
                    // fillToConstraints bounds its width between the parent's start and end.
                    start.linkTo(parent.start, 8.dp)
                    top.linkTo(parent.top, 16.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                text = offer.offeringName,
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = MaterialTheme.font.font18
            )
            Text(
                modifier = Modifier.constrainAs(offeringDescription){
                    start.linkTo(parent.start, 8.dp)
                    // The description is stacked 3dp under the name and shares its horizontal
                    // bounds; maxLines keeps it to a single line.
                    top.linkTo(offeringName.bottom, 3.dp)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                text = offer.description,
                lineHeight = MaterialTheme.font.font10,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
            )
            // The price chip sits 8dp under the description, behind a left-to-right gradient that
            // fades from primary at 60% alpha to fully transparent.
            Box(modifier = Modifier.constrainAs(startsAtCard){
                start.linkTo(parent.start,8.dp)
                top.linkTo(offeringDescription.bottom,8.dp)
                width = Dimension.fillToConstraints
            }.background(
                shape = MaterialTheme.shapes.medium,
                brush = Brush.horizontalGradient(
                    listOf(
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
                        MaterialTheme.colorScheme.primary.copy(alpha = 0f)
                    )
                )
            ), contentAlignment = Alignment.TopStart){
                // The string template puts startingFrom straight after the rupee sign, so a value
                // of 499 shows as "Starts at ₹499".
                Text("Starts at ₹${offer.startingFrom}", style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.ExtraBold, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(horizontal = MaterialTheme.space.space8, vertical = MaterialTheme.space.space4))
            }
            ShowImageFromUrl(
                url = offer.offeringImage,
                modifier = Modifier
                    .constrainAs(offeringImage){
                        // The image's top lines up with the price chip's top, and it is pinned to
                        // the parent's end and bottom at a fixed size that does not depend on the
                        // text.
                        top.linkTo(startsAtCard.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.value(98.42.dp)
                        height = Dimension.value(93.75.dp)
                    }.clip(MaterialTheme.shapes.medium)
            )
        }
        // remember keeps one instance while scope and channel stay the same; start and end are not
        // keys, so swapping only those states reuses the old instance.
        SideEffect(
            remember(scope, channel) {
                SeatTypeCardConstraintSet(
                    scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
