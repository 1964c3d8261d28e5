/*
 * Lays out the location backdrop in a ConstraintLayout. A cropped background image fills the
 * parent. On top of it goes a pin-and-name column when location is non-null, or a looping Lottie
 * animation when it is null. The Lottie composition and its progress are set up on every
 * composition, whichever branch is shown, so switching to the animation does not start a new load.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * The location screen's map backdrop. A known location shows a pin with its name; while there is
 * none, the map animation plays in its place.
 */
@Composable
fun MapComponent(
    modifier: Modifier = Modifier,
    location: String?
) {
    ConstraintLayout(modifier) {
        // Three refs are created, but each composition binds only background plus one of the other
        // two, depending on the branch taken.
        val (background, animation, locationRef) = createRefs()
        // The composition is loaded from a raw resource and is null until loading finishes. Until
        // then, LottieAnimation has nothing to draw.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.map))
        // iterations = Int.MAX_VALUE keeps the animation repeating for as long as it stays
        // composed.
        val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
        val sideInset = MaterialTheme.space.space24
        val animationSize = MaterialTheme.space.space120
        Image(
            painterResource(id = R.drawable.location_pick_background),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(background) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // With all four sides linked, fillToConstraints makes the image exactly the
                // parent's size. ContentScale.Crop then scales it to cover that area and clips the
                // overflow.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        )
        if (location != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.constrainAs(locationRef) {
                    top.linkTo(parent.top)
                    // The column's width is the parent's width less 24dp on each side. It is
                    // linked top and bottom but has no height dimension, so it wraps its content
                    // and is centred vertically.
                    start.linkTo(parent.start, sideInset)
                    end.linkTo(parent.end, sideInset)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
            ) {
                Image(
                    painterResource(id = R.drawable.ic_location_32),
                    contentDescription = "",
                    modifier = Modifier.size(MaterialTheme.space.space64)
                )
                Text(
                    text = location,
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
        } else {
            LottieAnimation(
                composition,
                { progress },
                modifier = Modifier.constrainAs(animation) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The animation is a fixed square, space120 on each side, and the four links
                    // centre it in the parent.
                    width = Dimension.value(animationSize)
                    height = Dimension.value(animationSize)
                }
            )
        }
    }
}
