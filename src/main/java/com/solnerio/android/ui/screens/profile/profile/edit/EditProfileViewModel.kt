/*
 * Holds the edit-profile form as Compose state and checks each field as it changes, giving the UI
 * one InputError per field. Each onXChanged method stores the typed text and recomputes the
 * matching error state. updateUserProfile reruns the name and email checks, builds a request and
 * runs the update use case in viewModelScope. Phone checks depend on the private country code
 * state, which nothing in this class changes after it is set.
 */
package com.solnerio.android.ui.screens.profile.profile.edit

import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.utils.data_classes.InputError
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.UserProfileUpdateRequest
import com.solnerio.data.pojo.ui_model.CountryCode
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.profile.ChangeProfileImageUseCase
import com.solnerio.data.usecases.profile.UpdateUserProfileUseCase
import kotlinx.coroutines.launch

class EditProfileViewModel(
    private val changeProfileImageUseCase: ChangeProfileImageUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase
) : ViewModel() {

    private val countryCodes by lazy { CountryCode.getCountryCode() }

    var nameState = mutableStateOf("")
    var phoneNumberState = mutableStateOf("")
    var emailState = mutableStateOf("")
    /**
     * Starts at the second entry of the country list, so building the view model throws if that
     * list has fewer than two entries.
     */
    private val countryCodeState: MutableState<CountryCode> = mutableStateOf(countryCodes[1])
    val isValidPhoneState = mutableStateOf(InputError())
    val isValidNameState = mutableStateOf(InputError())
    val isValidEmailState = mutableStateOf(InputError())

    fun onNameChanged(name: String) {
        // Length counts raw characters, spaces included, so three characters is the shortest name
        // accepted.
        nameState.value = name
        // Check empty string
        isValidNameState.value = if (name.isEmpty()) {
            InputError(isError = true, "Name can't be empty!")
            // check for 3 characters in username
        } else if (name.length < 3) {
            InputError(isError = true, "Name length is too short!")
        } else {
            InputError()
        }

    }


    fun onPhoneNumberChanged(phoneNumber: String) {
        phoneNumberState.value = phoneNumber
        // The country-aware check runs first, so its message wins when both checks fail; it sees
        // the dial code prefixed to the typed number, while Patterns.PHONE below sees only the
        // typed text.
        isValidPhoneState.value = when {
            !Helper.isValidPhoneNumber(countryCodeState.value.dial_code + phoneNumber) -> {
                InputError(isError = true,"Please enter valid phone number!")// Check if phone number valid for particular country
            }

            !Patterns.PHONE.matcher(phoneNumber).matches() -> {
                InputError(isError = true,"Phone number is Not valid,please enter correct one!") // Checks if phone number valid or not
            }

            else -> {
                InputError()
            }
        }
    }

    fun onEmailChanged(email: String) {
        emailState.value = email
        // The empty check comes first, so a blank field shows the empty message rather than the
        // format message.
        isValidEmailState.value = when {
            email.isEmpty() -> {
                InputError(isError = true ,"Email can't be empty!")
            }

            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                InputError(isError = true,"Email is Not valid,please enter correct one!")
            }

            else -> {
                InputError()
            }
        }
    }

    fun changeProfileImage(imageByteArray: ByteArray){
        viewModelScope.launch{
            // Collecting is what runs the flow; every emitted result is dropped, so the screen
            // gets no status back.
            changeProfileImageUseCase(imageByteArray)
                .collect{

                }
        }

    }

    /**
     * Sends the typed name and email once both pass their checks, splitting the name as the e-KYC
     * details step does. The phone goes blank, as its OTP check has no API, and so do the date of
     * birth and document fields. The callback runs on success.
     */
    fun updateUserProfile(onUserProfileUpdate: () -> Unit) {
        // Rerunning the checks makes untouched, still-empty fields show their errors before the
        // early return; the phone is not checked because it is sent blank.
        onNameChanged(nameState.value)
        onEmailChanged(emailState.value)
        if (isValidNameState.value.isError || isValidEmailState.value.isError) return
        // For example, "Ana Maria de Souza" gives first Ana, middle Maria, last "de Souza"; "Ana
        // Souza" gives no middle; "Ana" alone gives an empty last name.
        val names = nameState.value.trim().split("\\s+".toRegex())
        val request = UserProfileUpdateRequest(
            email = emailState.value, mobile = "", name = nameState.value.trim(),
            firstName = names[0], middleName = if (names.size > 2) names[1] else "",
            lastName = names.drop(if (names.size > 2) 2 else 1).joinToString(" "),
            dob = "", docId = "", docName = ""
        )
        viewModelScope.launch {
            // Only a Result.Success emission calls the callback.
            updateUserProfileUseCase(request).collect { if (it is Result.Success) onUserProfileUpdate() }
        }
    }
}
