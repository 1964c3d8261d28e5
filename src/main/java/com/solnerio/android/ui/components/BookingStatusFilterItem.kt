/*
 * Draws the fixed first chip of a booking-status filter row, whose selection is tied to the index
 * 5. The same index drives both the look and the click. When selectedFilterIndex equals 5, the
 * border and text switch to the primary styles. A click always reports index 5 with a null value.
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
import androidx.compose.ui.res.stringResource

import com.solnerio.android.R
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

class BookingStatusFilterItem(
    private val selectedFilterIndex: Int,
    private val onBookingFiltersClicked: (Int, Int?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        OutlinedTextWithIcon(
            modifier = Modifier
                .clip(MaterialTheme.shapes.extraSmall)
                .border(
                    BorderStroke(
                        MaterialTheme.space.space1,
                        if (selectedFilterIndex != 5) {
                            secondaryBorderGradient
                        } else {
                            primaryBorderGradient
                        }
                    ),
                    MaterialTheme.shapes.extraSmall
                )
                .clickable {
                    onBookingFiltersClicked(5, null)
                },
            text = stringResource(id = R.string.all),
            textColor = if (selectedFilterIndex != 5) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.primaryContainer
            }
        )
    }
}
