/*
 * Small shared pieces of the city-choosing screen: a heading, a centred caption whose text comes
 * in as a string resource id, and a rounded shimmer placeholder.
 */
package com.solnerio.android.ui.screens.home.location

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnerio.android.R
import com.solnerio.android.ui.components.LoadingShimmer
import com.solnerio.android.ui.theme.space

/**
 * Heading of the city list, above the auto-detect button.
 */
@Composable
internal fun TextLabel() {
    // The 16dp top padding separates the heading from what sits above it.
    Text(
        text = stringResource(R.string.find_space_near_you),
        modifier = Modifier.padding(top = MaterialTheme.space.space16),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * Centred caption between the two ways of choosing a city.
 */
@Composable
internal fun LabelOrItems(@StringRes title: Int) {
    // Fills the width so that TextAlign.Center centres the caption across the whole row.
    Text(
        text = stringResource(title),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}

/**
 * Loading placeholder for a title bar or a city tile.
 */
@Composable
internal fun Shimmer(modifier: Modifier = Modifier.fillMaxWidth().height(MaterialTheme.space.space40)) {
    // The default is a full-width 40dp bar, and any modifier passed in replaces that default. The
    // small-corner clip is added either way.
    LoadingShimmer(modifier = modifier.clip(MaterialTheme.shapes.extraSmall))
}
