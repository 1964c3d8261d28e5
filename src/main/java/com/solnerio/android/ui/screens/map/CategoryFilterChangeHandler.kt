/*
 * Passes each category string to the view model's category-filter update, as a callback.
 */
package com.solnerio.android.ui.screens.map

class CategoryFilterChangeHandler(private val viewModel: SpaceMapViewModel) : (String) -> Unit {
    override fun invoke(category: String) {
        viewModel.onSpaceCategoryFilterChanged(category)
    }
}
