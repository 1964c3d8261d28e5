/*
 * Renders the corporate sign-up form and drives it from CorporateSignUpViewModel.
 * CorporateSignUpScreen logs the screen view and sets the top bar when the lifecycle reaches
 * ON_CREATE, then hands off to RegisterCorporateScreenContent. The content reads the view model's
 * text values and collects its flows: countries, industries, employee size, industry selection,
 * the submit result and the dialog flag. Each new emission recomposes the form. Edits and menu
 * picks go straight back to view model callbacks, and empty required fields are only outlined as
 * errors once the view model's field-error flag is true. Submitting calls postCorporateSignUp, and
 * the dialog reports the result and pops the back stack on confirm.
 */
package com.solnerio.android.ui.screens.onboarding.flex_board

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.ButtonWithLoader
import com.solnerio.android.ui.components.ExposedDropDownMenu
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.ShowAlertDialog
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowLoader
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.android.ui.utils.helper.Validator
import com.solnerio.data.remote.Result

@Composable
fun CorporateSignUpScreen(
    navController: NavController,
    viewModel: CorporateSignUpViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Keyed on Unit, so the screen-navigated event fires once per entry into composition and is
    // not repeated by recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Corporate Sign-Up Screen")
    }
    // Runs when the lifecycle owner reaches ON_CREATE. The three Boolean arguments and the final
    // tag are passed by position, so their order must match writeTopBarData's parameter list.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            title = "Corporate Sign-Up",
            false,
            true,
            false,
            "CorporateSignUpScreen"
        )
    }
    RegisterCorporateScreenContent(navController = navController, viewModel)
}

/**
 * Each error flag below is computed inline from the current field values and the field-error flag,
 * so it is re-evaluated on every recomposition. The dialog is emitted after the scrolling Column
 * rather than inside it.
 */
