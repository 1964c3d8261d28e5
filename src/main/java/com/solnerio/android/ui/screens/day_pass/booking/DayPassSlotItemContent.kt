/*
 * Draws one grid cell as a full-width RemoteSlotDateCard, taking its slot by index from the list
 * given at construction. It collects the view model's selected slot as lifecycle-aware state so
 * the card recomposes when the selection changes, and it passes taps back through a
 * SlotSelectionReference.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.solnerio.android.ui.components.RemoteSlotDateCard
import com.solnerio.data.pojo.response_model.day_pass.Slot

internal class DayPassSlotItemContent(
    private val items: List<Slot>,
    private val viewModel: BookDayPassViewModel
) {
    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int
    ) {
        // The list is indexed directly, so index must lie within its bounds or this throws.
        val slot = items[index]
        val modifier = Modifier.fillMaxWidth()
        val selectedSlot = viewModel.selectedSlot.collectAsStateWithLifecycle().value
        // Keyed on the view model, so recompositions reuse the same callback object.
        val onSlotSelected = remember(viewModel) {
                SlotSelectionReference(viewModel)
            }
        RemoteSlotDateCard(
            modifier,
            onSlotSelected,
            slot,
            selectedSlot)
    }
}
