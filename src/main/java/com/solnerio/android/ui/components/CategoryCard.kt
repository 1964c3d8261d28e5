/*
 * Draws a clickable, horizontally centred column with the caller's drawable above the category's
 * name, and shows the R.string.na text when the name is null.
 */
package com.solnerio.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.other.CategoryResponse

/**
 * A space category tile: its crown icon over the category name.
 */
@Composable
fun CategoryCard(
    modifier: Modifier = Modifier,
    categoryResponse: CategoryResponse,
    @DrawableRes resId: Int,
    onCardClicked: () -> Unit
) {
    // clickable comes before padding, so the whole padded area takes the tap, not just the icon
    // and text.
    Column(
        modifier = modifier
            .clickable(onClick = onCardClicked)
            .padding(MaterialTheme.space.space8),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The size is fixed by theme spacing whatever the drawable's own size. CategoryCard never
        // chooses the drawable itself: it only draws the resId the caller passes.
        Image(
            painter = painterResource(id = resId),
            contentDescription = "category icon",
            modifier = Modifier.size(MaterialTheme.space.space40)
        )
        // Centred text keeps a name that wraps aligned under the icon. The top padding sets the
        // gap between icon and name.
        Text(
            text = categoryResponse.name ?: stringResource(R.string.na),
            modifier = Modifier.padding(top = MaterialTheme.space.space8),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center
        )
    }
}
