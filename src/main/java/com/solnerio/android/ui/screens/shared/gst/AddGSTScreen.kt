/*
 * Renders a form that collects a company name, address and GST number, submits them through the
 * view model, then applies GST to the given transaction and reports progress in a dialog.
 * AddGSTScreen collects the view model's flows as lifecycle-aware state and passes them to addGST.
 * addGST fills a single LazyColumn item with labels, inputs, an error line, a submit button and
 * the dialog. Submission needs three things: isValidGSTNo must pass, the name must have at least
 * three characters and the address at least five. The dialog's content follows patchGSTDetailFlow,
 * while its visibility follows isShowDialog, so the two are driven separately.
 */
package com.solnerio.android.ui.screens.shared.gst

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.ShowDialogTitleDescString
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.remote.Result
import java.util.Locale

/**
 * Entry composable for the form. transactionId is only used after the details are saved, to apply
 * GST to that transaction.
 */
@Composable
fun AddGSTScreen(
    transactionId: String,
    navController: NavController,
    viewModel: AddGSTViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {

    // Each value recomposes the screen when its flow emits. Collection pauses while the lifecycle
    // is below STARTED, so no updates arrive while the screen is in the background.
    val patchGSTDetailState = viewModel.patchGSTDetailFlow.collectAsStateWithLifecycle().value
    val companyNameState = viewModel.companyNameFlow.collectAsStateWithLifecycle().value
    val companyAddressState = viewModel.companyAddress.collectAsStateWithLifecycle().value

    // Runs when the lifecycle dispatches ON_CREATE. It logs the screen view and sets the shared
    // top bar state held in AppNavigationViewModel.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE, onEvent = {
        Analytics.weAnalytics.screenNavigated("Add GST Screen")
        appNavigationViewModel.writeTopBarData("Add GST", false, true, false, "ApplyGSTScreen")
    })

    val modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
    // The whole form lives in one lazy item, so all fields and the dialog are composed together as
    // a single block.
    LazyColumn(modifier) {
        addGST(this, viewModel, transactionId, companyNameState, companyAddressState, patchGSTDetailState, navController)
    }
}

/**
 * Receives the name, address and patch result as already collected values. Both the submit checks
 * and the dialog read these snapshots from the current composition.
 */
