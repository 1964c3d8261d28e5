package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

// Row with a "set as default" button followed by a "delete" button.
@Composable
private fun BtnSetDefaultOrDelete(
    modifier: Modifier = Modifier,
    onSetDefault: () -> Unit = {},
    onDelete: () -> Unit,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onSetDefault defaults to a no-op, so this button is always shown but does nothing on tap
        // unless a handler is passed.
        SimpleButtonWithBorder(
            modifier = Modifier.heightIn(min = MaterialTheme.space.space38),
            textId = R.string.set_as_default,
            onClick = onSetDefault,
        )
        // Shares the set-default button's minimum height so both line up; the start padding is the
        // only gap between them.
        OutlinedButton(
            modifier = Modifier
                .padding(start = MaterialTheme.space.space16)
                .heightIn(min = MaterialTheme.space.space38),
            titleId = R.string.delete,
            onClick = onDelete,
        )
    }
}
