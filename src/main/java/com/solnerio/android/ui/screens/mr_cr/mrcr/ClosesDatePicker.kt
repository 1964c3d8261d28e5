/*
 * Callback that calls the view model's date picker visibility change with no argument.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

class ClosesDatePicker(
    private val viewModel: MrCrRequirementViewModel,
) : () -> Unit {

    override operator fun invoke() {
        viewModel.onDatePickerVisibilityChanged()
    }
}
