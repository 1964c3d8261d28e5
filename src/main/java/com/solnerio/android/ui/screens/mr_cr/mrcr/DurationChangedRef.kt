/*
 * Exposes the view model's duration text handler as a plain callback.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

fun durationChangedRef(viewModel: MrCrRequirementViewModel): (String) -> Unit {
    return viewModel::onDurationChanged
}
