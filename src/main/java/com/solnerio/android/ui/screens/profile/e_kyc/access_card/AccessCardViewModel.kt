/*
 * Drives an e-KYC access-card screen: it loads the user profile when created, requests an OTP for
 * a mobile number, and then submits that number with the entered OTP for verification. Compose
 * state holds the OTP bottom-sheet and verified-dialog toggles, the typed OTP and the milliseconds
 * left on the resend countdown. Two StateFlows expose the profile and verification results. Both
 * start as Loading. Success callbacks passed by the caller let the screen react once the OTP is
 * sent or the verification succeeds.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import android.os.CountDownTimer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OTPVerificationRequest
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.ekyc.GetEKycOtpUseCase
import com.solnerio.data.usecases.ekyc.UpdateEKycVerificationUseCase
import com.solnerio.data.usecases.profile.GetUserProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccessCardViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val getEKycOtpUseCase: GetEKycOtpUseCase,
    private val updateEKycVerificationUseCase: UpdateEKycVerificationUseCase
) : ViewModel() {
    val isShowNumberVerifiedDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts at the full 30-second window, so the UI shows 30 s before any tick arrives.
     */
    val otpCountdownTimer: MutableLongState = mutableLongStateOf(30_000)
    val isShowOTPBottomSheet: MutableState<Boolean> = mutableStateOf(false)
    var otpValue: MutableState<String> = mutableStateOf("")

    /**
     * Collectors see Loading until the first use-case emission. The profile load is started from
     * init.
     */
    private val _userProfile = MutableStateFlow<Result<UserProfileResponse>>(Result.Loading())
    val userProfile: StateFlow<Result<UserProfileResponse>> = _userProfile.asStateFlow()

    private val _eKycVerificationFlow = MutableStateFlow<Result<Unit>>(Result.Loading())
    val eKycVerificationFlow: StateFlow<Result<Unit>> = _eKycVerificationFlow.asStateFlow()

    fun onOtpChanged(otp: String) {
        otpValue.value = otp
    }

    fun onOtpBottomSheetStateChanged(isShow: Boolean = false) {
        isShowOTPBottomSheet.value = isShow
    }

    fun showVerifiedDialog(isShow: Boolean = false) {
        isShowNumberVerifiedDialog.value = isShow
    }

    fun getUserProfile() {
        viewModelScope.launch {
            // Each emission replaces the previous value, so only the latest result is kept.
            getUserProfileUseCase.invoke(Unit).collect {
                _userProfile.value = it
            }
        }
    }

    fun getLoginOtp(mobile: String, onSuccessGet: () -> Unit) {
        // This collection runs on IO, so onSuccessGet is called on an IO thread rather than on
        // Main.
        viewModelScope.launch(Dispatchers.IO) {
            val request = OTPRequest(
                mobile = mobile,
                countryCode = "91"
            )
            // Loading and failure emissions are ignored here, and no state records them.
            getEKycOtpUseCase.invoke(request).collect {
                if (it is Result.Success) {
                    onSuccessGet()
                }
            }
        }
    }

    fun updateEKycVerificationRequest(mobile: String, otp: String, onEKycVerified: () -> Unit) {
        viewModelScope.launch {
            val request = OTPVerificationRequest(
                countryCode = "91",
                mobile = mobile,
                otp = otp
            )
            updateEKycVerificationUseCase.invoke(request).collect {
                // Every emission, including failures, is published before the success check.
                _eKycVerificationFlow.value = it
                if (it is Result.Success) {
                    // Switches explicitly to Main so the caller's callback can touch UI state.
                    withContext(Dispatchers.Main) {
                        onEKycVerified()
                    }
                }
            }
        }
    }

    // Counts the OTP resend window down in one-second steps and resets it when done
    val timer = object : CountDownTimer(30_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            otpCountdownTimer.longValue = millisUntilFinished
        }

        override fun onFinish() {
            // Restores the full window so the next display starts again from 30 s.
            otpCountdownTimer.longValue = 30_000
        }
    }

    init {
        // The profile fetch begins as soon as the ViewModel is created, so screens need not call
        // getUserProfile themselves.
        getUserProfile()
    }

    override fun onCleared() {
        // Cancels any running countdown so its callbacks stop writing state after the ViewModel is
        // cleared.
        timer.cancel()
        super.onCleared()
    }
}
