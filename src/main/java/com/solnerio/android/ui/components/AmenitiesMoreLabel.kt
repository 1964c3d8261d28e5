/*
 * Shows a small orange-yellow text badge that counts a popular space's amenities past five, drawn
 * on a faint tint of the same color and clipped to the theme's extra-small shape.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.orangeYellow
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse

// Label with the number of amenities beyond the first five.
@Composable
internal fun LazyItemScope.AmenitiesMoreLabel(trendyMeetingRoom: PopularSpaceResponse) {
    // The count is the amenity list size minus five, padded with a space on each side, so eight
    // amenities read " +3 more "; the background reuses the text color at 10% alpha.
    Text(
        text = " +${(trendyMeetingRoom.amenitiesdetails.size - 5)} more ",
        modifier = Modifier
            .background(
                color = orangeYellow.copy(alpha = .1f),
                shape = MaterialTheme.shapes.extraSmall
            ),
        color = orangeYellow,
        fontSize = MaterialTheme.font.font8,
        lineHeight = MaterialTheme.font.font12
    )
}
