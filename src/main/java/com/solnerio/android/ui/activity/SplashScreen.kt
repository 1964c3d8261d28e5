/*
 * Fills the whole screen with the theme background colour and draws the logo image in the middle.
 */
package com.solnerio.android.ui.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.solnerio.android.R

/**
 * Shown by MainActivity until the stored token has been read: the logo on the theme background.
 */
@Composable
fun SplashScreen() {
    // fillMaxSize comes before background, so the colour covers the entire screen and not only the
    // image's bounds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        // With a null contentDescription, accessibility services treat the logo as decorative and
        // skip it.
        Image(painter = painterResource(R.drawable.sw_original_splash), contentDescription = null)
    }
}
