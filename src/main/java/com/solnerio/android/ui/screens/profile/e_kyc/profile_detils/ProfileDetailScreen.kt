/*
 * Collects and checks the profile details for an e-KYC flow, then saves them. ProfileDetailScreen
 * sets the top bar each time the screen resumes. On creation it fills the view model once from the
 * scanned-document values passed in through navigation, then hands rendering to
 * ProfileDetailContent. The content reads every field from ProfileDetailViewModel state and sends
 * each edit back through that model's change callbacks. Each field shows its error only after it
 * has been focused, which is tracked per field in focusOptions. Save is enabled by isValidUserData
 * and leaves for the access card screen through a callback given to updateUserProfile.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.profile_detils

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.components.ExposedDropDownMenu
import com.solnerio.android.ui.components.OutlinedChooseInput
import com.solnerio.android.ui.components.ShowDatePicker
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.navigation.pojo.EKycUserDetailNav
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space

/**
 * Entry composable that wires up the lifecycle effects and then delegates all layout to
 * ProfileDetailContent with the same view model and navigation data.
 */
@Composable
fun ProfileDetailScreen(
    navController: NavController,
    viewModel: ProfileDetailViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    data: EKycUserDetailNav
) {

    // ON_RESUME fires again whenever the screen comes back into view, so the shared top bar is
    // rewritten here after another destination has put its own title there.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        appNavigationViewModel.writeTopBarData(
            title = "Profile Details",
            isLocationType = false,
            isShowNavigationIcon = true,
            isShowNotificationIcon = false,
            destination = "EKycProfileDetailScreen"
        )
    }

    // Prefill the form from the scanned document only once
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        // The view-model flag stops a later ON_CREATE from overwriting what the user has typed
        // with the scanned values again. The flag lasts only as long as the view model does.
        if (!viewModel.isParsedDataUpdated.value) {
            // parsedUserData runs before the navigation values are applied, and the name, document
            // number, date of birth and document name from data are set in this order afterwards.
            viewModel.parsedUserData()
            viewModel.onUserNameChanged(data.userName)
            viewModel.onScannedDocNumberChanged(data.docNumber)
            viewModel.parseDOB(data.docDob)
            viewModel.parseDocName(data.docName)
            // The flag is set only after every prefill call, so the whole block is skipped on any
            // later creation while this view model instance lives.
            viewModel.isParsedDataUpdated()
        }
    }

    // data is passed down because the document-number check needs the document name from
    // navigation.
    ProfileDetailContent(
        navController = navController,
        viewModel = viewModel,
        data = data
    )
}

/**
 * Stateless apart from the scroll position. Every value, error flag and action comes from the view
 * model, so recomposition follows its state changes.
 */
