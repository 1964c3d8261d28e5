/*
 * Adds lazy-list items for a popular space's amenities, one icon per amenity at full row height
 * and a fixed theme width, and ends long lists with a summary item drawn by
 * PopularMeetingSpaceCardMore.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse

@Composable
private fun PopularMeetingSpaceCardItems(
    trendyMeetingRoom: PopularSpaceResponse,
): LazyListScope.() -> Unit = {

    // Long lists show only the first four amenities, followed by an extra item
    val amenitiesList =
        if (trendyMeetingRoom.amenitiesdetails.count() <= 5) {
            trendyMeetingRoom.amenitiesdetails
        } else {
            trendyMeetingRoom.amenitiesdetails.subList(0, 4)
        }


    items(items = amenitiesList, itemContent = { amenities ->
        ShowImageFromUrl(
            Modifier
                .fillMaxHeight()
                .width(MaterialTheme.space.space12),
            amenities.icon
        )
    })


    if (trendyMeetingRoom.amenitiesdetails.count() > 5) {
        // This check must stay in step with the count check above, so the extra item appears only
        // when the list was cut to four.
        item {
            PopularMeetingSpaceCardMore(trendyMeetingRoom)
        }
    }

}
