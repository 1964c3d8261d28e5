/*
 * Renders one selectable day cell for day-pass booking. Two values derived from the parameters
 * drive the styling: isSelected sets the border gradient and the price colour, and isAvailable
 * sets whether the cell is clickable and the date colour. The cell keeps no state: the caller
 * holds selectedSlot and must pass the new selection back in through onSlotSelected.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.day_pass.Slot

/**
 * A bookable day: its date ("day Mon year" as sent) over the day price. The selected day gets the
 * primary outline; a tap selects it. A day with no seats left is dimmed and cannot be chosen.
 */
@Composable
fun RemoteSlotDateCard(
    modifier: Modifier = Modifier,
    onSlotSelected: (Slot) -> Unit,
    day: Slot,
    selectedSlot: Slot?
) {
    // Selection is matched by date string, not by object identity, so a fresh Slot with the same
    // date still counts as selected. A null selectedSlot never matches.
    val isSelected = selectedSlot?.date == day.date
    // Zero or negative seats count as unavailable. An unavailable day can still look selected if
    // selectedSlot carries its date.
    val isAvailable = day.available > 0
    // Modifier order matters here. The clip comes first, so the tap ripple stays inside the
    // extraSmall shape. The border is drawn on that same shape. Padding comes last, so the text
    // sits inside the outline.
    Column(
        modifier = modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .border(
                BorderStroke(MaterialTheme.space.space1, if (isSelected) primaryBorderGradient else secondaryBorderGradient),
                MaterialTheme.shapes.extraSmall
            )
            .clickable(enabled = isAvailable) { onSlotSelected(day) }
            .padding(MaterialTheme.space.space8),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // substringBeforeLast drops the last space-separated word, so "A B C D" shows as "A B C".
        // A date with no space is shown whole.
        Text(
            text = day.date.substringBeforeLast(' '),
            color = if (isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // The price is always formatted from day.price.actualAmount, even for unavailable days.
        // Only the selected day's price is coloured primary.
        Text(
            text = stringResource(R.string.price_format_double, day.price.actualAmount),
            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
