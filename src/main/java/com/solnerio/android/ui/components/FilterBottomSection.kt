/*
 * Lays out the summary line under the filter chips as two groups: the count text at the start and
 * a trailing row at the end. FilterBottomSectionMapViewContent builds the map-view chip, which
 * animates in and out. The clear-filters button appears or disappears at once, with no animation.
 */
package com.solnerio.android.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R

/**
 * The line under the filter chips: the result count at the start; at the end the map-view chip
 * (when showMapView) and the clear-filters button (when showClearFilter).
 */
@Composable
fun FilterBottomSection(
    modifier: Modifier = Modifier,
    itemCount: Int,
    showClearFilter: Boolean,
    showMapView: Boolean = false,
    onMapViewClick: () -> Unit = {},
    onClearFilter: () -> Unit
) {
    // With exactly two children, SpaceBetween pins the count to the start and pushes the inner row
    // to the end.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // itemCount is formatted into showing_results_count, so the line still shows when the
        // count is zero.
        Text(
            text = stringResource(R.string.showing_results_count, itemCount),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            val mapViewContent = FilterBottomSectionMapViewContent(onMapViewClick)
            // mapViewContent is invoked with the AnimatedVisibilityScope as its receiver, so the
            // chip can use that scope's enter and exit animations.
            AnimatedVisibility(visible = showMapView) { mapViewContent(this) }
            if (showClearFilter) {
                TextButton(onClick = onClearFilter) {
                    Text(
                        text = stringResource(R.string.clear_filters),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
