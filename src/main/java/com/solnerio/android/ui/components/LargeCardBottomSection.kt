/*
 * Renders the footer row of the large space cards from one SpaceDataEntity. The day range comes
 * from spaceTimings through Helper.getDayFromIntEnum, and the price comes only from the first
 * pass. Missing timings or a missing price do not hide the row. The range and the not-available
 * text still take their places, and when the price shows, the unit text always follows it.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.local.room.entity.SpaceDataEntity

/**
 * Foot of the large space cards: a divider, the opening days and, when isShowBottomPrice, the
 * first pass's price per hour (meeting rooms) or per day.
 */
@Composable
fun LargeCardBottomSection(
    modifier: Modifier = Modifier,
    spaceType: SpaceType,
    spaceData: SpaceDataEntity,
    isShowBottomPrice: Boolean = true
) {
    // The divider is drawn first, so it sits above the timing row and spans the width the caller's
    // modifier gives.
    Column(modifier = modifier) {
        HorizontalDivider(color = MaterialTheme.colorScheme.outline)
        Row(
            modifier = Modifier.padding(vertical = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.timing_icon), contentDescription = "clock icon")
            // Two day names are joined by a hyphen. When spaceTimings is null, both calls receive
            // null, and Helper decides what text results. weight(1f) gives this text all the width
            // the icon and price texts leave, which pushes the price to the end of the row.
            Text(
                text = "${Helper.getDayFromIntEnum(spaceData.spaceTimings?.openingDay)}-${Helper.getDayFromIntEnum(spaceData.spaceTimings?.closingDay)}",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall
            )
            if (isShowBottomPrice) {
                // A null at any step, or an empty passes list, shows the not-available string
                // instead of a formatted price. Later passes are never considered.
                Text(
                    text = spaceData.passes?.firstOrNull()?.passAmount?.actualAmount
                        ?.let { stringResource(R.string.price_format_double, it) }
                        ?: stringResource(R.string.not_available),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Only SpaceType.MrCrType gets the per-hour unit, and every other type shows per
                // day. The unit also follows the not-available text.
                Text(
                    text = stringResource(if (spaceType == SpaceType.MrCrType) R.string.slash_hour else R.string.slash_day),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
