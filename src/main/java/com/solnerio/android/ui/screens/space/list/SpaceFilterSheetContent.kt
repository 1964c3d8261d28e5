/*
 * Connects the space filter bottom sheet to the view model. Category, locality and price changes
 * and the reset go straight to view model methods. Applying a filter section instead launches a
 * coroutine that records a per-section submit flag, fetches spaces, hides the sheet and then
 * fetches again. Sheet type and selected price are collected as lifecycle-aware state, and the
 * allowed price range comes from the spaces bounds.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.ui.components.SpaceFilterBottomSheet
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.utils.enums.FilterType
import com.solnerio.data.pojo.response_model.space.SpaceFilterResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.SpaceFilterSheetContent(
    viewModel: SpaceViewModel,
    spaces: Spaces,
    spaceFilters: Result<SpaceFilterResponse>,
    coroutineScope: CoroutineScope,
    listTypeId: String?,
    appNavigationViewModel: AppNavigationViewModel,
    sheetState: SheetState,
) {
    val sheetTitle = viewModel.bottomSheetTitle.value
    val sheetType by viewModel.bottomSheetType.collectAsStateWithLifecycle()
    // Inclusive range built from the spaces bounds, e.g. minPrice 100 and maxPrice 500 give
    // 100..500; a minimum above the maximum yields an empty range.
    val spacePrices = spaces.minPrice..spaces.maxPrice
    val spacePrice by viewModel.spacePrice.collectAsStateWithLifecycle()
    // Each callback is remembered with its view model as key, so the same function instance is
    // passed across recompositions until the view model changes.
    SpaceFilterBottomSheet(
        sheetTitle = sheetTitle,
        sheetType = sheetType,
        spacePrices = spacePrices,
        spacePrice = spacePrice,
        spaceFilters = spaceFilters,
        onCategoriesChange = remember(viewModel) { viewModel::onCategoriesChanged },
        isCategorySelected = remember(viewModel) { viewModel::isCategoryContains },
        onLocalitiesChange = remember(viewModel) { viewModel::onLocalitiesChanged },
        isLocalitySelected = remember(viewModel) { viewModel::isLocalityContains },
        onResetFilter = remember(viewModel) { { viewModel.getSpaceFilter(null) } },
        onPriceChange = remember(viewModel) { viewModel::onPriceChanged },
        applyChangesAndFetchData = remember<(FilterType) -> Unit>(
            coroutineScope,
            viewModel,
            listTypeId,
            appNavigationViewModel,
            sheetState,
        ) {
            { it: FilterType ->
                coroutineScope.launch {
                    // Record which filter section has been submitted
                    when (it) {
                        // Flags are indexed 0 for category, 1 for area and 2 for budget; the
                        // category flag is true only while categories remain selected, so applying
                        // an empty selection clears it.
                        FilterType.Category -> {
                            viewModel.spaceFilterSubmitFlags[0] = viewModel.isSpaceCategoriesNotEmpty()
                        }
                        FilterType.Area -> {
                            viewModel.spaceFilterSubmitFlags[1] = viewModel.isSpaceLocalitiesNotEmpty()
                        }
                        FilterType.Budget -> {
                            // Budget counts as submitted on every apply, whatever price is set.
                            viewModel.spaceFilterSubmitFlags[2] = true
                        }
                    }
                    // After the flag write, so this fetch carries the submitted filter as the
                    // second one does (either may land last).
                    viewModel.getSpaces(listTypeId, appNavigationViewModel)
                    // Suspends until the sheet is hidden. The second getSpaces call runs only
                    // after this.
                    sheetState.hide()
                    // If the hide animation is cancelled, hide throws and this second fetch is
                    // skipped, leaving only the first fetch.
                    viewModel.getSpaces(listTypeId, appNavigationViewModel)
                }
            }
        })
}
