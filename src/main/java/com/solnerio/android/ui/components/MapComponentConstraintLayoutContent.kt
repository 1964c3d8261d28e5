/*
 * Composes the map component's content inside a ConstraintLayout scope: a full-size background
 * image, then either a location pin with its name or a looping Lottie map animation. After each
 * composition it takes a copy of the constraints the scope has collected. The first copy seeds the
 * shared start and end states, and later copies are sent on the channel. The caller owns the
 * states, the composition-source reference and the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class MapComponentConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val locationName: String?,
) {
    @Composable
    operator fun invoke() {
        // Assigns contentTracker on every run of this content; readers are notified only if the
        // state's equality policy treats a repeated Unit as a change.
        contentTracker.value = Unit
        // The source is set to Content only while it is still Unknown, so a value that was set
        // earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears the refs from the previous pass so that createRefs below hands out the same
            // references on each recomposition instead of adding new ones.
            reset()
            // The animation ref is constrained only when locationName is null, and location only
            // when it is not; the unused ref stays unconstrained.
            val (background, animation, location) = createRefs()
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.map),
            )
            // Int.MAX_VALUE iterations keeps the animation looping for as long as it is shown.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = Int.MAX_VALUE,
            )
            Image(
                painterResource(id = R.drawable.location_pick_background),
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier.constrainAs(background) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
            )
            // A non-null locationName replaces the animation with a pin icon above the name,
            // centred vertically between top and bottom and kept 24dp from each side.
            if (locationName != null) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.constrainAs(
                        location
                    ) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start, 24.dp)
                        end.linkTo(parent.end, 24.dp)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                ) {
                    Image(
                        painterResource(id = R.drawable.ic_location_32),
                        contentDescription = "",
                        modifier = Modifier
                            .size(
                                MaterialTheme.space.space64,
                            ),
                    )
                    Text(
                        text = locationName,
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                }
            } else {
                // Progress is passed as a lambda, so LottieAnimation reads the animated value
                // itself and each frame does not recompose this block.
                LottieAnimation(
                    composition,
                    { progress },
                    modifier = Modifier.constrainAs(animation, MapComponentConstraints),
                )
            }
            // SideEffect runs after each successful composition; remember keeps one lambda across
            // passes and makes a new one only when scope or channel changes.
            SideEffect(
                remember(scope, channel) {
                    {
                        // First pass seeds both states; later passes hand the new set to the channel
                        val newSet = RawConstraintSet(containerObject.clone())
                        if (start.value == null || end.value == null) {
                            start.value = newSet
                            end.value = start.value
                        } else {
                            // trySend does not suspend, which is needed because a SideEffect body
                            // is not a coroutine.
                            channel.trySend(newSet)
                        }
                    }
                }
            )
        }
    }
}
