/*
 * Shows one PopularAreaResponse as an image above a one-line caption, with the card width set by
 * the caller's modifier.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse

/**
 * A popular area: its picture spaceImgHeight tall over the centred area name.
 */
@Composable
fun PopularAreaCard(
    modifier: Modifier = Modifier,
    spaceImgHeight: Dp,
    item: PopularAreaResponse
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The image fills the column width. A null image or location passes a null url to
        // ShowImageFromUrl. Clip comes after height, so the picture's corners are rounded at its
        // final size.
        ShowImageFromUrl(
            modifier = Modifier
                .fillMaxWidth()
                .height(spaceImgHeight)
                .clip(MaterialTheme.shapes.extraSmall),
            url = item.image?.location
        )
        // The name is centred and cut to one ellipsised line, so long names do not change the
        // card's height.
        Text(
            text = item.name,
            modifier = Modifier.padding(top = MaterialTheme.space.space8),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
