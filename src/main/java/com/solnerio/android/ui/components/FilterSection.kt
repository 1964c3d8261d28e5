package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * The row of space filter chips (categories, area, budget, popular). spaceFilterList holds the
 * applied flags of the first three; a tap reports the chip's index and title.
 */
@Composable
fun FilterSection(
    modifier: Modifier = Modifier,
    isPriceChanged: Boolean,
    popularSpace: Boolean,
    spaceFilterList: List<Boolean>,
    onFilterClicked: (Int, String) -> Unit
) {
    val items = stringArrayResource(R.array.space_filters)
    val itemContent = FilterSectionItemContent(items, spaceFilterList, isPriceChanged, popularSpace, onFilterClicked)
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8),
        contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16, vertical = MaterialTheme.space.space8)
    ) {
        itemsIndexed(items) { index, _ -> itemContent(this, index) }
    }
}
