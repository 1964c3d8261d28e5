/*
 * Renders the account-registration form and the OTP bottom sheet that confirms it, with every
 * field, flag and result held in RegisterViewModel. RegisterScreen sets up the top bar, fills
 * fields from navigation arguments, feeds SMS codes into the view model and wires the sheet's
 * callbacks. RegisterScreenContent draws the name, email, phone, referral and marketing-consent
 * inputs and the create-account button. The button starts the countdown and requests an OTP, and
 * the sheet then appears while isShowOTPBottomSheet is true. Submitting the code calls
 * registerUser, and the sheet's dismiss path resets the response, code, timer and sheet flag.
 */
package com.solnerio.android.ui.screens.onboarding.register

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.components.ClickableText
import com.solnerio.android.ui.components.OTPBottomSheet
import com.solnerio.android.ui.components.OnBoardingPhoneField
import com.solnerio.android.ui.components.OutlinedInputField
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.otp.SmsUserConsent
import com.solnerio.data.remote.Result

/**
 * Screen entry point: the sheet and the form read the same view model, so both always show one
 * consistent set of field values and request results.
 */
@Composable
fun RegisterScreen(
    navController: NavController,
    mobile: String?,
    name: String?,
    email: String?,
    viewModel: RegisterViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // A Unit key makes this run once when the screen enters composition, so recompositions do not
    // send the screen event again.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Register Screen")
    }
    // Expanding is always accepted, and with skipPartiallyExpanded there is no half-open state.
    // Any other target, such as hidden from a swipe or outside tap, is refused while
    // isShowOTPBottomSheet is true. The sheet therefore closes only through the view model flag.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            return@rememberModalBottomSheetState when (it) {
                SheetValue.Expanded -> true
                else -> viewModel.isShowOTPBottomSheet.value.not()
            }
        }
    )
    // Collection pauses while the lifecycle is below STARTED. The current Result drives the
    // sheet's error and loading indicators below.
    val userInfoState = viewModel.getRegisteredInfoFlow.collectAsStateWithLifecycle().value
    // On success the login info is stored and the app goes on to LocationFetchScreen; an error
    // shows the server's message.
    val onRegisterUser = {
        viewModel.registerUser(LoginResultHandler(appNavigationViewModel, viewModel, navController))
    }

    // A code read from SMS goes through onOtpChanged, the same path as typed digits, so both are
    // handled alike. Consent errors are ignored.
    SmsUserConsent(
        4,
        onOTPReceived = viewModel::onOtpChanged,
        onError = {},
    )
    // The key is a constant enum value, so this acts like a one-time effect and does not observe
    // lifecycle events. Because it runs once, later recompositions never overwrite what the user
    // has typed.
    LaunchedEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(
            App.R().getString(R.string.finish_creating_account),
            false,
            true,
            false,
            "RegisterScreen"
        )
        // Name and email are prefilled only as a pair: if either argument is null, neither is
        // applied.
        if (name != null && email != null) {
            viewModel.onEmailChanged(email)
            viewModel.onNameChanged(name)
        }
        // Both null and an empty mobile argument leave the phone field untouched.
        if (mobile != null && mobile != "")
            viewModel.onPhoneNumberChanged(mobile)
    }

    // The sheet is composed only while the flag is true. Turning the flag off removes it from
    // composition, which the confirmValueChange rule above relies on.
    if (viewModel.isShowOTPBottomSheet.value)
        ShowBottomSheet(
            sheetState = state,
            properties = ModalBottomSheetProperties(
                shouldDismissOnBackPress = false
            ),
            onDismissRequest = {},
            content = {
                val otpError = userInfoState is Result.Error
                OTPBottomSheet(
                    viewModel.otpValue.value,
                    viewModel.otpCountdownTimer.longValue,
                    stringResource(R.string.verify_otp),
                    "We have sent a 4 - digit OTP on your mobile number ${viewModel.phoneNumberState.value}",
                    otpError,
                    userInfoState is Result.Loading,
                    false,
                    viewModel::onOtpChanged,
                    {
                        // Resend restarts the countdown before asking for a new code. It uses
                        // OtpResultHandler, not the RegisterResultHandler used by the form's first
                        // request.
                        viewModel.startCountDownTimer()
                        viewModel.getRegisterOTP(OtpResultHandler(viewModel))
                    },
                    {
                        // Verifying the entered code runs the registration call with the handler
                        // built above.
                        onRegisterUser()
                    },
                    {
                        // Closing resets in this order: clear the stored registration response so
                        // a reopened sheet shows no old error, blank the code, stop the timer,
                        // then update the sheet flag that hides the sheet.
                        viewModel.onGetRegisteredInfoResponse()
                        viewModel.onOtpChanged("")
                        viewModel.stopCountDownTimer()
                        viewModel.onOtpBottomSheetStateChanged()
                    }
                )
            }
        )
    // The first OTP request comes from the create-account button. It starts the countdown before
    // the network call, the same order as the resend path.
    RegisterScreenContent(viewModel = viewModel) {
        viewModel.startCountDownTimer()
        viewModel.getRegisterOTP(RegisterResultHandler(viewModel))
    }
}


