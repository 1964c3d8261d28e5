/*
 * Runs the login screen. The user types a phone number and asks for a passcode, then enters that
 * passcode in a bottom sheet or has it read from SMS. A Google account is a second way to sign in,
 * through Credential Manager. LoginScreen builds the callbacks (continueAction, loginOTP) around
 * the view model and passes them to LoginScreenContent, which lays out the widgets in a
 * ConstraintLayout. Requesting, resending and verifying a passcode each report a Result, and a 417
 * status from any of them sends the user to the registration route. The Google path builds a
 * credential request in googleSignIn and hands the response to handleSignIn, which sends the ID
 * token through the view model. loginScreenAttributes is created in LoginScreen and passed to
 * handleLoginResult and to the Google flow, which records the login mode in it.
 */
package com.solnerio.android.ui.screens.onboarding.login

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.solnerio.analytics.Analytics
import com.solnerio.android.ui.components.DotsIndicator
import com.solnerio.android.ui.components.HorizontalSlider
import com.solnerio.android.ui.components.OTPBottomSheet
import com.solnerio.android.ui.components.OnBoardingPhoneField
import com.solnerio.android.ui.components.OrDivider
import com.solnerio.android.ui.components.OutlinedButtonWithLeadingIcon
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.TextWithBottomDivider
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.android.ui.utils.otp.SmsUserConsent
import com.solnerio.data.pojo.request_model.GoogleSignInRequest
import com.solnerio.data.pojo.ui_model.SliderData
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the login state and builds the callbacks that the content layout and the passcode sheet
 * call. It also shows the passcode sheet whenever the view model's isShowOTPBottomSheet flag is
 * true.
 */
