/*
 * Shows one filter section at a time, based on which sheet type and load state the caller passes
 * in. The caller holds all filter state. This sheet reads the loaded filters and both price
 * ranges, and reports edits through the change callbacks. Each show-results button sends a
 * FilterType, so the caller knows which single filter to apply and refetch.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.FilterType
import com.solnerio.android.ui.utils.enums.SpaceFilterBottomSheetType
import com.solnerio.data.pojo.response_model.space.SpaceFilterResponse
import com.solnerio.data.remote.Result

/**
 * Content of the space filter sheet: the title, then the category chips, the
 * locality grid or the price slider, after sheetType. Each section's show-results button applies
 * its filter through applyChangesAndFetchData; while the filters load, a loader shows, and a
 * failed load offers a retry through onResetFilter.
 */
@Composable
fun SpaceFilterBottomSheet(
    sheetTitle: String,
    sheetType: SpaceFilterBottomSheetType,
    spacePrices: ClosedFloatingPointRange<Float>,
    spacePrice: ClosedFloatingPointRange<Float>,
    spaceFilters: Result<SpaceFilterResponse>,
    onCategoriesChange: (String) -> Unit,
    isCategorySelected: (String) -> Boolean,
    onLocalitiesChange: (String) -> Unit,
    isLocalitySelected: (String) -> Boolean,
    onResetFilter: () -> Unit,
    onPriceChange: (ClosedFloatingPointRange<Float>) -> Unit,
    applyChangesAndFetchData: (FilterType) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The title sits outside the load-state branch, so the sheet keeps its heading while
        // loading and on error.
        Text(
            text = sheetTitle,
            modifier = Modifier.padding(horizontal = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // Only the Success branch reads sheetType. The loader and the error row look the same for
        // all three sheet types.
        when (spaceFilters) {
            is Result.Loading -> ShowLoader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.space.space48)
            )

            is Result.Error -> ShowHorizontalError(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.space.space16),
                message = spaceFilters.errorResponse.error.message,
                onRetry = onResetFilter
            )

            is Result.Success -> when (sheetType) {
                // A null body or a null category list becomes an empty list, so the section still
                // composes instead of failing on null.
                SpaceFilterBottomSheetType.SpaceType -> SpaceCategoryFilters(
                    filters = spaceFilters.body?.category.orEmpty(),
                    isSpaceCategoryIdContains = isCategorySelected,
                    onSpaceCategoryFilterChanged = onCategoriesChange,
                    onBtnShowResultClicked = { applyChangesAndFetchData(FilterType.Category) }
                )

                // Selection state stays with the caller. It is read through isLocalitySelected and
                // changed through onLocalitiesChange.
                SpaceFilterBottomSheetType.Localities -> SpaceAreaFilters(
                    filters = spaceFilters.body?.areaInfo.orEmpty(),
                    onSpaceAreaFilterChanged = onLocalitiesChange,
                    isSpaceAreaIdContains = isLocalitySelected,
                    onBtnShowResultClicked = { applyChangesAndFetchData(FilterType.Area) }
                )

                // spacePrices is the fixed outer range, for example 0f..5000f, and spacePrice is
                // the current pick inside it, for example 500f..2000f. The budget section uses
                // neither field of the body, yet it still appears only after a successful load.
                SpaceFilterBottomSheetType.Budget -> PriceSelector(
                    modifier = Modifier.fillMaxWidth(),
                    range = spacePrice,
                    fixedPriceRange = spacePrices,
                    onPriceChanged = onPriceChange,
                    onBtnShowResultClicked = { applyChangesAndFetchData(FilterType.Budget) }
                )
            }
        }
    }
}
