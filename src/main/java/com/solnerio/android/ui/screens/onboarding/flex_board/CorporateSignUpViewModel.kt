/*
 * Holds the state and actions of a corporate sign-up form: text fields, picker choices for
 * employee size and industry, and a country code chosen without user input. On creation it loads
 * country codes and industry types. Each load publishes every result state through a read-only
 * flow and, on success, fills the private lists that the pickers index into. Submitting validates
 * the fields, then builds a request from them and from the mobile number in the stored login info.
 * Each result goes to a callback and a shared flow, and the dialog opens once the call ends in
 * success or error.
 */
package com.solnerio.android.ui.screens.onboarding.flex_board

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnerio.android.ui.utils.helper.Validator
import com.solnerio.data.pojo.request_model.CorporateSignUpRequest
import com.solnerio.data.pojo.response_model.corporate.suite.CorporateIndustryTypeDTO
import com.solnerio.data.pojo.response_model.corporate.suite.CountryCode
import com.solnerio.data.pojo.response_model.corporate.suite.CountryIdDTO
import com.solnerio.data.pojo.response_model.corporate.suite.IndustryType
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.corporate.suite.GetCountryIdUseCase
import com.solnerio.data.usecases.corporate.suite.GetIndustryTypeUseCase
import com.solnerio.data.usecases.corporate.suite.PostCorporateSignUseCase

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class CorporateSignUpViewModel(
    datastoreRepository: DatastoreRepository,
    private val getCountryIdUseCase: GetCountryIdUseCase,
    private val getIndustryTypeUseCase: GetIndustryTypeUseCase,
    private val postCorporateSignUseCase: PostCorporateSignUseCase
) :
    ViewModel() {

    /**
     * Set to true by postCorporateSignUp on success or error; calling onShowCorporateSignUpDialog
     * with no argument sets it back to false.
     */
    val corporateSignUpDialog = MutableStateFlow(false)

    val fullName = mutableStateOf("")

    val companyName = mutableStateOf("")

    val officialEmail = mutableStateOf("")

    /**
     * A flow rather than a snapshot; the submit reads its first value when it builds the request.
     */
    val phoneNumber = datastoreRepository.readLoginInfo

    /**
     * The bucket order matches the labels from getEmployeeSize, so a picker position maps straight
     * to a range in onEmployeeSizeSelected.
     */
    private val employeeSize = mutableStateListOf(
        0..100, 101..250, 251..500, 501..1000, 1001..5000
    )

    val selectedEmployeeSize = MutableStateFlow<IntRange?>(null)

    /**
     * Gives labels such as "0 - 100" and "101 - 250"; the last bucket's label is a fixed literal,
     * not built from its range.
     */
    val getEmployeeSize = {
        employeeSize.map { if (it == employeeSize.last()) "1001 - 5000" else "${it.first} - ${it.last}" }
    }

    private val countriesIds = mutableStateListOf<CountryCode>()

    val selectedCountryId = MutableStateFlow<CountryCode?>(null)

    private val industries = mutableStateListOf<IndustryType>()

    val selectedIndustry = MutableStateFlow<IndustryType?>(null)

    /**
     * Labels come out in the same order as industries, so label i belongs to industries[i].
     */
    val getIndustries = {
        industries.map { it.name!! }
    }

    val isCorporateSignupFieldError = MutableStateFlow(false)

    private val _getCountriesIds =
        MutableStateFlow<Result<CountryIdDTO>>(Result.Loading())
    val getCountriesIds = _getCountriesIds.asStateFlow()

    private val _getIndustriesTypes =
        MutableStateFlow<Result<CorporateIndustryTypeDTO>>(Result.Loading())
    val getIndustriesTypes = _getIndustriesTypes.asStateFlow()

    /**
     * A shared flow with no replay: a collector that subscribes after an emission never sees it,
     * so postCorporateSignUp also hands each result to its callback.
     */
    private val _corporateSignUp = MutableSharedFlow<Result<Unit>>()
    val corporateSignUp = _corporateSignUp.asSharedFlow()

    fun onFullNameChanged(name: String) {
        fullName.value = name.trimStart()
    }

    fun onCompanyNameChanged(company: String) {
        companyName.value = company.trimStart()
    }

    fun onEmailChanged(email: String) {
        officialEmail.value = email.trimStart()
    }

    /**
     * Precondition: size is a position among the five buckets; any other value makes the list
     * index throw.
     */
    fun onEmployeeSizeSelected(size: Int) {
        selectedEmployeeSize.value = employeeSize[size]
    }

    /**
     * industry indexes the loaded list, so it must be below the number of industry types loaded so
     * far.
     */
    fun onIndustrySelected(industry: Int) {
        selectedIndustry.value = industries[industry]
    }

    fun onShowCorporateSignUpDialog(isShow: Boolean = false) {
        corporateSignUpDialog.value = isShow
    }

    /**
     * Kotlin runs initializers in declaration order, so this block comes after the flows and lists
     * it writes to.
     */
    init {
        getCountriesIds()
        getIndustriesTypes()
    }

    /**
     * Successful results are appended to countriesIds, not swapped in for earlier ones. After each
     * success the first code in the list becomes the selection, replacing any earlier choice.
     */
    fun getCountriesIds() {
        viewModelScope.launch {
            getCountryIdUseCase(Unit).collect {
                _getCountriesIds.value = it
                if (it is Result.Success) {
                    countriesIds.addAll(it.body?.countryCodes ?: emptyList())
                    if (countriesIds.isNotEmpty()) selectedCountryId.value = countriesIds.first()
                }
            }
        }
    }

    /**
     * Follows the same pattern as getCountriesIds: every emission is published, and only a success
     * appends its industry types.
     */
    fun getIndustriesTypes() {
        viewModelScope.launch {
            getIndustryTypeUseCase(Unit).collect {
                _getIndustriesTypes.value = it

                if (it is Result.Success) {
                    industries.addAll(it.body?.industryTypes?.map { type -> type!! } ?: emptyList())
                }
            }
        }
    }

    fun postCorporateSignUp(onResultGet: (Result<Unit>) -> Unit) {

        viewModelScope.launch {

            // A failed check only sets the error flag and sends nothing. A passing check resets
            // the flag to false.
            if (fullName.value.length < 3 || companyName.value.isEmpty() || !with(Validator) {
                    // The isValidEmail extension is in scope only inside this with block.
                    officialEmail.value.isValidEmail()
                } || selectedIndustry.value == null || selectedEmployeeSize.value == null
            ) {
                isCorporateSignupFieldError.value = true
                return@launch
            }

            isCorporateSignupFieldError.value = false
            // First word is the first name, the last word the last name, any words between form the middle name
            val nameList = fullName.value.trimStart().split(' ').filter { it.isNotEmpty() }

            // The top employee bucket is sent as "+1000"; any other bucket as "first-last", so
            // 101..250 sends "101-250". The country goes as the selected one's dial code without
            // its "+" ("91" while none is loaded). The mobile number is read from the stored login
            // info at submit time.
            postCorporateSignUseCase(
                CorporateSignUpRequest(
                    companyName = companyName.value,
                    totalEmployees = if (selectedEmployeeSize.value == employeeSize.last()) "+1000" else "${selectedEmployeeSize.value!!.first}-${selectedEmployeeSize.value!!.last}",
                    countryId = selectedCountryId.value?.dialCode?.removePrefix("+") ?: "91",
                    email = officialEmail.value,
                    firstName = nameList.firstOrNull() ?: "",
                    industryTypeId = selectedIndustry.value?.id!!,
                    lastName = nameList.run { if (nameList.size >= 2) nameList.last() else null },
                    middleName = nameList.run {
                        // Worked example: "A B C D" splits into four words, so the middle name is
                        // "B C" and the last name is "D". "A D" gives no middle name, and a single
                        // word gives only a first name.
                        if (nameList.size == 3) nameList[1]
                        else if (nameList.size > 3) nameList.subList(1, nameList.size - 1)
                            .reduce { tot, act ->
                                "$tot $act"
                            }
                        else null
                    },
                    mobile = phoneNumber.first().userInfo?.mobile!!
                )
            ).collect {
                // The callback runs before the emission, and emit suspends until subscribers have
                // received the value.
                onResultGet(it)
                _corporateSignUp.emit(it)
                // Loading results reach only the callback and the flow; the dialog opens for the
                // final outcome.
                if (it is Result.Success || it is Result.Error) onShowCorporateSignUpDialog(true)
            }
        }

    }

}
