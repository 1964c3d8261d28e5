/*
 * A function object that, when invoked with a LazyListScope, adds the space list items by passing
 * that scope and all of its constructor-captured state to addSpaceListItems and returning the
 * result.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import kotlinx.coroutines.CoroutineScope

class SpaceScreenLambda3(
    val items: LazyPagingItems<Any>,
    val controller: NavController,
    val spaces: Spaces,
    val viewModel: SpaceViewModel,
    val listTypeId: String,
    val appNavigationViewModel: AppNavigationViewModel,
    val coroutineScope: CoroutineScope,
    val sheetState: SheetState,
    val flag: Boolean,
    val callback: (Space) -> Unit
) : (Any?) -> Any? {
    /**
     * The argument is cast to LazyListScope, so any other value throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        return addSpaceListItems(items, controller, spaces, viewModel, listTypeId, appNavigationViewModel, coroutineScope, sheetState
        , flag, callback, p1 as LazyListScope)
    }
}
