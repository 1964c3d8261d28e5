/*
 * A slot callback object that forwards each chosen slot to the view model's selectedSlotChanged.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import com.solnerio.data.pojo.response_model.day_pass.Slot

internal class SlotSelectionReference(
    private val viewModel: BookDayPassViewModel
) : Function1<Slot, Unit> {
    override fun invoke(slot: Slot) {
        viewModel.selectedSlotChanged(slot)
    }
}
