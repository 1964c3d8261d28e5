/*
 * Draws the toggle's arrow, pointing up while the section is expanded and down while it is
 * collapsed.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class BillingDetailsLabelSectionExpandIcon(
    private val isExpanded: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content description is a fixed literal, identical in both states, so accessibility
        // services cannot tell which action a tap will take.
        Icon(
            imageVector = if (isExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
            tint = MaterialTheme.colorScheme.onSurface,
            contentDescription = "show less or more icon"
        )
    }
}