@Suppress("UnusedPrivateMember")
@Composable
fun LoginScreen(
    navController: NavController,
    viewModel: LoginViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Keyed on Unit, so the screen event is logged when the screen first enters composition and
    // not on each recomposition.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated("Login Screen")
    }
    // The latest passcode-verification Result; the sheet shows an error while it is Result.Error
    // and a loading state while it is Result.Loading.
    val loginInfoResponse = viewModel.getLoginInfoFlow.collectAsStateWithLifecycle().value
    val keyboard = LocalSoftwareKeyboardController.current
    // Passed to handleLoginResult and, through LoginScreenContent, to the Google sign-in flow,
    // which records a "Mode" entry in it.
    val loginScreenAttributes = HashMap<String, Any>()
    // Verifies a passcode; the sheet's verify button and the SMS auto-read both call it, so both
    // paths branch the same way on the result.
    val loginOTP: (String) -> Unit = { otpValue ->
        viewModel.loginWithOtp(otpValue) {
            when (it) {
                is Result.Error -> {
                    // A 417 error sends the user to registration with the typed number filled in
                    // as mobile. Other errors keep the user on the sheet, where isError marks the
                    // field and handleLoginResult shows the server's message.
                    if (it.errorResponse.error.statusCode == 417) {
                        // preserveNavigation runs only when there is a screen behind this one on
                        // the back stack.
                        if (navController.previousBackStackEntry != null) {
                            appNavigationViewModel.preserveNavigation()
                        }
                        // Name and email stay empty in the route. For example, a typed number
                        // 9876543210 gives "RegisterScreen/?name=/?mobile=9876543210/?email=".
                        navController.navigate("RegisterScreen/?name=/?mobile=${viewModel.phoneNumberState.value}/?email=")
                    } else {
                        handleLoginResult(it, appNavigationViewModel, viewModel, loginScreenAttributes, navController)
                    }
                }

                is Result.Success -> {
                    // A successful verification goes to the same handler as non-417 errors, which
                    // receives the Result and chooses what to do.
                    handleLoginResult(it, appNavigationViewModel, viewModel, loginScreenAttributes, navController)
                }

                else -> {
                }
            }
        }
    }
    // Expanding is always accepted, but any other change, such as a swipe down or a tap outside,
    // is refused while isShowOTPBottomSheet is true. The sheet therefore leaves the expanded state
    // only after that flag is cleared, as onCloseAction does.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            if (it == SheetValue.Expanded) {
                true
            } else {
                !viewModel.isShowOTPBottomSheet.value
            }
        }
    )
    // A passcode read from SMS is written into the field and then verified at once, without the
    // user pressing verify; the onError callback does nothing.
    SmsUserConsent(
        4,
        onOTPReceived = {
            viewModel.onOtpChanged(it)
            loginOTP(it)
        },
        onError = {
        }
    )
    // Writes the top-bar configuration when the lifecycle reaches ON_CREATE, tagging it with this
    // screen's name.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        appNavigationViewModel.writeTopBarData(null, false, false, false, "LoginScreen")
    }

    // The sheet exists in composition only while the flag is set; its onDismissRequest is empty,
    // so closing goes through onCloseAction.
    if (viewModel.isShowOTPBottomSheet.value) {
        ShowBottomSheet(
            sheetState = sheetState,
            properties = ModalBottomSheetProperties(false),
            onDismissRequest = { }
        ) {
            // The description repeats the number the code was sent to, taken from
            // phoneNumberState.
            OTPBottomSheet(
                otpValue = viewModel.otpValue.value,
                remainingTime = viewModel.otpCountdownTimer.longValue,
                titleText = "Enter Passcode",
                description = "We have sent a 4 - digit Passcode " +
                    "on your mobile number ${viewModel.phoneNumberState.value}",
                isError = loginInfoResponse is Result.Error,
                isLoading = loginInfoResponse is Result.Loading,
                onValueChangeAction = viewModel::onOtpChanged,
                onResendAction = {
                    viewModel.startCountDownTimer()
                    viewModel.getLoginOTP {
                        // Resend restarts the countdown before the request. A 417 leads to
                        // registration here too, but other errors have no handler in this branch.
                        when (it) {
                            is Result.Error -> {
                                if (it.errorResponse.error.statusCode == 417) {
                                    if (navController.previousBackStackEntry != null) {
                                        appNavigationViewModel.preserveNavigation()
                                    }
                                    navController.navigate("RegisterScreen/?name=/?mobile=${viewModel.phoneNumberState.value}/?email=")
                                }
                            }

                            is Result.Success -> {
                                // Sets the sheet flag to true again after a successful resend.
                                viewModel.onOtpBottomSheetStateChanged(true)
                            }

                            else -> {
                            }
                        }
                    }
                },
                onCloseAction = {
                    viewModel.onLoginResponse()
                    viewModel.onOtpChanged("")
                    viewModel.stopCountDownTimer()
                    viewModel.onOtpBottomSheetStateChanged()
                },
                verifyAction = loginOTP
            )
        }
    }
    // Shared by the Continue button and the keyboard's Done action. It hides the keyboard, starts
    // the countdown and requests a passcode. On success it opens the sheet; on a 417 it goes to
    // registration; other errors cause no navigation.
    val continueAction = {
        keyboard?.hide()
        viewModel.startCountDownTimer()
        viewModel.getLoginOTP {
            when (it) {
                is Result.Error -> {
                    if (it.errorResponse.error.statusCode == 417) {
                        if (navController.previousBackStackEntry != null) {
                            appNavigationViewModel.preserveNavigation()
                        }
                        navController.navigate("RegisterScreen/?name=/?mobile=${viewModel.phoneNumberState.value}/?email=")
                    }
                }

                is Result.Success -> {
                    viewModel.onOtpBottomSheetStateChanged(true)
                }

                else -> {
                }
            }
        }
    }

    // Hands down continueAction instead of the view model call, so the button and the keyboard
    // action go through the same sequence.
    LoginScreenContent(viewModel, appNavigationViewModel, navController, loginScreenAttributes, continueAction)
}

/**
 * Lays out the slider, dots, phone field, Continue button, divider, Google button and sign-up link
 * top to bottom, each one constrained to the one above it.
 */
