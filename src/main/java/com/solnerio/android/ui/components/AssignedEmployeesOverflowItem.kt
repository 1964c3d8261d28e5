/*
 * Renders an overflow label in a lazy list item by formatting the plus string resource with the
 * number of assigned employees beyond the first four.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.roster.RosterAssignedEmployeesInfo

@Composable
private fun LazyItemScope.AssignedEmployeesOverflowItem(assignedEmployees: List<RosterAssignedEmployeesInfo>) {
    // The count is assignedEmployees.size minus 4, so a list of 7 gives 3. The R.string.plus
    // resource decides how that number is shown.
    Text(
        text = stringResource(R.string.plus, assignedEmployees.size - 4),
        modifier = Modifier.padding(start = MaterialTheme.space.space8),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium
    )
}
