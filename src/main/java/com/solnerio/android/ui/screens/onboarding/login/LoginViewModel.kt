/*
 * Holds the login screen's state: phone number entry with validation, requesting and verifying a
 * login OTP, Google sign-in verification, and a 30-second OTP countdown. The entered number and
 * selected country code feed both getLoginOTP and loginWithOtp, which collect use-case flows, keep
 * results in state flows and pass them to callbacks. writeLoginData stores a login response and
 * its personal token in the datastore. Compose state fields are read by the UI directly, and the
 * timer writes otpCountdownTimer until it is cancelled or the view model is cleared.
 */
package com.solnerio.android.ui.screens.onboarding.login

import android.os.CountDownTimer
import android.util.Patterns
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.R
import com.solnerio.android.ui.utils.data_classes.InputError
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.GoogleSignInRequest
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OtpLoginRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.ui_model.CountryCode
import com.solnerio.data.pojo.ui_model.SliderData
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.sign_up_and_login.GetLoginOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.SocialLoginVerificationUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserLoginWithOtpUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(
    private val getLoginOTPUseCase: GetLoginOTPUseCase,
    private val userLoginWithOtpUseCase: UserLoginWithOtpUseCase,
    private val socialLoginVerificationUseCase: SocialLoginVerificationUseCase,
    private val datastoreRepository: DatastoreRepository,
) : ViewModel() {

    private val _requestOtpResponse = MutableStateFlow<Result<Unit>?>(null)
    val requestOtpResponse = _requestOtpResponse.asStateFlow()

    private val _getLoginInfoFlow = MutableStateFlow<Result<LoginResponse>?>(null)
    val getLoginInfoFlow = _getLoginInfoFlow.asStateFlow()

    /**
     * Starts at 30, but once the timer runs it holds milliseconds: onTick writes the milliseconds
     * remaining and onFinish writes 30000.
     */
    val otpCountdownTimer = mutableLongStateOf(30L)

    val sliderList = mutableStateListOf(
        SliderData(
            image = R.drawable.login_slider_image1,
            title = R.string.on_boarding_slider_title_1,
            description = R.string.on_boarding_slider_description_1
        ),
        SliderData(
            image = R.drawable.login_slider_image2,
            title = R.string.on_boarding_slider_title_2,
            description = R.string.on_boarding_slider_description_2
        ),
        SliderData(
            image = R.drawable.login_slider_image3,
            title = R.string.on_boarding_slider_title_3,
            description = R.string.on_boarding_slider_description_3
        ),
        SliderData(
            image = R.drawable.login_slider_image4,
            title = R.string.on_boarding_slider_title_4,
            description = R.string.on_boarding_slider_description_4
        )
    )

    val isShowOTPBottomSheet = mutableStateOf(false)

    var otpValue = mutableStateOf("")

    private val countryCodes by lazy { CountryCode.getCountryCode() }

    /**
     * The second entry of the country code list is the default, so that list needs at least two
     * entries.
     */
    private val selectedCountryCodeState = mutableStateOf(countryCodes[1])

    val phoneNumberState = mutableStateOf("")

    val isValidPhoneState = mutableStateOf(InputError())

    /**
     * Called with no argument, this hides the sheet.
     */
    fun onOtpBottomSheetStateChanged(isShow: Boolean = false) {
        isShowOTPBottomSheet.value = isShow
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        // Input of 11 or more characters, or with any non-digit, is dropped and the previous
        // number kept, though validation below still runs. For example "12345678901" is rejected,
        // while "1234567890" is kept.
        if (phoneNumber.length < 11 && phoneNumber.all { it.isDigit() }) {
            phoneNumberState.value = phoneNumber
        }
        // The dial code is joined to the stored number, not the raw input, so rejected input is
        // validated against the last accepted number.
        isValidPhoneState.value = if (
            !Helper.isValidPhoneNumber(selectedCountryCodeState.value.dial_code + phoneNumberState.value)
        ) {
            InputError(true, "Please enter valid phone number!")
        } else if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
            // isError is false here, so getLoginOTP still goes ahead; only the message is set.
            InputError(
                false,
                "Phone number is Not valid,please enter correct one!"
            )
        } else {
            InputError()
        }
    }

    fun onLoginResponse() {
        // Resets the stored login result to its initial null.
        _getLoginInfoFlow.value = null
    }

    /**
     * Property initializers and init blocks run in declaration order, so this call needs
     * selectedCountryCodeState and phoneNumberState declared above it. Validating the empty number
     * gives isValidPhoneState a value before any input.
     */
    init {
        onPhoneNumberChanged(phoneNumberState.value)
    }

    fun onOtpChanged(otp: String) {
        if (otp.all { it.isDigit() }) {
            otpValue.value = otp
        }
    }

    /**
     * Runs for 30000 ms with a tick every 1000 ms, on the thread that created the view model.
     */
    private val timer = object : CountDownTimer(30000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            otpCountdownTimer.longValue = millisUntilFinished
        }

        override fun onFinish() {
            otpCountdownTimer.longValue = 30000
        }
    }

    fun startCountDownTimer() {
        timer.start()
    }

    fun stopCountDownTimer() {
        timer.cancel()
    }

    override fun onCleared() {
        // Stops ticks from writing to state after the view model is gone.
        timer.cancel()
        super.onCleared()
    }


    fun getLoginOTP(onOTPGet: (Result<Unit>) -> Unit) {
        viewModelScope.launch {
            // Only an error flagged with isError blocks the request; the check runs inside the
            // coroutine, so a blocked call does nothing and never calls onOTPGet.
            if (isValidPhoneState.value.isError) return@launch
            getLoginOTPUseCase(
                OTPRequest(
                    mobile = phoneNumberState.value,
                    // dial code without its leading '+'
                    countryCode = selectedCountryCodeState.value.dial_code.substring(1)
                )
            ).collect {
                // Every emission, whatever its kind, is stored and also passed to the callback.
                _requestOtpResponse.value = it
                onOTPGet(it)
            }
        }
    }

    fun loginWithOtp(otp: String, onLoginWithOtpResponse: suspend (Result<LoginResponse?>) -> Unit) {
        // The suspend callback runs on the IO dispatcher for Success and Error; Loading reaches
        // getLoginInfoFlow alone.
        viewModelScope.launch(Dispatchers.IO) {
            userLoginWithOtpUseCase(
                OtpLoginRequest(
                    reqType = "login",
                    mobile = phoneNumberState.value,
                    countryCode = selectedCountryCodeState.value.dial_code.substring(1),
                    otp = if (otp.isNotEmpty()) otp.toInt() else 1
                )
            ).collect {
                _getLoginInfoFlow.value = it
                if (it !is Result.Loading) onLoginWithOtpResponse(it)
            }
        }
    }

    fun writeLoginData(loginResponse: LoginResponse) {
        // The screen navigates away at once, which clears this view model: the write must outlive it.
        viewModelScope.launch(NonCancellable) {
            // Nothing is written when the response carries no personal token.
            val personalToken = loginResponse.personalAuthToken ?: return@launch
            // The full response is written first, then the token, in one coroutine.
            datastoreRepository.writeLoginInfo(loginResponse)
            datastoreRepository.writePersonalToken(personalToken)
        }
    }

    fun loginWithGoogleVerification(
        googleSignInRequest: GoogleSignInRequest,
        onLoginWithSocialResponse: ( Result<LoginResponse?>) -> Unit
    ) {
        // Runs on the main dispatcher, unlike loginWithOtp.
        viewModelScope.launch {
            socialLoginVerificationUseCase(googleSignInRequest).collect {
                // Every emission, Loading included, goes to the callback, and none is kept in a
                // state flow.
                onLoginWithSocialResponse(it)
            }
        }
    }
}
