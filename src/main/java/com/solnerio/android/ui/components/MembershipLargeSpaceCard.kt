/*
 * Renders one space in a membership's space list as a column. The column holds a fixed-height
 * picture box with overlays, the name and address texts, and, when the condition allows, the
 * shared LargeCardBottomSection. Only the first image of the first image group is used. A null or
 * empty list anywhere on that path passes a null url to ShowImageFromUrl.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.local.room.entity.SpaceDataEntity

/**
 * A space in a membership's space list: its first picture with the type badge and rating on it,
 * the name, the address and the bottom section with timings and (optionally) price.
 */
@Composable
fun MembershipLargeSpaceCard(
    modifier: Modifier = Modifier,
    membershipSpaceModel: SpaceDataEntity,
    spaceType: SpaceType,
    membershipId: String?,
    isShowBottomPrice: Boolean
) {
    Column(modifier = modifier.padding(top = MaterialTheme.space.space16)) {
        // A Box draws its children in order, so the badge and the rating draw over the picture.
        // The picture's full width and 180dp height set the size of the box.
        Box {
            ShowImageFromUrl(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space180)
                    .clip(MaterialTheme.shapes.small),
                url = membershipSpaceModel.images?.firstOrNull()?.images?.firstOrNull()?.location
            )
            // The badge drawable is chosen from the category name through
            // Helper.getSpaceTypeBadge, and Helper decides what a null name yields. With no
            // padding, the badge sits flush in the top-left corner.
            Image(
                painter = painterResource(id = Helper.getSpaceTypeBadge(membershipSpaceModel.categoryDetails?.name)),
                contentDescription = "space type badge",
                modifier = Modifier.align(Alignment.TopStart)
            )
            // The rating is turned into text with toString, and no rounding or formatting is
            // applied here.
            RatingCard(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(MaterialTheme.space.space8),
                rating = membershipSpaceModel.rating.toString(),
                textStyle = MaterialTheme.typography.bodyMedium
            )
        }
        // The name is kept to one ellipsised line. The address below allows two lines.
        Text(
            text = membershipSpaceModel.name ?: stringResource(id = R.string.not_available),
            modifier = Modifier.padding(top = MaterialTheme.space.space12),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Top alignment keeps the pin level with the first line when the address wraps onto a
        // second line.
        Row(modifier = Modifier.padding(top = MaterialTheme.space.space8), verticalAlignment = Alignment.Top) {
            Image(painter = painterResource(id = R.drawable.ic_location_32), contentDescription = "location icon")
            Text(
                text = membershipSpaceModel.address?.fullAddress ?: stringResource(id = R.string.not_available),
                modifier = Modifier.padding(start = MaterialTheme.space.space8),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // A meeting-room space bought without a membership and without real-time booking has no
        // bottom section, as on the plain large card.
        if (!(spaceType == SpaceType.MrCrType && membershipId == null && membershipSpaceModel.isRtiAvailable != true)) {
            // The section shows for any type other than MrCrType, for any card that has a
            // membershipId, or when isRtiAvailable is exactly true, because a null flag counts as
            // unavailable. For example, MrCrType with a null id and a null flag hides it. The same
            // type with a membership id shows it.
            LargeCardBottomSection(
                modifier = Modifier.padding(top = MaterialTheme.space.space16),
                spaceType = spaceType,
                spaceData = membershipSpaceModel,
                isShowBottomPrice = isShowBottomPrice
            )
        }
    }
}
