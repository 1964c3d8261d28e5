package com.solnerio.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse

/**
 * A popular meeting room: picture, name, address, distance and the first pass's price per hour.
 */
@Composable
fun PopularMeetingSpaceCard(
    modifier: Modifier = Modifier,
    spaceDistance: String,
    space: PopularSpaceResponse
) {
    SpaceOfferCard(
        modifier = modifier,
        image = space.images?.firstOrNull(),
        name = space.name,
        address = space.address,
        distance = spaceDistance,
        price = space.passes.firstOrNull()?.passAmount?.actualAmount,
        priceUnit = R.string.slash_hour
    )
}
