/*
 * Handles a Boolean flow of location-update flags for the explore space list. A true value clears
 * the map filters, then re-reads them, reloads spaces and scrolls to the top. False values are
 * ignored.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavController
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ExploreSpaceListFlowCollector(
    private val viewModel: SpaceMapViewModel,
    private val navController: NavController,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
) : FlowCollector<Boolean> {
    // On a location update: reset filters, reload spaces, scroll to top and consume the flag
    override suspend fun emit(value: Boolean) {
        // Only true counts as a pending update, so the false written back below does nothing when
        // it is emitted again.
        if (value) {
            viewModel.clearFilterClicked {
                viewModel.getSpaceFilter()
                viewModel.getSpaces(appNavigationViewModel)
                // scrollToItem suspends, so it is launched in the supplied scope, tying the scroll
                // to that scope's lifetime rather than to emit.
                coroutineScope.launch {
                    lazyListState.scrollToItem(0)
                }
            }
            // Resetting the saved-state flag stops the same update from being handled again. This
            // runs right after clearFilterClicked returns, whether or not its callback has run
            // yet.
            navController.currentBackStackEntry?.savedStateHandle?.set("locationUpdated", false)
        }
    }

}
