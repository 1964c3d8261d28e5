/*
 * Upper-cases a string and draws it on one line, centred in a Box whose size and look come from
 * the caller's modifier.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Upper-case initials centred in the caller's circle; the modifier gives the size, clip and
 * background.
 */
@Composable
fun CircleTextTag(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    paddingValues: Dp,
    text: String
) {
    // Centre alignment puts the text in the middle of whatever size the modifier gives.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The padding sits inside the Box around the text. maxLines = 1 stops long text from
        // wrapping.
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(paddingValues),
            style = textStyle,
            maxLines = 1
        )
    }
}
