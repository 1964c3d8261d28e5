/*
 * Chooses the employee detail header from the load result: an error row with retry, a loading
 * shimmer, or the employee card. The shimmer and the card use the same padding, so the card takes
 * the placeholder's place without shifting the layout.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.solnerio.android.ui.components.EmployeeCardShimmer
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeDetailResponse
import com.solnerio.data.remote.Result

@Composable
internal fun EmployeeDetailHeader(
    employeeResponse: Result<CorporateEmployeeDetailResponse?>,
    viewModel: EmployeeDetailViewModel,
    employeeId: String
) {
    when (employeeResponse) {
        is Result.Error -> {
            // Keyed on viewModel and employeeId, so the retry lambda is rebuilt only when one of
            // them changes.
            val onClickButton = remember(viewModel, employeeId) {
                // Retry loading the employee details
                { viewModel.getCorporateEmployeeDetail(employeeId) }
            }
            // Spans the full width with no padding, unlike the shimmer and the card, and shows the
            // message taken from the error response.
            ShowHorizontalError(
                modifier = Modifier.fillMaxWidth(),
                message = employeeResponse.errorResponse.error.message,
                onRetry = onClickButton
            )
        }

        is Result.Loading -> {
            // Padding is space16 at start and end and space24 at top, with no bottom padding.
            EmployeeCardShimmer(
                Modifier.fillMaxWidth().padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16
                )
            )
        }

        is Result.Success -> {
            // A success with a null body renders nothing.
            val employeeData = employeeResponse.body
            if (employeeData != null) {
                // Uses the same padding as the loading shimmer, so the card lands exactly where
                // the placeholder was.
                EmployeeCard(
                    modifier = Modifier.fillMaxWidth().padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space24,
                        end = MaterialTheme.space.space16
                    ),
                    employeeData
                )
            }
        }
    }
}
