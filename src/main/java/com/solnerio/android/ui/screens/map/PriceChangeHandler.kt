/*
 * Passes each closed float price range unchanged to the view model's price-change handler.
 */
package com.solnerio.android.ui.screens.map

class PriceChangeHandler(private val viewModel: SpaceMapViewModel) : (ClosedFloatingPointRange<Float>) -> Unit {
    override fun invoke(range: ClosedFloatingPointRange<Float>) = viewModel.onPriceChanged(range)
}