@Composable
fun RegisterScreenContent(
    viewModel: RegisterViewModel,
    onContinueClicked: () -> Unit
) {
    // The focus manager moves focus between fields on Next, and the keyboard controller hides the
    // keyboard on the email field's Done action.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.full_name),
            color = MaterialTheme.colorScheme.onSurface, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space4))
        // isChangedFields marks which fields have been focused: 0 is name, 1 is email, 2 is phone.
        // A flag is set on the first focus and never cleared here, so an untouched field shows no
        // error on first render.
        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16)
                .onFocusEvent {
                    // The assignment runs only inside the isFocused branch, so it always stores
                    // true, the same as the email field's explicit true.
                    if (it.isFocused)
                        viewModel.isChangedFields[0] = it.isFocused
                }
                .heightIn(min = MaterialTheme.space.space48),
            placeholder = R.string.enter_name,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            onNext = { focusManager.moveFocus(FocusDirection.Next) },
            value = viewModel.nameState.value,
            onValueChange = viewModel::onNameChanged
        )
        // The name error text needs both a failed validation and a prior focus. An invalid
        // prefilled name stays silent until the user taps the field.
        if (viewModel.isValidNameState.value.isError && viewModel.isChangedFields.first()) {
            Spacer(modifier = Modifier.height(MaterialTheme.space.space5))
            Text(
                text = viewModel.isValidNameState.value.errorMsg,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.padding(start = MaterialTheme.space.space16),
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        Text(
            stringResource(R.string.email_address),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(start = MaterialTheme.space.space16),
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space5))
        // The email field follows the same focus-gated error pattern as the name field, with its
        // flag at index 1.
        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16)
                .onFocusEvent {
                    if (it.isFocused)
                        viewModel.isChangedFields[1] = true
                }
                .heightIn(min = MaterialTheme.space.space48),
            placeholder = R.string.email_example,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Email,
            onDone = { keyboardController?.hide() },
            value = viewModel.emailState.value,
            onValueChange = viewModel::onEmailChanged
        )
        // The message text comes from the view model's validation result, so wording changes
        // belong there, not here.
        if (viewModel.isValidEmailState.value.isError && viewModel.isChangedFields[1]) {
            Spacer(modifier = Modifier.height(MaterialTheme.space.space5))
            Text(
                text = viewModel.isValidEmailState.value.errorMsg,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.padding(start = MaterialTheme.space.space16),
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

        // Unlike name and email, the phone error shows as soon as validation fails, whether or not
        // the field has been focused. The field has no separate message line. The country code
        // prefix is fixed here.
        OnBoardingPhoneField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16)
                .onFocusEvent {
                    if (it.isFocused)
                        viewModel.isChangedFields[2] = it.isFocused
                }
                .heightIn(min = MaterialTheme.space.space48),
            isError = viewModel.isValidPhoneState.value.isError,
            countryCode = "+91",
            value = viewModel.phoneNumberState.value,
            imeAction = ImeAction.Next,
            onImeAction = {
                focusManager.moveFocus(FocusDirection.Next)
            },
            onValueChange = viewModel::onPhoneNumberChanged
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        // Two spans in one Text: the referral label at font12 in onSurface, then the optional
        // marker at font11 in onBackground, sharing one letter spacing.
        Text(
            buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = MaterialTheme.font.font12,
                        letterSpacing = MaterialTheme.font.defaultFontSize,
                    )
                )
                {
                    append(stringResource(R.string.referral_code))
                }
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = MaterialTheme.font.font11,
                        letterSpacing = MaterialTheme.font.defaultFontSize,
                    )
                ) {
                    append(stringResource(R.string.bracket_optional))
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16)
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space4))
        // The referral state can be null, so it falls back to an empty string for the text field.
        OutlinedInputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16)
                .heightIn(min = MaterialTheme.space.space48),
            isError = viewModel.isValidReferralCodeState.value.isError,
            placeholder = R.string.empty_string,
            imeAction = ImeAction.Next,
            onNext = { focusManager.moveFocus(FocusDirection.Next) },
            value = viewModel.referralCodeState.value ?: "",
            onValueChange = viewModel::onReferralCode,
        )
        // The referral error shows a fixed string resource rather than a message from the view
        // model, and, like the phone field, it is not gated on focus.
        if (viewModel.isValidReferralCodeState.value.isError) {
            Spacer(modifier = Modifier.height(MaterialTheme.space.space5))
            Text(
                stringResource(R.string.referral_code_is_not_correct),
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier.padding(start = MaterialTheme.space.space16),
                style = MaterialTheme.typography.labelSmall
            )

        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        // The row uses ConstraintLayout: the checkbox, a fixed-width spacer and the label are
        // chained left to right from the parent start. The label's bottom is linked to the parent
        // bottom, so a label that wraps to several lines sets the row's height.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = MaterialTheme.space.space24)
        ) {
            val (checkBox, space, label) = createRefs()
            // The built-in box and check colors are transparent except the checkmark. The visible
            // box is the modifier's border, which turns primary when checked and onBackground when
            // not; the label color below follows the same state.
            Checkbox(
                checked = viewModel.communicationCheckState.value,
                onCheckedChange = CommunicationCheckedForwarder(viewModel),
                modifier = Modifier
                    .constrainAs(checkBox) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(space.top)
                    }
                    .border(
                        MaterialTheme.space.space1,
                        if (viewModel.communicationCheckState.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
                        MaterialTheme.shapes.extraSmall
                    )
                    .size(MaterialTheme.space.space16),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color.Transparent,
                    uncheckedColor = Color.Transparent,
                    checkmarkColor = MaterialTheme.colorScheme.primary,
                )
            )
            Spacer(
                modifier = Modifier
                    .constrainAs(space) {
                        top.linkTo(parent.top)
                        start.linkTo(checkBox.end)
                        bottom.linkTo(label.bottom)
                    }
                    .width(
                        MaterialTheme.space.space5,
                    )
            )
            Text(
                stringResource(R.string.i_would_like_to_receive_marketing_and_offer),
                modifier = Modifier
                    .constrainAs(label) {
                        top.linkTo(parent.top)
                        start.linkTo(space.end)
                        bottom.linkTo(parent.bottom)
                    },
                style = MaterialTheme.typography.bodySmall.copy(
                    color = if (viewModel.communicationCheckState.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground
                )
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space159))
        // The button is enabled only while isValidData returns true for the current field values.
        // A click triggers the OTP request passed in by RegisterScreen.
        SimpleButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space48)
                .padding(horizontal = MaterialTheme.space.space16),
            caption = R.string.create_account,
            enabled = viewModel.isValidData()
        ) {
            onContinueClicked()
        }
        // Each pushStringAnnotation and pop pair brackets exactly one link span. For example, the
        // "terms" tag, whose value is "TermsScreen", covers only the terms-and-conditions text,
        // and the "policy" tag covers only the privacy text.
        val tAndC = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = MaterialTheme.typography.bodySmall.fontSize,
                    fontStyle = MaterialTheme.typography.bodySmall.fontStyle,
                    letterSpacing = MaterialTheme.typography.bodySmall.letterSpacing
                )
            ) {
                append("By creating an account or signing in, you agree with our ")
            }
            pushStringAnnotation(tag = "terms", annotation = "TermsScreen")
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = MaterialTheme.typography.bodySmall.fontSize,
                    fontStyle = MaterialTheme.typography.bodySmall.fontStyle,
                    letterSpacing = MaterialTheme.typography.bodySmall.letterSpacing
                )
            ) {
                append(stringResource(R.string.terms_and_conditions))
            }
            pop()
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = MaterialTheme.typography.bodySmall.fontSize,
                    fontStyle = MaterialTheme.typography.bodySmall.fontStyle,
                    letterSpacing = MaterialTheme.typography.bodySmall.letterSpacing
                )
            ) {
                append(" and ")
            }
            pushStringAnnotation(tag = "policy", annotation = "")
            withStyle(
                style = SpanStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = MaterialTheme.typography.bodySmall.fontSize,
                    fontStyle = MaterialTheme.typography.bodySmall.fontStyle,
                    letterSpacing = MaterialTheme.typography.bodySmall.letterSpacing
                )
            ) {
                append(stringResource(R.string.privacy_policies))
            }
            pop()
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        // The click offset is a character index into tAndC, so a lookup with start and end both at
        // that offset returns only annotations whose range contains the tapped character.
        ClickableText(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            text = tAndC,
            style = MaterialTheme.typography.bodySmall,
            onClick = { offset ->
                tAndC.getStringAnnotations(tag = "policy", start = offset, end = offset)
                    .firstOrNull()
                tAndC.getStringAnnotations(tag = "terms", start = offset, end = offset)
                    .firstOrNull()
            }
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    }
}