@Composable
private fun LoginScreenContent(
    viewModel: LoginViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController,
    loginScreenAttributes: MutableMap<String, Any>,
    continueAction: () -> Unit
) {
    // The Result of the latest passcode request; Continue is enabled only when this is null,
    // Success or Error, so any other state, such as one still in flight, disables it.
    val loginOTPResponse = viewModel.requestOtpResponse.collectAsStateWithLifecycle().value
    val context = LocalContext.current
    // pageCount is a lambda, so the pager reads the slider list size each time it needs the count.
    val pagerState = rememberPagerState(pageCount = { viewModel.sliderList.size })
    val isScroller = remember { mutableStateOf(false) }
    val coroutine = rememberCoroutineScope()
    // Auto-advances the slider every 3 seconds; toggling the key restarts the effect
    LaunchedEffect(isScroller.value) {
        delay(3000L)
        // Wraps around to the first page. For example, with 3 pages on index 2, (2 + 1) % 3 = 0.
        val scrollTo = (pagerState.currentPage + 1) % viewModel.sliderList.size
        pagerState.animateScrollToPage(scrollTo)
        // The key flips only after the scroll animation ends, so the next 3-second wait starts
        // from the moment the new page settles.
        isScroller.value = !isScroller.value
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .verticalScroll(rememberScrollState())
    ) {
        // One reference for each of the seven constrained children below; each ...Constraints
        // helper is given the reference of the item it is placed under.
        val (
            slider,
            dotsIndicator,
            onBoardingPhoneField,
            onBoardingSimpleButton,
            orDivider,
            googleButton,
            signUp
        ) = createRefs()
        // Each page is drawn by LoginSliderPage with its index and the full list.
        HorizontalSlider(
            Modifier.constrainAs(slider, SliderConstraints),
            pagerState,
            viewModel.sliderList
        ) { page, sliderList ->
            LoginSliderPage(page, sliderList)
        }
        // The selected dot follows pagerState.currentPage, so it moves with both the automatic
        // scrolling and the user's swipes.
        DotsIndicator(
            modifier = Modifier.constrainAs(dotsIndicator, SliderDotsConstraints(slider)),
            count = viewModel.sliderList.size,
            selectedIndex = pagerState.currentPage
        )
        // The country code is fixed to "+91"; the field holds only the local number in
        // phoneNumberState.
        OnBoardingPhoneField(
            modifier = Modifier.constrainAs(onBoardingPhoneField, PhoneFieldConstraints(dotsIndicator)),
            countryCode = "+91",
            value = viewModel.phoneNumberState.value,
            imeAction = ImeAction.Done,
            onImeAction = {
                if (!viewModel.isValidPhoneState.value.isError &&
                    viewModel.phoneNumberState.value.isNotEmpty() &&
                    (
                        loginOTPResponse is Result.Error ||
                            loginOTPResponse is Result.Success ||
                            loginOTPResponse == null
                        )
                ) {
                    // Done on the keyboard runs continueAction only under the same three
                    // conditions that enable the Continue button: no validation error, a non-empty
                    // number and a request state that is null, Success or Error.
                    continueAction()
                }
            },
            onValueChange = viewModel::onPhoneNumberChanged,
            isError = viewModel.isValidPhoneState.value.isError
        )
        // Stays disabled while the number has a validation error or is empty, or while the request
        // state is something other than null, Success or Error.
        SimpleButton(
            modifier = Modifier.constrainAs(onBoardingSimpleButton, PhoneConstraint(onBoardingPhoneField)),
            caption = com.solnerio.android.R.string.continue_label,
            enabled = (
                !viewModel.isValidPhoneState.value.isError &&
                    viewModel.phoneNumberState.value.isNotEmpty() &&
                    (
                        loginOTPResponse is Result.Error ||
                            loginOTPResponse is Result.Success ||
                            loginOTPResponse == null
                        )
                ),
            onClick = continueAction
        )

        OrDivider(
            modifier = Modifier.constrainAs(orDivider, ButtonContinueConstraint(onBoardingSimpleButton))
        )

        OutlinedButtonWithLeadingIcon(
            modifier = Modifier.constrainAs(googleButton, OrDividerConstraint(orDivider)),
            onClick = GoogleSignInAction(
                navController,
                viewModel,
                appNavigationViewModel,
                context,
                coroutine,
                loginScreenAttributes
            )
        )
        TextWithBottomDivider(
            modifier = Modifier.constrainAs(signUp, GoogleButtonConstraint(googleButton)),
            onClick = CoachMarksNavigation(appNavigationViewModel, navController)
        )
    }
}

/**
 * Draws one slide as a cropped image with a centered title and description below it. minLines of 2
 * and 3 reserve the same height on every slide, so slides with short text take the same space as
 * longer ones.
 */
