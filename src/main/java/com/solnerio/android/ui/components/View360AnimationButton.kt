/*
 * Loads a Lottie composition from a raw resource and drives its progress in an endless loop. The
 * animation is shown beside a label inside a clickable Row, and a click builds a navigation route
 * from the encoded tour link.
 */
package com.solnerio.android.ui.components

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * The looping 360° animation with its label; a tap opens the virtual tour of tourLink. The link is
 * encoded so that it travels as one route segment.
 */
@Composable
fun View360AnimationButton(modifier: Modifier, navController: NavController, tourLink: String) {
    // The delegated composition stays null until the raw resource has been parsed.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.view360animation))
    // IterateForever keeps looping progress from 0 to 1 while this composable remains composed.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // Uri.encode escapes characters such as slashes, so a whole URL stays inside the single route
    // argument after VirtualTourScreen/.
    Row(
        modifier = modifier.clickable { navController.navigate("VirtualTourScreen/${Uri.encode(tourLink)}") },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Progress is passed as a lambda, so the animated value is read when drawing, and the box
        // is fixed at space40.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(MaterialTheme.space.space40)
        )
        // The end padding leaves space8 after the label within the clickable area.
        Text(
            text = stringResource(R.string.label_view_360),
            modifier = Modifier.padding(end = MaterialTheme.space.space8),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
