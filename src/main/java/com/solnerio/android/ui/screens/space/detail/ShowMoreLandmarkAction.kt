package com.solnerio.android.ui.screens.space.detail

/** Plain `() -> Unit` forwarding to the ViewModel. */
internal class ShowMoreLandmarkAction(
    private val viewModel: SpaceDetailViewModel
) : () -> Unit {
    override fun invoke() {
        // No state is kept here; every tap goes straight to the ViewModel.
        viewModel.onShowMoreLandmarkChanged()
    }
}
