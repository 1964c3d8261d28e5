/*
 * Turns the view model's area-filter update into a plain (String) -> Unit callback.
 */
package com.solnerio.android.ui.screens.map

class AreaFilterChangeHandler(private val viewModel: SpaceMapViewModel) : (String) -> Unit {
    override fun invoke(area: String) {
        viewModel.onSpaceAreaFilterChanged(area)
    }
}
