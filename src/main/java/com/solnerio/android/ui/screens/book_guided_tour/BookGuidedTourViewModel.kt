/*
 * Backs a guided-tour booking form by holding Compose state for the visitor's details, validating
 * them and posting a booking request through a use case. On creation it follows the stored login
 * info to fill in the visitor email. Tour time slots load only when the UI calls getTourTiming,
 * and they arrive as a Result stream in tourTiming. Input handlers write into the shared state
 * fields. postGuideTourRequest reads those fields, reports each result through newTourGuided, and
 * calls back on success. clearData resets the form but keeps the email and country code.
 */
package com.solnerio.android.ui.screens.book_guided_tour

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.android.ui.utils.helper.Validator
import com.solnerio.data.GuidedTourRequest
import com.solnerio.data.pojo.request_model.GuidedTour
import com.solnerio.data.pojo.response_model.guided_tour.NewGuidedTour
import com.solnerio.data.pojo.response_model.guided_tour.TimingDTO
import com.solnerio.data.pojo.ui_model.CountryCode
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.booking.guided_tour.GetTourTimingUseCase
import com.solnerio.data.usecases.booking.guided_tour.PostGuidedTourUseCase
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BookGuidedTourViewModel

(
    appDataBaseRepository: AppDataBaseRepository,
    datastoreRepository : DatastoreRepository,
    private val getTourTimingUseCase: GetTourTimingUseCase,
    private val postGuidedTourUseCase: PostGuidedTourUseCase
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {


    // Starts as Loading, so the UI shows a loading state until getTourTiming's flow emits its
    // first result.
    private val _tourTiming= MutableStateFlow<Result<List<TimingDTO>>>(Result.Loading())
    val tourTiming= _tourTiming.asStateFlow()

    // Stays null until a post emits, so the UI can tell that no request has been made yet.
    private val _newGuidedTour = MutableStateFlow<Result<NewGuidedTour>?>(null)
    val newTourGuided = _newGuidedTour.asStateFlow()

     val selectedTiming = mutableStateOf<TimingDTO?>(null)

    // Index 0 gates the name error and index 1 gates the email error. clearData resets every flag
    // to false.
    val isChangedFields = mutableListOf(false,false,false,false,false)

    val phoneNumber = mutableStateOf("")
     var visitorName = mutableStateOf("")
     var visitorEmail = mutableStateOf("")
     var selectedDate = mutableStateOf<LocalDate?>(null)
    // countryCodeState takes index 1 as its default, so this list needs at least two entries.
    private val countryCodes by lazy { CountryCode.getCountryCode() }

    val countryCodeState = mutableStateOf(countryCodes[1])

    private var userDateFlow = datastoreRepository.readLoginInfo


    init {

        viewModelScope.launch {
            // Each login emission overwrites the email, including any text the user typed. It
            // becomes empty when there is no userInfo or no email.
            userDateFlow.collectLatest {loginDataStore->
                visitorEmail.value = loginDataStore.userInfo?.email ?: ""

            }

        }
    }

    // All conditions must hold: a name of at least three characters, a valid email, a picked date
    // and timing, the consent box ticked and a phone of exactly 10 characters. A two-character
    // name fails the whole check.
    fun isValidData() = communicationCheckState.value && selectedTiming.value != null && with(Validator) { visitorEmail.value.isValidEmail() } && visitorName.value.length >= 3 && selectedDate.value != null && phoneNumber.value.length == 10

    var requirementState = mutableStateOf("")
    var whatsappSwitch = mutableStateOf(false)
    var communicationCheckState = mutableStateOf(false)

    fun onVisitorNameChanged(name: String) {
        visitorName.value = name
    }

    fun onVisitorEmailChanged(email: String) {
        visitorEmail.value = email
    }

    fun onRequirementChanged(requirement: String) {
        requirementState.value = requirement
    }

    // Input is ignored as a whole, keeping the previous value, if it has any non-digit or more
    // than 10 characters. Both a pasted 11-digit number and text with a dash are dropped.
    fun onPhoneNumberChanged(phone: String) {
        (phone.all { it.isDigit() }).also {
            if (it){
                if (phone.length <= 10) {
                    phoneNumber.value = phone
                }
            }
        }

    }

    fun onCommunicationCheckedChanged(isChecked: Boolean) {
        communicationCheckState.value = isChecked
    }

    fun onSwitchChange(isChange: Boolean) {
        whatsappSwitch.value = isChange
    }

     var isShowDatePicker = mutableStateOf(false)

    fun onDataVisibilityChanged(isShow: Boolean = false) {
        isShowDatePicker.value = isShow
    }

    // Returns true when the name error should show, meaning the name is under three characters and
    // flag 0 is set.
    fun isValidVisitorName() = visitorName.value.length < 3 && isChangedFields[0]
    // Returns true when the email is invalid and flag 1 is set.
    fun isValidVisitorEmail() = !with(Validator) { visitorEmail.value.isValidEmail() } && isChangedFields[1]


    @RequiresApi(Build.VERSION_CODES.O)
    fun onDatePicked(date: Long?) {
        date?.let {
            // Converts the picker's UTC-midnight millis to a calendar date at UTC, so the picked day
            // stays the same in any device zone. A null value leaves the date and the picker
            // unchanged.
            val localDate = Instant.ofEpochMilli(it).atOffset(ZoneOffset.UTC).toLocalDate()
            selectedDate.value = localDate
            onDataVisibilityChanged(false)
        }
    }

    // Each call starts a new collector. Every emission, including Loading, replaces the current
    // value.
    fun getTourTiming() {
        viewModelScope.launch {
            getTourTimingUseCase.invoke(Unit).collect { timing ->
                _tourTiming.value = timing
            }
        }
    }

    // The email and country code are left as they are, so an email filled from login stays in
    // place.
    fun clearData() {
        visitorName.value = ""
        phoneNumber.value = ""
        selectedDate.value = null
        selectedTiming.value = null
        requirementState.value = ""
        communicationCheckState.value = false
        whatsappSwitch.value = false
        for (i in isChangedFields.indices) {
            isChangedFields[i] = false
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
     fun postGuideTourRequest(spaceId: String, onRequestPosted: suspend (Result<NewGuidedTour>) -> Unit) {
         viewModelScope.launch {
             // Validation runs inside the coroutine. On failure it shows a toast and no request is
             // sent.
             if(isValidData().not()){
                 Helper.showToast("Please Check all the fields and check communication check box.")
                 return@launch
             }
             // The date is sent as zero-padded year-month-day. Both non-null assertions rely on
             // isValidData having checked the timing and the date.
             postGuidedTourUseCase.invoke(
                 GuidedTourRequest(
                     spaceId,
                     GuidedTour(
                        clientName = visitorName.value,
                         email = visitorEmail.value,
                         marketingCommunicationConsent =  whatsappSwitch.value,
                         mobile =  phoneNumber.value,
                         requirements = requirementState.value,
                         time =  selectedTiming.value?.fromPeriod!!,
                         tourDate = selectedDate.value!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                     )
                 )
             ).collect(){ request->
                 _newGuidedTour.value = request
                 // Every emission is stored in newTourGuided. Success also calls the callback,
                 // Error shows the server message, and Loading is only stored.
                 if(request is Result.Success){
                     onRequestPosted(request)
                 }
                 if(request is Result.Error){
                     Helper.showToast(request.errorResponse.error!!.message)
                 }
             }

         }

    }

}
