/*
 * Click callback that opens the date picker only when a slot has been selected, and shows a toast
 * asking for a slot otherwise.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO

class OnSlotClick(
    private val selectedPass: MrCrSlotDTO?,
    private val viewModel: MrCrRequirementViewModel,
) : () -> Unit {

    override operator fun invoke() {
        // selectedPass is fixed at construction, so a new instance is needed to see a changed
        // selection.
        if (selectedPass != null) {
            viewModel.onDatePickerVisibilityChanged(true)
        } else {
            Helper.showToast("Please first select MR/CR Slot!")
        }
    }
}
