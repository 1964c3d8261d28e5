/*
 * Shows a circular progress spinner in the primary colour, centred in a Box whose size comes from
 * the caller's modifier.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.solnerio.android.ui.theme.space

/**
 * A spinner of the given size and stroke, centred in the space the modifier gives.
 */
@Composable
fun ShowLoader(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = MaterialTheme.space.space3,
    size: Dp = MaterialTheme.space.space40
) {
    // With the default Modifier the Box just wraps the spinner, so the loader only spreads out
    // when the caller gives the Box a size.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.size(size),
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = strokeWidth
        )
    }
}