private fun addGST(
    lazyListScope: LazyListScope,
    addGSTViewModel: AddGSTViewModel,
    transactionId: String,
    companyName: String,
    companyAddress: String,
    patchGSTDetailState: Result<Unit>,
    navController: NavController
) {

    // Saves the GST details, then applies GST to the transaction once saved
    val patchApiCall = {
        addGSTViewModel.patchGSTDetail {
            // Every branch, including Loading, sets the dialog visible, so it appears as soon as
            // the first result arrives.
            when (it) {
                is Result.Error -> {
                    addGSTViewModel.onShowDialog(true)

                }

                is Result.Loading -> {
                    addGSTViewModel.onShowDialog(true)
                }

                is Result.Success -> {
                    addGSTViewModel.onShowDialog(true)
                    // Runs only after a Success. The callback is empty, so the result of applying
                    // GST has no effect on this screen's dialog.
                    addGSTViewModel.applyGST(transactionId) { }
                }
            }
        }
    }

    lazyListScope.item {

        // Read inside the item because composition locals are only available in composable scope.
        // It is later used to hide the keyboard on Done.
        val keyboardController = LocalSoftwareKeyboardController.current
        Text(
            text = stringResource(id = R.string.company_name),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16
                ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // The name field shows the collected companyName. Each edit is sent to
        // onCompanyNameChanged, and the new text returns through the flow.
        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space12,
                    end = MaterialTheme.space.space16
                ),
            placeholder = R.string.enter_company_name,
            onNext = { FocusDirection.Next },
            value = companyName,
            onValueChange = addGSTViewModel::onCompanyNameChanged,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text
        )
        Text(
            text = stringResource(id = R.string.address),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16
                ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // The address field collects companyAddress again at this point instead of using the
        // companyAddress parameter. Both read the same flow.
        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16
                ),
            placeholder = R.string.enter_company_address,
            onNext = { FocusDirection.Next },
            value = addGSTViewModel.companyAddress.collectAsStateWithLifecycle().value,
            onValueChange = addGSTViewModel::onCompanyAddressChanged,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text
        )
        Text(
            text = stringResource(id = R.string.gst_number),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16
                ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // The GST field's error outline shows only when the number is invalid and isGstFocused is
        // true. That way an untouched field is not flagged. The displayed text is uppercased with
        // Locale.ROOT, which avoids locale-specific case rules.
        OutlinedInputField(modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.space.space16,
                top = MaterialTheme.space.space24,
                end = MaterialTheme.space.space16
            )
            .onFocusChanged {
                // Only gaining focus is reported to the view model; losing focus triggers nothing.
                if (it.hasFocus) addGSTViewModel.onGSTFocusChanged()
            }, isError = (!addGSTViewModel.isValidGSTNo() && addGSTViewModel.isGstFocused.collectAsStateWithLifecycle().value),
            placeholder = R.string.enter_gst_no,
            onDone = {
                keyboardController?.hide()
                if (addGSTViewModel.isValidGSTNo() && companyName.length >=3 && companyAddress.length >= 5) {
                    // The IME Done action repeats the button's enabled check, so the keyboard
                    // cannot submit an incomplete form. For example, a two-character name like
                    // "AB" blocks submission even when the GST number is valid.
                    patchApiCall()
                }
            },
            value = addGSTViewModel.companyGSTNoFlow.collectAsStateWithLifecycle().value.uppercase(
                Locale.ROOT
            ),
            onValueChange = addGSTViewModel::companyGSTNoChanged,
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Text
        )
        // Uses the same condition as isError, so the message appears and hides together with the
        // red outline.
        AnimatedVisibility(
            visible = (!addGSTViewModel.isValidGSTNo() && addGSTViewModel.isGstFocused.collectAsStateWithLifecycle().value),
        ) {
            Text(
                text = stringResource(id = R.string.gst_is_invalid),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        start = MaterialTheme.space.space16,
                        top = MaterialTheme.space.space4
                    )
                    .semantics {
                        // Marks the node as an error for accessibility services. The error
                        // description is empty.
                        error("")
                    },
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space48))

        // Enabled with the same thresholds as onDone. For example, the four-character address
        // "Pune" keeps the button disabled until a fifth character is typed.
        SimpleButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space48)
                .padding(horizontal = MaterialTheme.space.space16),
            caption = R.string.submit,
            enabled = addGSTViewModel.run { isValidGSTNo() && companyName.length >= 3 && companyAddress.length >=5 },
            onClick = patchApiCall
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space70))

        addGSTViewModel.apply {
            // Any non-Error state gets the success icon, Loading included. The title and
            // description still change per state, and the progress indicator shows only during
            // Loading. One dismiss callback passes its argument to onShowDialog and pops back. The
            // other hides the dialog and sets "isRefresh" on the previous entry's savedStateHandle
            // before popping, so that screen can react to the change.
            ShowDialogTitleDescString(
                icon = if (patchGSTDetailState is Result.Error) R.drawable.ic_error_confirmation else (patchGSTDetailState is Result.Success).let { R.drawable.ic_success_confirmation },
                title = if (patchGSTDetailState is Result.Error) {
                    // For an Error, the title shows the message text from the error response.
                    patchGSTDetailState.errorResponse.error.message.toString()
                } else if (patchGSTDetailState is Result.Success) "GST details added." else {
                    "Adding GST Details…"
                },
                description = if (patchGSTDetailState is Result.Error || patchGSTDetailState is Result.Success) {
                    ""
                } else {
                    "Please wait…"
                },
                isShowProgress = patchGSTDetailState is Result.Loading,
                visible = isShowDialog.collectAsStateWithLifecycle().value,
                onDismissBtnClicked = {
                    onShowDialog(it)
                    navController.popBackStack()
                },
                onDismissClicked = {
                    onShowDialog(false)
                    navController.previousBackStackEntry?.savedStateHandle?.set("isRefresh", true)
                    navController.popBackStack()
                }
            )
        }
    }
}
