/*
 * Renders the grid's error state as a full-width section placed 200 dp below the top, whose retry
 * action calls the view model's getDayPassSlots again.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solnerio.android.ui.components.ShowErrorSection

internal class BookDayPassErrorItem(
    private val viewModel: BookDayPassViewModel,
    private val isRtiAvailable: Boolean,
    private val spaceId: String
) {
    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope
    ) {
        val modifier = Modifier.fillMaxWidth().padding(top = 200.dp)
        // Retry reloads the day pass slots for the current space
        ShowErrorSection(modifier) {
            // The flag and space id are fixed when the item is built, so every retry repeats the
            // same request.
            viewModel.getDayPassSlots(isRtiAvailable, spaceId)
        }
    }
}
