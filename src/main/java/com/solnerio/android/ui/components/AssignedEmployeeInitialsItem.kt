/*
 * Draws a 36dp circular tag in a lazy list item. The tag shows up to the first two characters of
 * the first assigned employee's first name, on a surface-variant fill with a gradient border.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.roster.RosterAssignedEmployeesInfo

@Composable
private fun LazyItemScope.AssignedEmployeeInitialsItem(assignedEmployees: List<RosterAssignedEmployeesInfo>) {
    // clip comes before background so the fill is cut to the circle, and the border draws its own
    // CircleShape outline. An empty list or a null first name yields an empty string, and take(2)
    // keeps shorter names whole: "Alice" shows "Al" and "J" shows "J".
    CircleTextTag(
        Modifier
            .clip(CircleShape)
            .size(MaterialTheme.space.space36)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .border(MaterialTheme.space.space1, secondaryBorderGradient, CircleShape),
        MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.onBackground),
        MaterialTheme.space.space7,
        assignedEmployees.firstOrNull()?.firstName?.take(2).orEmpty()
    )
}
