/*
 * Holds the state of a sign-up screen as Compose states: name, referral code, phone, email and a
 * communication checkbox, most of them paired with an InputError state that the matching handler
 * recomputes on each change. The usual path is to edit the fields, call getRegisterOTP to request
 * a code for the phone number, start the 30-second resend countdown, enter the OTP, then call
 * registerUser. registerUser builds a PhoneRequest from all fields and passes each result both to
 * the caller's callback and to getRegisteredInfoFlow. writeLoginInfo then stores a received login
 * response in the datastore.
 */
package com.solnerio.android.ui.screens.onboarding.register

import android.os.CountDownTimer
import android.util.Patterns
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.utils.data_classes.InputError
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.android.ui.utils.helper.Validator
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.ui_model.CountryCode
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.sign_up_and_login.GetRegistrationOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserRegisterUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RegisterViewModel(
    private val getRegistrationOTPUseCase: GetRegistrationOTPUseCase,
    private val userRegisterUserUseCase: UserRegisterUserUseCase,
    private val datastoreRepository: DatastoreRepository,
) : ViewModel() {

    /**
     * Null means no registration result is waiting. registerUser sets it, and
     * onGetRegisteredInfoResponse puts it back to null.
     */
    private val _getRegisteredInfoFlow: MutableStateFlow<Result<LoginResponse>?> =
        MutableStateFlow(null)
    val getRegisteredInfoFlow: StateFlow<Result<LoginResponse>?> = _getRegisteredInfoFlow.asStateFlow()


    /**
     * Remaining milliseconds of the resend countdown. It starts at 30000 and is reset to 30000
     * when the timer finishes, so the idle value equals a full count.
     */
    val otpCountdownTimer: MutableLongState = mutableLongStateOf(30000)
    /**
     * Although lazy, it is first read while the object is constructed, because countryCodeState is
     * initialised from it.
     */
    private val countryCodes by lazy {
        CountryCode.getCountryCode()
    }

    //Text field states
    var nameState = mutableStateOf("")
    var referralCodeState: MutableState<String?> = mutableStateOf(null)
    var phoneNumberState = mutableStateOf("")
    var emailState = mutableStateOf("")
    var communicationCheckState = mutableStateOf(false)
    /**
     * Defaults to index 1 of the country list. Requests send its dial_code without the first
     * character: a dial_code of "+44" is sent as "44".
     */
    private val countryCodeState = mutableStateOf(countryCodes[1])

    //ERROR CHECK states
    val isValidPhoneState: MutableState<InputError> = mutableStateOf(InputError(false))
    val isValidNameState: MutableState<InputError> = mutableStateOf(InputError(false))
    val isValidReferralCodeState: MutableState<InputError> = mutableStateOf(InputError(false))
    val isValidEmailState: MutableState<InputError> = mutableStateOf(InputError(false))
    private val isCommunicationChecked: MutableState<InputError> = mutableStateOf(InputError(false))

    //list of changed fields
    val isChangedFields = mutableStateListOf(false, false, false)

    //OTP bottom sheet
    val isShowOTPBottomSheet = mutableStateOf(false)
    var otpValue = mutableStateOf("")


    fun onOtpBottomSheetStateChanged(isShow: Boolean = false) {
        isShowOTPBottomSheet.value = isShow
    }

    fun onNameChanged(name: String) {
        // Input that Validator flags, or that holds any digit, is dropped, and the field keeps its
        // old value. Validation below still runs on the raw input, so a dropped "ab1" is judged by
        // its length. For example, "Jo" is too short and "Jon" gives no error.
        if (!with(Validator) { name.isContainsSpecialAndSpaceCharacter() }) {
            // names containing digits are not accepted into the field
            if (name.none { it.isDigit() }) {
                nameState.value = (name.trimStart())
            }
        }
        isValidNameState.value = when {
            name.isEmpty() -> InputError(
                isError = true,
                errorMsg = "Name can't be empty!"
            )

            name.length < 3 -> InputError(
                isError = true, errorMsg = "Name length is too short!"
            )

            else -> InputError(false)
        }
    }


    /**
     * Stored only if every character is a digit; otherwise the old value stays. An empty string
     * passes the loop and is stored as "", not null.
     */
    fun onReferralCode(referralCode: String) {
        for (i in referralCode.indices) {
            if (!(referralCode[i].isDigit())) {
                return
            }
        }
        referralCodeState.value = referralCode
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        // Input of 11 or more characters is not stored, but the checks below still run on it.
        if (phoneNumber.length < 11)
            phoneNumberState.value = phoneNumber

        isValidPhoneState.value = when {
            // The number is checked with the selected dial code in front of it.
            !(Helper.isValidPhoneNumber("${countryCodeState.value.dial_code}$phoneNumber")) ->
                InputError(
                    isError = true,
                    errorMsg = "Please enter valid phone number!"
                )

            // This branch keeps isError false, so its message does not block isValidData.
            !(Patterns.PHONE.matcher(phoneNumber).matches()) -> InputError(
                isError = false, errorMsg = "Phone number is Not valid,please enter correct one!"
            )

            else -> InputError(false)
        }
    }

    fun onEmailChanged(email: String) {
        emailState.value = email
        // Every input is stored; only the error state depends on the checks.
        isValidEmailState.value = when {
            email.isEmpty() -> InputError(
                true,
                errorMsg = "Email can't be empty!"
            )

            !(Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()) -> InputError(
                true,
                errorMsg = "Email is not valid,please enter correct one!"
            )

            else -> InputError(false)
        }
    }


    fun onCommunicationCheckedChanged(isChecked: Boolean) {
        communicationCheckState.value = isChecked
        isCommunicationChecked.value = if (!isChecked) InputError(
            isError = true,
            errorMsg = "Please check the communication check box!"
        )
        else {
            InputError(false)
        }
    }

    fun isValidData(): Boolean {
        // Gates registerUser. Referral code and the communication checkbox are not checked. Error
        // states start as InputError(false), so name and email pass until their handlers first
        // run; the phone must also be non-empty.
        return !isValidNameState.value.isError && !isValidEmailState.value.isError && !isValidPhoneState.value.isError && phoneNumberState.value.isNotEmpty()
    }


    //for resending OTP after countDown
    private val timer = object : CountDownTimer(30000, 1000) {
        // Called about every 1000 ms with the time left, which drives the shown countdown.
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

    /**
     * cancel does not call onFinish, so otpCountdownTimer keeps the last ticked value.
     */
    fun stopCountDownTimer() {
        timer.cancel()
    }

    override fun onCleared() {
        // Stops ticks from writing to state after the view model is cleared.
        timer.cancel()
        super.onCleared()
    }

    fun onGetRegisteredInfoResponse() {
        _getRegisteredInfoFlow.value = null
    }


    /**
     * Same digits-only rule as the referral code, with no length limit.
     */
    fun onOtpChanged(otp: String) {
        for (i in otp.indices) {
            if (!(otp[i].isDigit())) return
        }
        otpValue.value = otp
    }

    fun getRegisterOTP(onOTORequest: suspend (Result<Unit>) -> Unit) {
        // While the phone has an error, nothing is sent and the callback is never called.
        // Otherwise each emission of the use case goes to the callback on the IO dispatcher.
        if (!isValidPhoneState.value.isError) {
            viewModelScope.launch(Dispatchers.IO) {

                val otpRequest = OTPRequest(
                    mobile = phoneNumberState.value,
                    countryCode = countryCodeState.value.dial_code.substring(1)
                )
                getRegistrationOTPUseCase(otpRequest).collect {
                    onOTORequest(it)
                }
            }
        }
    }

    /**
     * Validity is checked inside the coroutine. If it fails, or the OTP does not parse as an Int,
     * the coroutine returns without a request or callback. An OTP "0123" is sent as the number
     * 123.
     */
    fun registerUser(onResultGet: suspend (Result<LoginResponse>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isValidData()) {
                // Name is split on spaces, empty pieces dropped: first word is firstName, last word is lastName
                // only with two or more words, and middle words are rejoined. "Ana Maria de Souza"
                // gives first "Ana", middle "Maria de", last "Souza".
                val phoneRequest = PhoneRequest(
                    countryCode = countryCodeState.value.dial_code.substring(1),
                    referralCode = referralCodeState.value,
                    mobile = phoneNumberState.value, otp = otpValue.value.toIntOrNull() ?: return@launch,
                    firstName = nameState.value.split(' ').first(),
                    loginType = "otp", lastName = nameState.value.split(' ').filter { it.isNotEmpty() }.run {
                        // A single word, such as "Ana", gives a null lastName.
                        if (this.size >= 2) last() else null
                    },
                    email = emailState.value, middleName = nameState.value.split(' ').filter { it.isNotEmpty() }.run {
                        // Exactly three words give the second word. More than three give all the
                        // inner words joined by single spaces. Fewer than three give null.
                        if (this.size == 3) {
                            this[1]
                        } else if (this.size > 3) {
                            subList(1, this.size - 1).reduce { acc, s ->
                                "$acc $s"
                            }
                        } else null
                    },
                )
                // Each emission reaches the callback first and is then published on the flow.
                userRegisterUserUseCase(phoneRequest).collect {
                    onResultGet(it)
                    _getRegisteredInfoFlow.value = it

                }
            }
        }
    }

    fun writeLoginInfo(loginResponse: LoginResponse) {
        // The screen navigates away at once, which clears this view model: the write must outlive it.
        viewModelScope.launch(NonCancellable) {
            datastoreRepository.writeLoginInfo(loginResponse = loginResponse)
            // The personal token is written only when present, and only after the login info write
            // has returned.
            loginResponse.personalAuthToken?.let { datastoreRepository.writePersonalToken(it) }
        }
    }
}
