package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.data_classes.EmployeeCardInfo

/**
 * Search box over the assigned employees; each typed query goes to onSearch, and a tapped card
 * reports its employee id. The list is a plain column, so it scrolls with its parent.
 */
@Composable
fun EmployeeListAssigned(
    modifier: Modifier = Modifier,
    searchText: String,
    onSearch: (String) -> Unit,
    list: List<EmployeeCardInfo>,
    onItemClick: (String) -> Unit
) {
    Column(modifier = modifier) {
        SearchBar(
            modifier = Modifier.fillMaxWidth(),
            placeHolder = R.string.search_employee_here,
            text = searchText,
            onClearButtonClicked = { onSearch("") },
            onValueChange = onSearch
        )
        list.forEach { employee ->
            DesignationCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space16)
                    .clickable { onItemClick(employee.employeeId) },
                firstName = employee.firstName,
                middleName = employee.middleName,
                lastName = employee.lastName,
                mobile = employee.mobile
            )
        }
    }
}