@Composable
internal fun SliderContent(
    modifier: Modifier = Modifier,
    sliderData: SliderData
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = sliderData.image),
            contentDescription = "on-boarding icon",
            modifier = Modifier
                .width(MaterialTheme.space.space270)
                .height(MaterialTheme.space.space230),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(id = sliderData.title),
            modifier = Modifier.padding(top = MaterialTheme.space.space36),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            minLines = 2,
            style = MaterialTheme.typography.titleLarge
        )
        Text(
            text = stringResource(id = sliderData.description),
            modifier = Modifier.padding(
                top = MaterialTheme.space.space12,
                start = MaterialTheme.space.space27,
                end = MaterialTheme.space.space28
            ),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            minLines = 3,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Asks Credential Manager for a Google ID token and passes the response to handleSignIn.
 * Auto-select is off and the authorized-account filter is off, so the user is shown every Google
 * account on the device and must pick one.
 */
internal fun googleSignIn(
    navController: NavController,
    viewModel: LoginViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    context: Context,
    coroutineScope: CoroutineScope,
    loginScreenAttributes: MutableMap<String, Any>
) {
    // The server client ID is read from a string resource; it is set on the option so the returned
    // ID token is issued for that server client.
    val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
        .setServerClientId(context.getString(com.solnerio.android.R.string.google_cloud_server_web_client_id_release))
        .setAutoSelectEnabled(false)
        .setFilterByAuthorizedAccounts(false)
        .build()

    val request: GetCredentialRequest = GetCredentialRequest.Builder()
        .addCredentialOption(googleIdOption)
        .build()
    val credentialManager = CredentialManager.create(context)
    // getCredential suspends while the account picker is shown, so it runs in the caller's
    // coroutine scope and not on the composable's call path.
    coroutineScope.launch {
        try {
            val result = credentialManager.getCredential(
                request = request,
                context = context as Activity
            )
            handleSignIn(
                navController,
                viewModel,
                appNavigationViewModel,
                result,
                coroutineScope,
                loginScreenAttributes
            )
        } catch (e: GetCredentialException) {
            // Every GetCredentialException, including the user closing the picker, leads to this
            // same toast.
            Helper.showToast("Google Sign-In closed. Sign-In to continue.")
        }
    }
}

/**
 * Handles only a CustomCredential of the Google ID token type; any other credential returns
 * without a message.
 */
@Suppress("UnusedPrivateMember")
fun handleSignIn(
    navController: NavController,
    viewModel: LoginViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    googleSignInResponse: GetCredentialResponse,
    coroutineScope: CoroutineScope,
    loginScreenAttributes: MutableMap<String, Any>
) {
    when (val credential = googleSignInResponse.credential) {
        is CustomCredential -> {
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    // createFrom throws GoogleIdTokenParsingException when the data can't be
                    // parsed, and the catch below turns that into a toast.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    // Sends the ID token together with the account ID, which is used as the email.
                    viewModel.loginWithGoogleVerification(
                        GoogleSignInRequest(
                            idToken = googleIdTokenCredential.idToken,
                            email = googleIdTokenCredential.id
                        )
                    ) { result ->
                        when (result) {
                            is Result.Success -> {
                                // A success with no body shows a message instead of navigating.
                                result.body?.let { loginResponse ->
                                    if (loginResponse.coachMarkSeen < 5) {
                                        appNavigationViewModel.showCoachMarks()
                                    }
                                    // Login data is written before navigation so that whereToGo
                                    // runs after it has been stored.
                                    viewModel.writeLoginData(loginResponse = loginResponse)
                                    // Records the login mode in the map shared with the rest of
                                    // the screen.
                                    loginScreenAttributes["Mode"] = "Google"
                                    // whereToGo runs on the main dispatcher, which is where
                                    // NavController navigation has to happen.
                                    coroutineScope.launch(Dispatchers.Main) {
                                        appNavigationViewModel.whereToGo(navController)
                                    }
                                } ?: Helper.showToast("Unable to Login")
                            }
                            is Result.Error -> {
                                // Only a 417 status is handled here; other errors in the Google
                                // path show nothing.
                                if (result.errorResponse.error.statusCode == 417) {
                                    // Clears any number typed earlier, which matches the empty
                                    // mobile parameter in the route below.
                                    viewModel.phoneNumberState.value = ""
                                    if (navController.previousBackStackEntry != null) {
                                        appNavigationViewModel.preserveNavigation()
                                    }
                                    Helper.showToast("Register phone number also!")
                                    // The error's name becomes the name parameter and its message
                                    // (the account email) becomes the email parameter, both
                                    // encoded for the route. Mobile is left empty for the user to
                                    // fill.
                                    navController.navigate("RegisterScreen/?name=${Uri.encode(result.errorResponse.error.name)}/?mobile=/?email=${Uri.encode(result.errorResponse.error.message)}")
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    // A token that can't be parsed gets the same toast as a closed picker, so the
                    // user can't tell the two cases apart.
                    Helper.showToast("Google Sign-In closed. Sign-In to continue.")
                }
            }
        }
    }
}
