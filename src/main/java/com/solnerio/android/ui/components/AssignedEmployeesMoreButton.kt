/*
 * Shows a 36dp circular floating button in a lazy list item, padded 16dp from the start, whose
 * arrow direction follows a flag held by the caller.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space

@Composable
private fun LazyItemScope.AssignedEmployeesMoreButton(
    isShowMoreEmployee: Boolean,
    onMoreClicked: () -> Unit
) {
    // The icon only reflects isShowMoreEmployee: an up arrow when it is true and a down arrow when
    // it is false. The caller owns that flag and has to change it in onMoreClicked for the arrow
    // to flip.
    CircleFloatingButton(
        modifier = Modifier
            .padding(start = MaterialTheme.space.space16)
            .size(MaterialTheme.space.space36),
        icon = if (isShowMoreEmployee) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
        onClick = onMoreClicked
    )
}
