/*
 * Draws one tappable search-result row with ConstraintLayout: the icon sits on the start edge,
 * centred on the row, with the name and address stacked beside it and a divider under the text.
 * The row's height comes from the vertical chain of margin, name, address, margin and divider.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.space_search.SpacesBySearchResponse

/**
 * A search result row: the space's icon, its name, the address (the city when there is none) and
 * a divider below.
 */
@Composable
fun SpaceCityCard(
    modifier: Modifier = Modifier,
    response: SpacesBySearchResponse,
    onClick: () -> Unit
) {
    // clickable is applied to the whole layout, so a tap anywhere on the row, the divider
    // included, calls onClick.
    ConstraintLayout(modifier.clickable(onClick = onClick)) {
        val (spaceImage, spaceName, spaceAddress, divider) = createRefs()
        val iconSize = MaterialTheme.space.space24
        val gap = MaterialTheme.space.space12
        val edge = MaterialTheme.space.space16
        ShowImageFromUrl(
            modifier = Modifier.constrainAs(spaceImage) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.value(iconSize)
                height = Dimension.value(iconSize)
            },
            url = response.image,
            placeholder = R.drawable.ic_location_32
        )
        // The name has only start and top constraints, so it keeps its natural width and has no
        // line limit.
        Text(
            text = response.name,
            modifier = Modifier.constrainAs(spaceName) {
                start.linkTo(spaceImage.end, gap)
                top.linkTo(parent.top, edge)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        // Falls back from address to city to the not-available text. It spans from the name's
        // start to the row's end and is cut to two lines.
        Text(
            text = response.details.address ?: response.details.city ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(spaceAddress) {
                start.linkTo(spaceName.start)
                end.linkTo(parent.end)
                top.linkTo(spaceName.bottom)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.labelSmall
        )
        // The divider starts at the text column rather than under the icon. With edge at 16dp, a
        // 20dp name, a 16dp address and a 1dp divider, the row is 16 + 20 + 16 + 16 + 1 = 69dp
        // tall.
        HorizontalDivider(
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(spaceName.start)
                end.linkTo(parent.end)
                top.linkTo(spaceAddress.bottom, edge)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.outline
        )
    }
}
