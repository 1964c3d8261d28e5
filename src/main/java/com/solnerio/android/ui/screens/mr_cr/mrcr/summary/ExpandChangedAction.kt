package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

/** Notifies the view model that the expanded state changed. */
class ExpandChangedAction(private val viewModel: MrCrSummaryViewModel) : () -> Unit {
    /**
     * No argument is passed, so any new expanded value comes from the view model.
     */
    override fun invoke() {
        viewModel.onExpandChanged()
    }
}
