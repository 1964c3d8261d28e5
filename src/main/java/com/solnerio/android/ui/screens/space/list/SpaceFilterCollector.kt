/*
 * Collects a Boolean flow, acting only on true and ignoring false. The reset work is passed to
 * clearFilterClicked as its doApiCall callback, so restoring initial values and scrolling happen
 * whenever the view model invokes it. The location flag on the current back stack entry is cleared
 * right after that call returns.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// On a true value, clears the filters, restores initial values, scrolls to top and resets the location flag
internal class SpaceFilterCollector(
    private val viewModel: SpaceViewModel,
    private val data: Spaces,
    private val navController: NavController,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val coroutineScope: CoroutineScope,
    private val lazyState: LazyListState,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The price range spans the navigation data's bounds, e.g. minPrice 10 and maxPrice 50
            // give 10..50.
            viewModel.clearFilterClicked(priceRange = data.minPrice..data.maxPrice,
                doApiCall = {
                    viewModel.assignInitialValues(
                        data = data,
                        appNavigationViewModel = appNavigationViewModel
                    )
                    coroutineScope.launch {
                        // scrollToItem suspends, so it is launched in the held scope, letting the
                        // callback stay non-suspending.
                        lazyState.scrollToItem(0)
                    }
                }
            )
            // If no entry is current, the safe calls skip the write and the flag keeps its old
            // value.
            val current = navController.currentBackStackEntry
            current?.savedStateHandle?.set("locationUpdated", false)
        }
    }
}
