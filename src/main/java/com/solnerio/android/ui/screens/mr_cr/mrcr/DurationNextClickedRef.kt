/*
 * Exposes the view model's duration next-click handler as a plain callback.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

fun durationNextClickedRef(viewModel: MrCrRequirementViewModel): () -> Unit {
    return viewModel::onDurationNextClicked
}
