/*
 * Renders one amenity icon in a lazy row. The lazy list's index picks an entry from items, and
 * that entry's icon URL is drawn at full row height and space12 width.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.AmenitiesDetail

class TrendySpaceAmenityItem(
    private val items: List<AmenitiesDetail>,
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indexing throws if index falls outside items, so the lazy list's item count must not
        // exceed items.size.
        val amenity = items[index]
        ShowImageFromUrl(
            modifier = Modifier.fillMaxHeight()
                .width(MaterialTheme.space.space12),
            amenity.icon,
        )
    }
}
