/*
 * Drives a space's visit request through the view model's flags and flows. The card button raises
 * showSpaceVisitFlow, which puts up the form dialog; tapping its date or time row raises a picker
 * flag, and the picker results go back through convertToLocalDate and convertToLocalTime. The
 * form's send button runs the request in a coroutine, and the answer dialog appears from
 * isShowVisitDialogFlow once spaceVisitQueryFlow has left Loading. Closing the answer with OK
 * lowers both its own flag and the form's flag, so the flow ends where it began.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.InputScheduleVisitDataLogin
import com.solnerio.android.ui.components.ShowAlertDialog
import com.solnerio.android.ui.components.ShowDatePicker
import com.solnerio.android.ui.components.ShowTimePicker
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result
import kotlinx.coroutines.launch

/**
 * The visit enquiry of a space: a card that opens the visit form (date, one-hour slot and
 * requirement), the date and time pickers, and the dialog with the answer of space/visit/query.
 * Sending needs a login; a 401 sends the user to the login screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SpaceVisitQuerySection(
    modifier: Modifier,
    viewModel: SpaceDetailViewModel,
    spaceId: String,
    navController: NavController
) {
    // Tied to this composition, so a request launched from the form is cancelled if the section
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // Read on each recomposition and used only by the answer dialog below to pick its title and
    // message.
    val visitQuery = viewModel.spaceVisitQueryFlow.collectAsStateWithLifecycle().value
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.shapes.small)
            .padding(MaterialTheme.space.space16),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
    ) {
        Text(text = stringResource(R.string.schedule_space_visit), style = MaterialTheme.typography.bodyLarge)
        Text(text = stringResource(R.string.view_the_space_before_booking_and_make), style = MaterialTheme.typography.bodySmall)
        SimpleButton(caption = R.string.request_a_visit) { viewModel.onSpaceVisitFlowChanged(true) }
    }

    // Both pickers stay in the tree and show only while their flag is true; dismissing calls the
    // setter with no argument, while the rows in the form pass true to open them.
    ShowDatePicker(
        visible = viewModel.isShowDatePicker.collectAsStateWithLifecycle().value,
        onDismiss = { viewModel.showDatePicker() },
        onDateSelected = viewModel::convertToLocalDate
    )
    ShowTimePicker(
        visible = viewModel.isShowTimePicker.collectAsStateWithLifecycle().value,
        onDismiss = { viewModel.showTimePicker() },
        onConfirm = viewModel::convertToLocalTime
    )
    // The form is composed only while this flag is true; a back press or a tap outside sets it to
    // false through onDismissRequest.
    if (viewModel.showSpaceVisitFlow.collectAsStateWithLifecycle().value) {
        Dialog(onDismissRequest = { viewModel.onSpaceVisitFlowChanged(false) }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, MaterialTheme.shapes.small)
                    .padding(MaterialTheme.space.space16),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
            ) {
                Text(text = stringResource(R.string.schedule_your_visit), style = MaterialTheme.typography.titleMedium)
                Text(
                    text = viewModel.formattedDate.value,
                    modifier = Modifier.clickable { viewModel.showDatePicker(true) }
                )
                // With a start of 10:00 and an end of 11:00, the row reads the select_time label
                // followed by ": 10:00 - 11:00".
                Text(
                    text = stringResource(R.string.select_time) + ": " + viewModel.formattedStartTime.value + " - " + viewModel.formattedEndTime.value,
                    modifier = Modifier.clickable { viewModel.showTimePicker(true) }
                )
                OutlinedTextField(
                    value = viewModel.visitRequirementState.value,
                    onValueChange = viewModel::visitRequirementStateChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.requirement)) },
                    placeholder = { Text(stringResource(R.string.please_fill_your_requirement)) }
                )
                SimpleButton(modifier = Modifier.fillMaxWidth(), caption = R.string.request_a_visit) {
                    scope.launch {
                        // InputScheduleVisitDataLogin returns a function, and the trailing () runs
                        // it inside the launched coroutine; the lambda it is given navigates to
                        // the LoginScreen route.
                        InputScheduleVisitDataLogin(viewModel, spaceId) { navController.navigate("LoginScreen") }()
                    }
                }
            }
        }
    }
    // The answer dialog shows once the request has a result.
    if (viewModel.isShowVisitDialogFlow.collectAsStateWithLifecycle().value && visitQuery !is Result.Loading) {
        // A Success gives the placed title with the sales-contact message, and an Error gives the
        // not-placed title with the server's message. Dismissing hides only this dialog and leaves
        // the form open for another try, while OK closes both.
        ShowAlertDialog(
            title = stringResource(if (visitQuery is Result.Success) R.string.visit_placed_successfully else R.string.visit_not_placed),
            message = if (visitQuery is Result.Error) visitQuery.errorResponse.error.message
            else stringResource(R.string.our_sales_person_contact_you_shortly),
            positiveBtnText = stringResource(R.string.ok),
            isShowNegativeBtn = false,
            onDismiss = { viewModel.isShowVisitDialog(false) },
            onConfirm = {
                viewModel.isShowVisitDialog(false)
                viewModel.onSpaceVisitFlowChanged(false)
            }
        )
    }
}
