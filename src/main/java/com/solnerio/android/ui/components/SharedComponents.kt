/*
 * Holds shared composable lambdas that callers pass straight into slots: label content for
 * RowScope button slots and item content for lazy lists, including a shimmer placeholder and an
 * empty-section row.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solnerio.android.R
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Small primary-colored view-on-map text for a RowScope button slot.
 */
internal val ViewOnMapLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.view_on_map),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Bold, primary-colored retry text for a RowScope button slot.
 */
internal val RetryLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.retry),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Same text and style as RetryLabel, kept as a separate value.
 */
internal val SecondRetryLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.retry),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * The Int parameter matches the item-content signature of a lazy list's items call and is ignored.
 * The card is space164 tall, and its width comes from the configuration's screen width, so a 360dp
 * screen gives a 280dp card; the clip and the gradient border use the same medium shape.
 */
internal val SpaceMediumShimmerListItem: @Composable LazyItemScope.(Int) -> Unit = {
    val modifier =
        Modifier
            .height(MaterialTheme.space.space164)
    val configuration = LocalConfiguration.current
    // Placeholder card spans the screen width minus 80dp
    SpaceMediumShimmer(
        modifier =
            modifier
                .width(
                    width = (configuration.screenWidthDp - 80).dp,
                ).clip(MaterialTheme.shapes.medium)
                .border(
                    BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                    MaterialTheme.shapes.medium,
                ),
    )
}

/**
 * Lazy list item content that shows the empty-section view at full width.
 */
internal val EmptySectionItem: @Composable LazyItemScope.() -> Unit = {
    ShowEmptySection(
        modifier =
            Modifier
                .fillMaxWidth(),
    )
}
