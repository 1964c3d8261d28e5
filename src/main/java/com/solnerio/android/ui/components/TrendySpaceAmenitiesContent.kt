package com.solnerio.android.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse

/**
 * Fills the amenities row of a trendy space card; long lists are cut short and end with a "more" item.
 */
internal class TrendySpaceAmenitiesContent(
    private val trendySpace: TrendySpaceResponse,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // Lists of five or fewer show whole; longer ones show only four, so with the "more" item
        // the row holds five (7 amenities: 4 plus more).
        val amenitiesdetails = if (trendySpace.amenitiesdetails.size <= 5)
            trendySpace.amenitiesdetails else trendySpace.amenitiesdetails.subList(0, 4)

        lazyRow.items(amenitiesdetails) {
            Amenity(it)
        }

        // Must use the same limit as above, or items are dropped without a "more" item.
        if (trendySpace.amenitiesdetails.size > 5)
            lazyRow.item { amenitiesMoreItem(trendySpace) }
    }

}
