/*
 * A no-argument callback that passes each click to the view model's onListViewClicked.
 */
package com.solnerio.android.ui.screens.map

internal class SpaceMapListViewClick(
    private val viewModel: SpaceMapViewModel
): Function0<Unit> {
    override fun invoke() =
        viewModel.onListViewClicked()
}
