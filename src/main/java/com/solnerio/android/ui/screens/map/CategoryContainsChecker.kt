/*
 * Exposes the view model's category membership check as a (String) -> Boolean predicate.
 */
package com.solnerio.android.ui.screens.map

class CategoryContainsChecker(private val viewModel: SpaceMapViewModel) : (String) -> Boolean {
    override fun invoke(category: String): Boolean = viewModel.isCategoryContains(category)
}
