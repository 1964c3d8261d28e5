/*
 * Holds the personal-details form as Compose states, validates each field and sends them as one
 * profile update request. parsedUserData seeds mobile, email and company from stored login info,
 * parseDOB and parseDocName take scanned values, and the UI fills the rest through the change
 * handlers. isValidUserData gates submission and also blocks it while the last update result is
 * Loading. updateUserProfile splits the name, formats the date, collects the use case's flow and
 * stores each emitted result.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.profile_detils

import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.request_model.UserProfileUpdateRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.profile.UpdateUserProfileUseCase
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileDetailViewModel(
    private val datastoreRepository: DatastoreRepository,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase
) : ViewModel() {

    /**
     * Latest result from updateUserProfile. It stays null until the first emission and is read
     * only by isValidUserData.
     */
    private val _updateUserDetails = MutableStateFlow<Result<Unit>?>(null)
    private val updateUserDetails = _updateUserDetails.asStateFlow()

    var isParsedDataUpdated = mutableStateOf(false)
        private set

    // User Personal Information
    var emailAddress = mutableStateOf("")
        private set

    var companyName = mutableStateOf("")
        private set

    var userNameState = mutableStateOf("")
        private set

    var designationName = mutableStateOf("")
        private set

    /**
     * Today is the default and also the fallback when a picked or parsed date is missing or
     * invalid.
     */
    var dateOfBirth = mutableStateOf(LocalDate.now())
        private set

    var isShowDatePicker = mutableStateOf(false)
        private set

    var selectedGender = mutableStateOf<String?>(null)
        private set

    val genderOption = listOf("Male", "Female", "Other")

    var scannedDocNumber = mutableStateOf("")
        private set

    var mobile = mutableStateOf("")
        private set

    var address = mutableStateOf("")
        private set

    private var docNameState = mutableStateOf("")

    val focusOptions = arrayOf(
        false, false, false, false, false, false, false
    )

    // Distinct JVM name so it does not clash with the property getter
    @JvmName("markParsedDataUpdated")
    fun isParsedDataUpdated() {
        isParsedDataUpdated.value = true
    }

    fun parsedUserData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission of the login info overwrites these three fields, so a later emission
            // replaces anything the user has typed. Missing info becomes an empty string.
            datastoreRepository.readLoginInfo.collect { readLoginInfoResponse ->
                this@ProfileDetailViewModel.mobile.value =
                    readLoginInfoResponse.userInfo?.mobile ?: ""

                this@ProfileDetailViewModel.emailAddress.value =
                    readLoginInfoResponse.userInfo?.email ?: ""

                this@ProfileDetailViewModel.companyName.value =
                    readLoginInfoResponse.corporateEmployeeInfo?.corporateData?.companyName
                        ?: ""
            }
        }
    }

    fun onEmailIdChanged(email: String) {
        emailAddress.value = email
    }

    fun isValidEmail(): Boolean {
        // The platform email pattern rejects an empty string, so an empty field fails here.
        return Patterns.EMAIL_ADDRESS.matcher(emailAddress.value).matches()
    }

    fun onCompanyChanged(company: String) {
        companyName.value = company
    }

    fun isValidCompanyName(): Boolean {
        return companyName.value.length >= 2
    }

    fun onUserNameChanged(userName: String) {
        userNameState.value = userName
    }

    /**
     * Minimum lengths differ between fields. A 2-character name fails here, while a 2-character
     * company name passes.
     */
    fun isValidUserName(): Boolean {
        return userNameState.value.length > 2
    }

    fun onDesignationChanged(destination: String) {
        designationName.value = destination
    }

    fun isValidDesignation(): Boolean {
        return designationName.value.length > 3
    }

    fun onLocalDateChanged(date: Long?) {
        // A null value resets the date to today. In both cases the picker is then hidden, because
        // showDatePicker defaults to false.
        dateOfBirth.value = if (date == null) {
            LocalDate.now()
        } else {
            // The picker's UTC-midnight millis are read at UTC to get the calendar day.
            Instant.ofEpochMilli(date)
                .atOffset(ZoneOffset.UTC)
                .toLocalDate()
        }
        showDatePicker()
    }

    fun showDatePicker(isShow: Boolean = false) {
        isShowDatePicker.value = isShow
    }

    fun onGenderSelection(index: Int) {
        // The index must be 0 to 2, or the list lookup throws.
        selectedGender.value = genderOption[index]
    }

    fun onScannedDocNumberChanged(docNumber: String) {
        // Only spaces and newlines are removed, so tabs or hyphens survive and make validation
        // fail. For example, "abcde 1234f" becomes "ABCDE1234F".
        scannedDocNumber.value = docNumber
            .replace(" ", "")
            .replace("\n", "")
            .uppercase()
    }

    fun isValidDocumentNumber(documentName: String): Boolean {
        // Any document name other than "PAN Card" (in any case) needs exactly 12 digits, so "1234
        // 5678 9012" passes once normalised. A PAN needs five letters, four digits and a letter,
        // like "ABCDE1234F". matches requires the whole string to fit.
        return if (!documentName.equals("PAN Card", ignoreCase = true)) {
            scannedDocNumber.value.all { it.isDigit() } && scannedDocNumber.value.length == 12
        } else {
            val regex = Regex("[A-Z]{5}[0-9]{4}[A-Z]")
            regex.matches(scannedDocNumber.value)
        }
    }

    fun onAddressChanged(address: String) {
        this.address.value = address
    }

    fun isValidAddress(): Boolean {
        return this.address.value.length > 3
    }

    fun parseDOB(dob: String) {
        viewModelScope.launch {
            try {
                // The scanned text must be in dd/MM/yyyy form, so "05/03/1990" becomes 5 March
                // 1990. Any other form falls back to today.
                dateOfBirth.value = LocalDate.parse(
                    dob, DateTimeFormatter.ofPattern("dd/MM/yyyy")
                )
            } catch (_: DateTimeParseException) {
                dateOfBirth.value = LocalDate.now()
            }
        }
    }

    fun parseDocName(docName: String) {
        docNameState.value = docName
    }

    fun isValidUserData(): Boolean {
        return isValidAddress()
                && isValidEmail()
                && isValidUserName()
                && isValidDesignation()
                && isValidCompanyName()
                && selectedGender.value != null
                && updateUserDetails.value !is Result.Loading
    }

    // Splits a full name into first, middle and last name
    private fun String.splitName(): List<String> {
        // The name is trimmed and split on runs of whitespace. For example, "Ana Maria de Souza"
        // gives "Ana", "Maria", "de Souza". An empty name splits to one empty item, giving three
        // empty parts.
        val nameList = this.trim().split("\\s+".toRegex())
        return when (nameList.size) {
            1 -> listOf(nameList[0], "", "")
            2 -> listOf(nameList[0], "", nameList[1])
            else -> {
                val firstName = nameList[0]
                val middleName = nameList[1]
                val lastName = nameList.subList(2, nameList.size).joinToString(" ")
                listOf(firstName, middleName, lastName)
            }
        }
    }

    fun updateUserProfile(onUserProfileUpdate: () -> Unit) {
        viewModelScope.launch {
            // splitName always returns three entries, so the indexes below are in range.
            val name = userNameState.value.splitName()

            // The date is sent as yyyy-MM-dd, unlike the dd/MM/yyyy form that parseDOB reads.
            val request = UserProfileUpdateRequest(
                email = emailAddress.value,
                mobile = mobile.value,
                name = userNameState.value,
                firstName = name[0],
                middleName = name[1],
                lastName = name[2],
                dob = dateOfBirth.value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                docId = scannedDocNumber.value,
                docName = docNameState.value
            )

            updateUserProfileUseCase(request).collect { results ->
                if (results is Result.Success) {
                    // The callback runs before the result is stored, so during it the stored
                    // result still holds the previous emission.
                    onUserProfileUpdate.invoke()
                }

                this@ProfileDetailViewModel._updateUserDetails.value = results
            }
        }

    }
}
