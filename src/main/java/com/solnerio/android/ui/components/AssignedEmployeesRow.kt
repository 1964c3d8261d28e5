/*
 * Renders a LazyRow that holds up to four employee items drawn by AssignedEmployeesRowItemContent,
 * then an overflow count when there are more, then a circle button whose arrow follows
 * isShowMoreEmployee. The row keeps no state of its own. It reports clicks through
 * onMoreEmployeeClicked, and the caller passes the new expanded state back in.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.roster.RosterAssignedEmployeesInfo

/**
 * Initials of the first four assigned employees, a "+n" count for the rest and a button that
 * opens or closes the full list.
 */
@Composable
fun AssignedEmployeesRow(
    modifier: Modifier = Modifier,
    assignedEmployees: List<RosterAssignedEmployeesInfo>,
    isShowMoreEmployee: Boolean,
    onMoreEmployeeClicked: () -> Unit
) {
    // take(4) returns the whole list when it is shorter than four, and an empty list when it is
    // empty. In that case only the button appears.
    val shown = assignedEmployees.take(4)
    // The content is built over shown, so the indexes it receives stay within the first four
    // employees.
    val itemContent = AssignedEmployeesRowItemContent(shown)
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each index is passed along with this LazyItemScope.
        items(shown.size) { index -> itemContent(this, index) }
        // With 6 employees, four items are shown and the count text is formatted with 6 - 4 = 2.
        if (assignedEmployees.size > 4) {
            item {
                Text(
                    text = stringResource(R.string.plus, assignedEmployees.size - 4),
                    modifier = Modifier.padding(start = MaterialTheme.space.space8),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // The button is always the last item, and it is present even when there are no employees.
        item {
            // The up arrow shows while the list is expanded, and the down arrow while it is
            // collapsed.
            CircleFloatingButton(
                modifier = Modifier
                    .padding(start = MaterialTheme.space.space16)
                    .size(MaterialTheme.space.space36),
                icon = if (isShowMoreEmployee) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                onClick = onMoreEmployeeClicked
            )
        }
    }
}
