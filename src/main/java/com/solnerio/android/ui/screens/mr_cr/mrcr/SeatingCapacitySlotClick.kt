/*
 * Passes a tapped slot to the view model's onMrCrSelected; each seating card's click handler calls
 * it.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO

internal fun SeatingCapacitySlotClick(
        viewModel: MrCrRequirementViewModel,
        slot: MrCrSlotDTO
) {
    viewModel.onMrCrSelected(slot)
}