@Composable
fun RegisterCorporateScreenContent(
    navController: NavController,
    viewModel: CorporateSignUpViewModel
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    val fullName = viewModel.fullName.value
    val companyName = viewModel.companyName.value
    val officialEmail = viewModel.officialEmail.value
    // These flows are collected with lifecycle awareness, so collection pauses while the screen is
    // below STARTED and resumes with the latest value.
    val selectedEmployeeSize = viewModel.selectedEmployeeSize.collectAsStateWithLifecycle().value
    // Gate for the required-field errors. While it is false, empty fields are not flagged, so a
    // fresh form opens without error outlines.
    val isCorporateSignUpButtonClicked = viewModel.isCorporateSignupFieldError.collectAsStateWithLifecycle().value
    val getCountriesApiResponse = viewModel.getCountriesIds.collectAsStateWithLifecycle().value
    val industries = viewModel.getIndustriesTypes.collectAsStateWithLifecycle().value
    // This flow gets null as its initial value. Null falls into the else branches below, which
    // give the Submit caption and the processing dialog message.
    val corporateSignUpResponse = viewModel.corporateSignUp.collectAsStateWithLifecycle(null).value
    val selectedIndustry = viewModel.selectedIndustry.collectAsStateWithLifecycle().value
    // Only decides the dialog title: any Error result shows the already-exists title, whatever the
    // error message says.
    val isApiError = corporateSignUpResponse is Result.Error
    //#############################    Modifiers     ####################

    val columnScrollModifier = Modifier
        .verticalScroll(rememberScrollState())
        .padding(horizontal = MaterialTheme.space.space16)

    //#############################    Composable     ####################

    Column(
        modifier = columnScrollModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.full_name),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        // Flagged only when the name is under three characters and the gate flag is set. For
        // example, "Al" (length 2) is outlined once the flag turns true, while "Ali" is not.
        val isFullNameError =
            (fullName.isEmpty() || fullName.length < 3) && isCorporateSignUpButtonClicked
        OutlinedInputField(
            value = fullName,
            onValueChange = viewModel::onFullNameChanged,
            placeholder = R.string.enter_full_name,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            onNext = { focusManager.moveFocus(FocusDirection.Next) },
            modifier = Modifier.fillMaxWidth(),
            isError = isFullNameError,
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        Text(
            text = stringResource(R.string.company_name),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        // Only emptiness is checked here, so any non-empty company name passes.
        val isCompanyNameError = companyName.isEmpty() && isCorporateSignUpButtonClicked
        OutlinedInputField(
            value = companyName,
            onValueChange = viewModel::onCompanyNameChanged,
            placeholder = R.string.enter_company_name,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            onNext = { focusManager.moveFocus(FocusDirection.Next) },
            modifier = Modifier.fillMaxWidth(),
            isError = isCompanyNameError
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        Text(
            text = stringResource(R.string.official_email),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        // There are two independent cases. A non-empty invalid address such as "a@" is flagged
        // immediately while typing, regardless of the gate flag. An empty field is flagged only
        // after the gate flag is set.
        val isEmailError =
            (!with(Validator) { officialEmail.isValidEmail() } && officialEmail.isNotEmpty()) ||
                    (isCorporateSignUpButtonClicked && officialEmail.isEmpty())
        // Done hides the keyboard instead of moving focus, because the inputs after this one are a
        // read-only field and drop-down menus.
        OutlinedInputField(
            value = viewModel.officialEmail.value,
            onValueChange = viewModel::onEmailChanged,
            placeholder = R.string.email_example,
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Email,
            onDone = { keyboardController?.hide() },
            modifier = Modifier.fillMaxWidth(),
            isError = isEmailError
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        Text(
            text = stringResource(R.string.mobile_number),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MaterialTheme.space.space48),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The mobile row follows the countries request. Error shows a refresh button that
            // re-runs getCountriesIds, Loading shows a spinner, and only Success shows the dial
            // code and number.
            when (getCountriesApiResponse) {
                is Result.Error -> {
                    IconButton(
                        onClick = { viewModel.getCountriesIds() },
                        modifier = Modifier
                    ) {
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "refresh icon"
                        )
                    }
                }
                is Result.Loading -> {
                    ShowLoader(
                        modifier = Modifier,
                        strokeWidth = MaterialTheme.space.space3,
                        size = MaterialTheme.space.space40
                    )
                }
                is Result.Success -> {
                    Row(
                        modifier = Modifier
                            .height(MaterialTheme.space.space60)
                            .clip(MaterialTheme.shapes.extraSmall)
                            .border(
                                MaterialTheme.space.space1,
                                MaterialTheme.colorScheme.outline,
                                MaterialTheme.shapes.extraSmall
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Spacer(modifier = Modifier.width(MaterialTheme.space.space10))
                        Image(
                            painter = painterResource(R.drawable.india_flag_icon),
                            contentDescription = "drop-down icon",
                            modifier = Modifier.width(MaterialTheme.space.space20)
                        )

                        Spacer(modifier = Modifier.width(MaterialTheme.space.space10))

                        // Falls back to an empty string when no country is selected or it has no
                        // dial code, so the Text always receives a non-null value.
                        val dailCode =
                            viewModel.selectedCountryId.collectAsStateWithLifecycle().value?.dialCode
                                ?: ""
                        Text(
                            text = dailCode,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodySmall
                        )
                        Spacer(modifier = Modifier.width(MaterialTheme.space.space10))
                    }
                    Spacer(modifier = Modifier.width(MaterialTheme.space.space16))

                    // The number comes from the phoneNumber flow's user info and cannot be edited
                    // here. If the flow has not emitted yet or any link in the chain is null, the
                    // R.string.na text is shown instead.
                    val mobileNumber = viewModel.phoneNumber.collectAsStateWithLifecycle(null).value
                        ?.userInfo?.mobile ?: stringResource(R.string.na)
                    OutlinedInputField(
                        value = mobileNumber,
                        readOnly = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        Text(
            text = stringResource(R.string.employee_size),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        // A selection is shown as "first - last", so one whose first is 11 and last is 50 reads
        // "11 - 50". With nothing selected the placeholder appears, and once the gate flag is set
        // the menu is marked in error.
        ExposedDropDownMenu(
            selectedItem = selectedEmployeeSize?.let {
                "${it.first} - ${it.last}"
            } ?: "Select number of employees",
            modifier = Modifier.fillMaxWidth(),
            isError = selectedEmployeeSize == null && isCorporateSignUpButtonClicked,
            dropDownMenuItem = viewModel.getEmployeeSize.invoke(),
            onItemSelected = viewModel::onEmployeeSizeSelected
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        Text(
            text = stringResource(R.string.industry_type),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        // Error offers a retry that re-runs getIndustriesTypes. The else branch covers Success and
        // any other state, and builds its items from getIndustries rather than from this result
        // directly.
        when (industries) {
            is Result.Error -> {
                ShowHorizontalError(
                    modifier = Modifier.fillMaxWidth(),
                    onRetry = { viewModel.getIndustriesTypes() }
                )
            }
            is Result.Loading -> {
                ShowLoader(
                    modifier = Modifier.fillMaxWidth(),
                    strokeWidth = MaterialTheme.space.space3,
                    size = MaterialTheme.space.space30
                )
            }
            else -> {
                ExposedDropDownMenu(
                    selectedItem = selectedIndustry?.name ?: "Select Industry Type",
                    modifier = Modifier.fillMaxWidth(),
                    isError = selectedIndustry == null && isCorporateSignUpButtonClicked,
                    dropDownMenuItem = viewModel.getIndustries.invoke(),
                    onItemSelected = viewModel::onIndustrySelected
                )
            }
        }

        Spacer(modifier = Modifier.height(MaterialTheme.space.space30))
        // The caption mirrors the submit result: Retry after an error, Processing while loading,
        // and Submit otherwise, including before any submission. The button is enabled only when
        // these all hold: company name and email are non-empty, the email is valid, the selected
        // industry has a name and an employee size is chosen.
        ButtonWithLoader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = MaterialTheme.space.space20),
            caption = when (corporateSignUpResponse) {
                is Result.Error -> R.string.retry
                is Result.Loading -> R.string.processing
                else -> R.string.submit
            },
            enabled = companyName.isNotEmpty() && officialEmail.isNotEmpty() && with(Validator) {
                // isValidEmail is an extension brought into scope by with(Validator).
                officialEmail.isValidEmail()
            } && selectedIndustry?.name != null && selectedEmployeeSize != null,
            onClick = {
                when (getCountriesApiResponse) {
                    is Result.Error -> {
                        // When the countries request has failed, the click shows this toast and
                        // does not post. Every other countries state, Loading included, lets the
                        // submission go ahead.
                        Helper.showToast("Please Login First!")
                    }
                    else -> {
                        // The callback passed is empty, so the outcome reaches the screen only
                        // through the corporateSignUp and dialog flows collected above.
                        viewModel.postCorporateSignUp { }
                    }
                }
            }
        )
    }

    // The dialog stays visible while this flag is true. Both dismiss and confirm call
    // onShowCorporateSignUpDialog.
    val showDialog = viewModel.corporateSignUpDialog.collectAsStateWithLifecycle().value
    if (showDialog) {
        // The message follows the submit result. It shows the success string, the message taken
        // from the error response, or the processing text while the result is null or Loading.
        ShowAlertDialog(
            title =  if(isApiError) "Corporate Already exists!"
            else stringResource(R.string.corporate_sign_up),
            message =  when(corporateSignUpResponse) {
                is Result.Success -> stringResource(R.string.corporate_sign_successful)
                is Result.Error -> corporateSignUpResponse.errorResponse.error.message
                else -> stringResource(R.string.processing)
            },
            positiveBtnText = stringResource(R.string.return_to_home),
            isShowNegativeBtn = false,
            onDismiss = viewModel::onShowCorporateSignUpDialog,
            onConfirm = {
                viewModel.onShowCorporateSignUpDialog()
                when {
                    // If the entry below this screen has the AccountScreen route, the pop is
                    // inclusive and removes AccountScreen as well. For example, a stack of Home,
                    // AccountScreen, CorporateSignUp ends at Home. Otherwise only this screen is
                    // popped.
                    navController.previousBackStackEntry?.destination?.route == "AccountScreen" -> {
                        navController.popBackStack("AccountScreen", true)
                    }
                    else -> {
                        navController.popBackStack()
                    }
                }
            }
        )
    }
}
