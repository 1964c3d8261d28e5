/*
 * Wraps the explore list's dependencies in an object that can be invoked as a no-argument
 * composable, so it fits any `@Composable () -> Unit` slot. When invoked, it draws
 * ExploreSpaceList at full size and passes card clicks through unchanged. Filter clicks go to
 * SpaceFilterClickAction, launched in the coroutine scope supplied by the caller, because that
 * function suspends while the sheet opens.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems

import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.local.room.entity.SpaceDataEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ExploreSpaceListContent(
    private val navController: NavController,
    private val spaces: LazyPagingItems<SpaceDataEntity>,
    private val viewModel: SpaceMapViewModel,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val onSpaceCardClicked: (String) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState

) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExploreSpaceList(
            modifier = Modifier.fillMaxSize(),
            navController = navController,
            spaces = spaces,
            viewModel = viewModel,
            appNavigationViewModel = appNavigationViewModel,
            onSpaceCardClicked = onSpaceCardClicked,
            onFilterClick = { index, item ->
                coroutineScope.launch {
                    // Each click starts a new coroutine and the handler returns at once. It never
                    // waits for the filter update or the sheet animation, so rapid clicks can have
                    // several of these running together.
                    SpaceFilterClickAction(
                        viewModel = viewModel,
                        index = index,
                        item = item,
                        appNavigationViewModel = appNavigationViewModel,
                        sheetState = sheetState
                    )
                }
            }
        )
    }
}
