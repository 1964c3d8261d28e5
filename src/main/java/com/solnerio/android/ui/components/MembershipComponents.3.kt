package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.getSpace

// Draws a checkbox beside a title and a description.
@Composable
fun CheckBoxWithTitleAndDescription(
    modifier: Modifier,
    isChecked: Boolean,
    title: String,
    seats: Int? = 0,
    description: String,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Providing 0.dp drops the minimum touch-target padding around the Checkbox, so the box
        // sits flush with the top of the title instead of being inset by that padding.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            Checkbox(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    checkmarkColor = Color.White
                )
            )
        }

        // For example, a title "Desk" with seats 4 shows "Desk (4 Seater)", while seats 0 or 1
        // shows just "Desk".
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The seat count is appended unless it is 0 or 1
            val displayTitle = if ((seats != 0)&&(seats != 1)) {
                "$title ($seats Seater)"
            } else {
                title
            }
            // The start padding is the only gap between the checkbox and the text column.
            Text(
                text = displayTitle,
                modifier = Modifier.padding(
                    start = MaterialTheme.getSpace().space12,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            // The top padding spaces the description below the title; it shares the title's start
            // padding so both lines stay aligned.
            Text(
                text = description,
                modifier = Modifier.padding(
                    start = MaterialTheme.getSpace().space12,
                    top = MaterialTheme.getSpace().space8,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
