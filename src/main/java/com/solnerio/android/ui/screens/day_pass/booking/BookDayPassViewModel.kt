/*
 * Drives a day-pass booking screen by holding the phone input, pass count and selected slot,
 * loading bookable slots and posting a booking. getDayPassSlots fills dayPassSlotsFlow either with
 * locally built dates or with results from the slots use case, and the screen reports the chosen
 * slot through selectedSlotChanged. postDayPass reads that slot, so a slot must be selected before
 * it is called. It then records an analytics event, sends the request and passes each result on to
 * dayPassFlow.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import city.solnerio.core.utils.DateUtils
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.data_classes.InputError
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.DayPass
import com.solnerio.data.pojo.request_model.DayPassRequest
import com.solnerio.data.pojo.request_model.DayPassSlotRequest
import com.solnerio.data.pojo.response_model.day_pass.DayPassResponse
import com.solnerio.data.pojo.response_model.day_pass.Slot
import com.solnerio.data.pojo.response_model.day_pass.SlotsResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.pojo.ui_model.CountryCode
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.day_pass.GetDayPassSlotsUseCase
import com.solnerio.data.usecases.day_pass.PostDayPassUseCase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BookDayPassViewModel(
    private val postDayPassUseCase: PostDayPassUseCase,
    private val getDayPassSlotsUseCase: GetDayPassSlotsUseCase,
    private val datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * Has no replay, so a booking result emitted while nothing is collecting is not delivered to
     * later collectors.
     */
    private val _dayPassFlow: MutableSharedFlow<Result<DayPassResponse>> =
        MutableSharedFlow()
    val dayPassFlow: SharedFlow<Result<DayPassResponse>> = _dayPassFlow.asSharedFlow()

    /**
     * Starts as Loading and keeps the latest slot result, so a collector that joins late still
     * gets the current list.
     */
    private val _dayPassSlotsFlow: MutableStateFlow<Result<SlotsResponse>> =
        MutableStateFlow(Result.Loading())
    val dayPassSlotsFlow: StateFlow<Result<SlotsResponse>> = _dayPassSlotsFlow.asStateFlow()

    // VARIABLES
    private val countryCodes by lazy { CountryCode.getCountryCode() }
    /**
     * The entry at index 1 of the country code list is the default, and its dial code is prefixed
     * to the number during validation.
     */
    private val selectedCountryCodeState = mutableStateOf(countryCodes[1])
    /**
     * Held as text and converted with toInt only when the booking is posted.
     */
    private val dayPassCountState = mutableStateOf("1")
    val phoneNumberState = mutableStateOf("")
    val isValidPhoneState = mutableStateOf(InputError())

    val selectedSlot = MutableStateFlow<Slot?>(null)


    //FUNCTION
    private fun buildSlots(): MutableList<Slot> {
        // Builds ten slots, from tomorrow through ten days ahead, each with available set to 1 and
        // a zero price. If today is day N, the dates run from N+1 to N+10.
        val slotList = mutableListOf<Slot>()
        val today = java.time.LocalDate.now()
        for (index in 1..10) {
            val date = with(DateUtils) { today.plusDays(index.toLong()).toDateFormat() }
            slotList.add(
                Slot(
                    available = 1,
                    date = date,
                    price = Price(amount = 0.0)
                )
            )
        }
        return slotList
    }


    fun selectedSlotChanged(slot: Slot?) {
        selectedSlot.value = slot
    }


    fun onPhoneNumberChanged(phoneNumber: String) {
        phoneNumberState.value = phoneNumber
        val countryCode = selectedCountryCodeState.value.dial_code
        // The full number with the dial code is checked first. Only if that passes is the bare
        // number matched against the platform phone pattern. The two failures carry different
        // flags and messages.
        isValidPhoneState.value = if (!Helper.isValidPhoneNumber("$countryCode$phoneNumber")) {
            InputError(true, "Please enter valid phone number!")
        } else if (!Patterns.PHONE.matcher(phoneNumber)
                .matches()
        ) {
            InputError(
                false,
                "Phone number is Not valid,please enter correct one!"
            )
        } else {
            InputError()
        }
    }



    fun postDayPass(
        spaceId: String,
        passId: String,
        openingTime: String,
        appNavigationViewModel: AppNavigationViewModel,
        onDayPassResponseGet: (Result<DayPassResponse>) -> Unit
    ) {
        val weAnalyticsSlot: HashMap<String, Any> = HashMap<String, Any>()
        viewModelScope.launch {
            // The selected slot's date must be in the form dd MMM yyyy, and the !! throws inside
            // the coroutine when no slot is selected.
            val date =
                LocalDate.parse(
                    selectedSlot.value?.date!!,
                    DateTimeFormatter.ofPattern("dd MMM yyyy")
                )
            weAnalyticsSlot.put(
                "Selected",
                DateUtils.localToDate(date)
            )
            appNavigationViewModel.weAnalytics.track(
                "Day Pass - Selected Slot",
                weAnalyticsSlot
            )
            // openingTime is split with division and remainder by 100, and each part is
            // zero-padded below 10. For example, "930" becomes 9 and 30, giving "09:30", and
            // "1405" gives "14:05".
            postDayPassUseCase.invoke(
                DayPassRequest(
                    spaceId = spaceId,
                    dayPass = DayPass(
                        dayPassCountState.value.toInt(),
                        DateUtils.getDate(selectedSlot.value!!.date),
                        // openingTime is given as HHmm and sent as HH:mm
                        "${if (openingTime.toInt() / 100 >9) openingTime.toInt() / 100 else "0${openingTime.toInt() / 100}"}:${if (openingTime.toInt() % 100 > 9) openingTime.toInt() % 100 else "0${openingTime.toInt() % 100}"}",
                        passId = passId
                    )
                )
            ).collect {
                if (it is Result.Error) {
                    // On a 401 the stored data is cleared before the error is emitted.
                    if(it.errorResponse.error.statusCode==401)
                    {
                        datastoreRepository.allDataClear()
                    }
                }
                // Every result, including loading and error states, goes to dayPassFlow, but the
                // callback fires only on success.
                _dayPassFlow.emit(it)
                if (it is Result.Success) {
                    onDayPassResponseGet(it)
                }
            }
        }
    }

    fun getDayPassSlots(
        isRTIAvailable: Boolean,
        spaceId: String,
    ) {
        viewModelScope.launch {
            // Without that flag no request is made, and the built slots are wrapped in a Success
            // with status 200 and an empty message.
            if (!isRTIAvailable) {
                _dayPassSlotsFlow.emit(
                    Result.Success(
                        SlotsResponse(
                            slots =  buildSlots()
                        ), 200, ""
                    )
                )
            } else {
                // Asks for slots from today, formatted yyyy-MM-dd, and forwards each result the
                // use case emits.
                getDayPassSlotsUseCase.invoke(
                    DayPassSlotRequest(
                        spaceId, LocalDate.now()
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    )
                ).collect {
                    _dayPassSlotsFlow.emit(it)
                }
            }
        }

    }
}