@Composable
private fun ProfileDetailContent(
    navController: NavController,
    viewModel: ProfileDetailViewModel,
    data: EKycUserDetailNav
) {
    // Padding comes before verticalScroll, so the horizontal inset stays fixed while the long form
    // scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.space.space16)
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.enter_your_profile_details),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = MaterialTheme.font.font18
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space22))

        // A trailing asterisk marks each field that must be filled.
        Text(
            text = "${stringResource(R.string.enter_email)}*",
            style = MaterialTheme.typography.labelMedium
        )

        // The field shows viewModel.emailAddress and sends every keystroke to onEmailIdChanged.
        // The view model is the single source of the text.
        OutlinedTextField(
            value = viewModel.emailAddress.value,
            onValueChange = { viewModel.onEmailIdChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { state ->
                    if (state.isFocused) {
                        // Slot 0 turns true the first time the field gains focus and is never
                        // reset here. An untouched empty email shows no error, but once tapped an
                        // invalid value turns it red.
                        viewModel.focusOptions[0] = true
                    }
                },
            isError = viewModel.isValidEmail().not() && viewModel.focusOptions[0],
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            maxLines = 1,
            placeholder = {},
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

        Text(
            text = "${stringResource(R.string.company_name)}*",
            style = MaterialTheme.typography.labelMedium
        )
        // Same pattern as the email field, using focus slot 1 and isValidCompanyName.
        OutlinedTextField(
            value = viewModel.companyName.value,
            onValueChange = { viewModel.onCompanyChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { state ->
                    if (state.isFocused) {
                        viewModel.focusOptions[1] = true
                    }
                },
            isError = viewModel.isValidCompanyName().not() && viewModel.focusOptions[1],
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            maxLines = 1,
            placeholder = {},
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

        Text(text = "${stringResource(R.string.name)}*", style = MaterialTheme.typography.labelMedium)
        // This field starts with data.userName from the prefill in ProfileDetailScreen. Slot 2
        // tracks its focus.
        OutlinedTextField(
            value = viewModel.userNameState.value,
            onValueChange = { viewModel.onUserNameChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { state ->
                    if (state.isFocused) {
                        viewModel.focusOptions[2] = true
                    }
                },
            isError = viewModel.isValidUserName().not() && viewModel.focusOptions[2],
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            maxLines = 1,
            placeholder = {},
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

        Text(
            text = "${stringResource(R.string.designation)}*",
            style = MaterialTheme.typography.labelMedium
        )
        // Designation field, checked by isValidDesignation, with focus slot 3.
        OutlinedTextField(
            value = viewModel.designationName.value,
            onValueChange = { viewModel.onDesignationChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { state ->
                    if (state.isFocused) {
                        viewModel.focusOptions[3] = true
                    }
                },
            isError = viewModel.isValidDesignation().not() && viewModel.focusOptions[3],
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            maxLines = 1,
            placeholder = {},
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

        Text(
            text = "${stringResource(R.string.date_of_birth)}*",
            style = MaterialTheme.typography.labelMedium
        )
        // The date of birth is shown through the DateUtils toDateFormat extension. Tapping the
        // input only sets the picker visibility, and ShowDatePicker below opens when that state
        // changes.
        OutlinedChooseInput(
            modifier = Modifier.fillMaxWidth(),
            chooseIcon = R.drawable.ic_calender_blue,
            text = with(DateUtils) { viewModel.dateOfBirth.value.toDateFormat() }
        ) {
            viewModel.showDatePicker(true)
        }

        // Any date can be picked, as this is a date of birth.
        ShowDatePicker(
            visible = viewModel.isShowDatePicker.value,
            onDismiss = viewModel::showDatePicker,
            isGiveSelectableDate = false,
            onDateSelected = viewModel::onLocalDateChanged
        )


        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        Text(text = "${stringResource(R.string.gender)}*", style = MaterialTheme.typography.labelMedium)
        // The dropdown shows a placeholder while no gender is chosen. It is flagged as an error
        // only when the selection is still null after it has been focused (slot 4).
        ExposedDropDownMenu(
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { state ->
                    if (state.isFocused) {
                        viewModel.focusOptions[4] = true
                    }
                },
            isError = viewModel.selectedGender.value == null && viewModel.focusOptions[4],
            selectedItem = viewModel.selectedGender.value ?: stringResource(R.string.select_your_gender),
            dropDownMenuItem = viewModel.genderOption,
            onItemSelected = viewModel::onGenderSelection
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

        Text(
            text = "${stringResource(R.string.scanned_doc_number)}*",
            style = MaterialTheme.typography.labelMedium
        )
        // The document number is checked against data.docName from navigation, so the rule depends
        // on the document type scanned, not on anything edited on this screen.
        OutlinedTextField(
            value = viewModel.scannedDocNumber.value,
            onValueChange = { viewModel.onScannedDocNumberChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { state ->
                    if (state.isFocused) {
                        viewModel.focusOptions[5] = true
                    }
                },
            isError = viewModel.isValidDocumentNumber(data.docName).not() && viewModel.focusOptions[5],
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            maxLines = 1,
            placeholder = {},
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

        Text(
            text = "${stringResource(R.string.address)}*",
            style = MaterialTheme.typography.labelMedium
        )
        // The address uses minLines 2 with no maxLines, so it grows with the text. Focus slot 6 is
        // the last index this screen uses.
        OutlinedTextField(
            value = viewModel.address.value,
            onValueChange = { viewModel.onAddressChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { state ->
                    if (state.isFocused) {
                        viewModel.focusOptions[6] = true
                    }
                },
            isError = viewModel.isValidAddress().not() && viewModel.focusOptions[6],
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            minLines = 2,
            placeholder = {},
        )

        // Notice text shown just above Save.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space15))

        Text(
            text = stringResource(R.string.by_proceeding_with_the_process),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.ExtraLight,
            style = MaterialTheme.typography.labelMedium
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))

        // Save stays disabled until isValidUserData passes. That check is separate from the
        // per-field focus flags, so fields never focused still count.
        SimpleButton(
            modifier = Modifier
                .fillMaxWidth(),
            caption = R.string.save,
            enabled = viewModel.isValidUserData()
        ) {
            // Navigation happens only if and when updateUserProfile calls this lambda. The route
            // is built by appending the mobile value, so a mobile of "12345" gives
            // "AccessCardScreen/12345".
            viewModel.updateUserProfile {
                navController.navigate("AccessCardScreen/"+viewModel.mobile.value)
            }
        }

    }
}
