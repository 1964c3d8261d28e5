/*
 * Exposes the view model's locality membership check as a (String) -> Boolean predicate.
 */
package com.solnerio.android.ui.screens.map

class LocalityContainsChecker(private val viewModel: SpaceMapViewModel) : (String) -> Boolean {
    override fun invoke(locality: String): Boolean = viewModel.isLocalityContains(locality)
}
