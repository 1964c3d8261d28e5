/*
 * Shows one GST entry as a checkbox beside the company name and the GSTIN. The checked state is
 * kept locally. A change updates that state first, so the box redraws, and then reports the new
 * value to the caller. A missing company name or GST number falls back to the not_available
 * string.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnerio.android.R
import com.solnerio.data.pojo.sharedmodels.GstDetails

/**
 * Saved GST details with a checkbox, ticked to start with since the details are applied. Each
 * change goes to onSelectedIndexChanged; a non-editable section cannot be changed.
 */
@Composable
fun GSTNoSection(
    modifier: Modifier = Modifier,
    gstDetail: GstDetails,
    isEditable: Boolean,
    onSelectedIndexChanged: (Boolean) -> Unit
) {
    // Keyed on gstDetail, so passing a value not equal to the previous one resets the box to
    // checked and discards any untick the user made.
    val gstCheck = remember(gstDetail) { mutableStateOf(true) }
    // Top alignment keeps the checkbox level with the company name when the text column is taller
    // than the box.
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // Checkbox without the default minimum touch-target padding
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            // While enabled is false the box ignores taps, so onSelectedIndexChanged is never
            // called.
            Checkbox(
                checked = gstCheck.value,
                onCheckedChange = {
                    gstCheck.value = it
                    onSelectedIndexChanged(it)
                },
                enabled = isEditable
            )
        }
        Column {
            Text(
                text = gstDetail.companyName ?: stringResource(R.string.not_available),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface
            )
            // When gstNo is null, the not_available text is formatted into the GSTIN string in its
            // place.
            Text(
                text = stringResource(R.string.GSTIN, gstDetail.gstNo ?: stringResource(R.string.not_available)),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}
