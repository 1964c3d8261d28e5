/*
 * A no-argument callback that calls the view model's getSpaceFilter each time it runs.
 */
package com.solnerio.android.ui.screens.map

class SpaceFilterHandler(private val viewModel: SpaceMapViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getSpaceFilter()
    }
}
