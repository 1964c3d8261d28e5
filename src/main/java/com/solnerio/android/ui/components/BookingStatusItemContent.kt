/*
 * Draws one chip of the booking-status filter row for the list entry at a given index. The entry
 * is cast to VisitsBookingFilter and its name becomes the chip text. The index is compared with
 * selectedFilterIndex to pick the selected or unselected border and text color. A click reports
 * the index and the entry's value back to the owner.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter

class BookingStatusItemContent(
    private val items: List<Any?>,
    private val selectedFilterIndex: Int,
    private val onBookingFiltersClicked: (Int, Int?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every entry reached here must be a VisitsBookingFilter, or the cast throws
        // ClassCastException.
        val item = items[index] as VisitsBookingFilter
        // An entry with a null name emits nothing for this index.
        item.name?.let {
            OutlinedTextWithIcon(
                modifier = Modifier
                    .clip(MaterialTheme.shapes.extraSmall)
                    .border(
                        BorderStroke(
                            MaterialTheme.space.space1,
                            if (selectedFilterIndex != index) {
                                secondaryBorderGradient
                            } else {
                                primaryBorderGradient
                            }
                        ),
                        MaterialTheme.shapes.extraSmall
                    )
                    .clickable {
                        // A null value makes the click do nothing, so the callback never receives
                        // a null value.
                        item.value?.let {
                            onBookingFiltersClicked(index, it)
                        }
                    },
                text = it,
                textColor = if (selectedFilterIndex != index) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.primaryContainer
                }
            )
        }
    }
}
