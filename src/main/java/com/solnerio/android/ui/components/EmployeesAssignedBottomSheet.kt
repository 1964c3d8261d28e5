/*
 * Shows a fixed heading, then picks one body from the employees Result: three shimmer cards while
 * loading, the error's message on failure, or the employee list on success. The success branch
 * does not read the response payload. Its rows come from listFilter, and the search token and both
 * callbacks pass straight through to EmployeeListAssigned, so the caller does all the filtering.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.EmployeeCardInfo
import com.solnerio.data.pojo.response_model.roster.RosterEmployeesResponse
import com.solnerio.data.remote.Result

/**
 * Body of the roster's employees sheet: the heading, then placeholders while the employees load,
 * the error message if that failed, or the searchable list of listFilter.
 */
@Composable
fun EmployeesAssignedBottomSheet(
    employeesResult: Result<RosterEmployeesResponse>,
    employeeSearchToken: String,
    listFilter: List<EmployeeCardInfo>,
    onSearchEmployee: (String) -> Unit,
    onEmployeeCardClicked: (String) -> Unit
) {
    // The whole sheet scrolls as one column, and EmployeeListAssigned is a plain Column, so its
    // cards move with this scroll and have none of their own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = MaterialTheme.space.space16)
    ) {
        Text(
            text = stringResource(R.string.employees_assigned),
            modifier = Modifier.padding(vertical = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // In the success case only listFilter supplies the rows, so the caller has to keep
        // listFilter in step with the result and the current search token.
        when (employeesResult) {
            is Result.Loading -> repeat(3) { DesignationCardShimmer(Modifier.fillMaxWidth()) }
            is Result.Error -> ShowEmptySection(
                modifier = Modifier.fillMaxWidth(),
                message = employeesResult.errorResponse.error.message
            )
            is Result.Success -> EmployeeListAssigned(
                modifier = Modifier.fillMaxWidth(),
                searchText = employeeSearchToken,
                onSearch = onSearchEmployee,
                list = listFilter,
                onItemClick = onEmployeeCardClicked
            )
        }
    }
}
