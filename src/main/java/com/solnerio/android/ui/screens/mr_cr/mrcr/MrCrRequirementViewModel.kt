/*
 * Drives a booking screen in steps: it loads the passes for a space, loads time slots for a chosen
 * date and pass, lets the user mark a run of adjacent slots, and sends booking requests through
 * the injected use cases, with separate corporate variants. Each network call launches a coroutine
 * in viewModelScope and collects the use case's flow into a collector object that is given this
 * view model or a caller callback. Requests are built from shared state: the picked date and time,
 * the selected pass, the selected slot range and visitIdFlow. A pass must be selected before slots
 * are fetched, and visitIdFlow must be filled before the patch, summary and update calls use it.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.data_classes.DataWrapperData
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.CorporateBookMrCrSlot
import com.solnerio.data.pojo.request_model.CorporateBookMrCrSlotRequest
import com.solnerio.data.pojo.request_model.CorporateMrCrBooking
import com.solnerio.data.pojo.request_model.CorporateMrCrBookingRequest
import com.solnerio.data.pojo.request_model.MrCrBooking
import com.solnerio.data.pojo.request_model.MrCrBookingRequest
import com.solnerio.data.pojo.request_model.MrCrPassRequest
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.pojo.request_model.MrCrSlotRequest
import com.solnerio.data.pojo.request_model.MrCrVisit
import com.solnerio.data.pojo.request_model.MrCrVisitRequest
import com.solnerio.data.pojo.response_model.ml_mrcr.CorporateMrCrBookingResponse
import com.solnerio.data.pojo.response_model.ml_mrcr.PatchCorporateMrCrBookingResponse
import com.solnerio.data.pojo.response_model.mr_cr.MrCrBookingTimeResponse
import com.solnerio.data.pojo.response_model.mr_cr.MrCrSummaryResponse
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.pojo.response_model.mr_cr.slot.SlotDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.ml_mr_cr.GetMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateSlotBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.UpdateMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrPassUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrSlotUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.PostMrCrMeetingRoomUseCase
import com.solnerio.data.usecases.mr_cr.type_request.GetMrCrBookingSummaryUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PatchMrCrBookingDataUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingRequestUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingTimeUseCase
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class MrCrRequirementViewModel(
    internal val postMrCrMeetingRoomUseCase: PostMrCrMeetingRoomUseCase,
    private val getMrCrPassUseCase: GetMrCrPassUseCase,
    private val getMrCrSlotUseCase: GetMrCrSlotUseCase,
    private val postMrCrBookingTimeUseCase: PostMrCrBookingTimeUseCase,
    private val patchMrCrBookingDataUseCase: PatchMrCrBookingDataUseCase,
    private val getMrCrBookingSummaryUseCase: GetMrCrBookingSummaryUseCase,
    private val postMrCrBookingRequestUseCase: PostMrCrBookingRequestUseCase,
    private val postMrCrCorporateBookingUseCase: PostMrCrCorporateBookingUseCase,
    private val updateMrCrCorporateBookingUseCase: UpdateMrCrCorporateBookingUseCase,
    private val getMrCrCorporateBookingUseCase: GetMrCrCorporateBookingUseCase,
    private val postMrCrCorporateSlotBookingUseCase: PostMrCrCorporateSlotBookingUseCase,
    internal val datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {
    /**
     * The underscore flows are internal, not private, so other code in the module can emit to
     * them; each public counterpart is a read-only view of the same flow.
     */
    internal val _getMrCrPassFlow = MutableStateFlow<Result<List<MrCrSlotDTO>>>(Result.Loading())
    val getMrCrPassFlow = _getMrCrPassFlow.asStateFlow()

    /**
     * Cleared back to null only by the caller; getSlots and postCorporateMrCrSlotRequest
     * dereference its passId with !!, so both need a pass set here first.
     */
    val selectedMrCrPass = MutableStateFlow<MrCrSlotDTO?>(null)

    internal val _getMrCrSlot = MutableSharedFlow<Result<SlotDTO>>()
    val getMrCrSlot = _getMrCrSlot.asSharedFlow()

    /**
     * Slots for the current date and pass, indexed by selectedDurationItem; a slot counts as
     * bookable only when its status is 0.
     */
    val slots = mutableStateListOf<DataWrapperData>()

    internal val _postMrCrMeetingRoom = MutableSharedFlow<Result<MrCrRequestDTO>>()
    val postMrCrMeetingRoom = _postMrCrMeetingRoom.asSharedFlow()

    /**
     * Starts as null rather than Loading, so observers can tell that no corporate booking has been
     * posted yet.
     */
    internal val _postCorporateMrCrBooking =
        MutableStateFlow<Result<PatchCorporateMrCrBookingResponse>?>(null)
    val postCorporateMrCrBooking = _postCorporateMrCrBooking.asStateFlow()

    internal val _updateCorporateMrCRBooking = MutableSharedFlow<Result<Unit>>()
    val updateCorporateMrCRBooking = _updateCorporateMrCRBooking.asSharedFlow()

    internal val _getCorporateMrCrSummary =
        MutableStateFlow<Result<CorporateMrCrBookingResponse>>(Result.Loading())
    val getCorporateMrCrSummary = _getCorporateMrCrSummary.asStateFlow()

    val isShowDatePicker = MutableStateFlow(false)
    val isShowDialogFlow = MutableStateFlow(false)

    val isShowPaymentButton = MutableStateFlow(false)

    internal val _mrCrVisitDateTimeFlow = MutableSharedFlow<Result<MrCrBookingTimeResponse>>()
    val mrCrVisitDateTimeFlow = _mrCrVisitDateTimeFlow.asSharedFlow()

    internal val _mrCrBookingFlow = MutableSharedFlow<Result<Unit>>()
    val mrCrBookingFlow = _mrCrBookingFlow.asSharedFlow()

    internal val _mrCrBookingSummary =
        MutableStateFlow<Result<MrCrSummaryResponse>>(Result.Loading())
    val mrCrBookingSummary = _mrCrBookingSummary.asStateFlow()


    val isShowTimePicker = MutableStateFlow(false)

    /**
     * Only step one starts expanded; the others open as earlier steps complete or are toggled.
     */
    var stepOneExpandFlow = MutableStateFlow(true)

    var stepTwoExpandFlow = MutableStateFlow(false)

    var stepThirdExpandFlow = MutableStateFlow(false)

    var stepFourExpandFlow = MutableStateFlow(false)

    /**
     * Completion markers kept apart from the expand flags, so a finished step can be collapsed and
     * still show as done.
     */
    val isDoneFirstStepFlow = MutableStateFlow(false)

    val isDoneSecondStepFlow = MutableStateFlow(false)

    val isDoneThreeStepFlow = MutableStateFlow(false)

    val isDoneFourStepFlow = MutableStateFlow(false)

    /**
     * Defaults to today and is replaced by either onDatePicked overload.
     */
    val expectedCheckInDate =
        mutableStateOf(LocalDate.now())

    private val expectedCheckInTime =
        mutableStateOf(LocalTime.now())

    /**
     * Inclusive range of indexes into slots; the value -1..-1 means no slots are selected, and
     * every handler that changes the date or pass resets to it.
     */
    val selectedDurationItem = mutableStateOf(-1..-1)

    /**
     * Reads the slot at the range's first index, so it is only meaningful while a range is
     * selected; with the -1..-1 sentinel there is no slot at index -1.
     */
    val selectedDateTime = derivedStateOf {
        LocalDateTime.of(expectedCheckInDate.value, slots[selectedDurationItem.value.first].startTime)
            .format(DateTimeFormatter.ofPattern("hh:mm a, dd MMM yyyy"))
    }

    val userInfo = datastoreRepository.readLoginInfo

    /**
     * Combines the picked date and time for the display string below.
     */
    private val expectedCheckInDateTime = derivedStateOf {
        LocalDateTime.of(expectedCheckInDate.value, expectedCheckInTime.value)
    }

    /**
     * Gives a 12-hour display with an AM/PM marker, and re-derives whenever the date or time state
     * changes.
     */
    val formattedCheckInDateForRequest = derivedStateOf {
        if (expectedCheckInDate.value != null && expectedCheckInTime.value != null)
            DateTimeFormatter.ofPattern("dd MMM yyyy - hh:mm a").format(expectedCheckInDateTime.value)
        else "Please Select Date and Time"

    }

    /**
     * Held as text because it is bound to a text field; isValidDuration and the patch and update
     * calls parse it.
     */
    val durationFlow = MutableStateFlow("0")

    val seatCountFlow = MutableStateFlow("")

    /**
     * Id of the booking being edited; the patch, summary and corporate update calls all send
     * whatever it holds at call time.
     */
    internal val visitIdFlow = MutableStateFlow("")

    internal var mrCrPassPriceFlow = MutableStateFlow("")

    /**
     * Selects, trims or extends a run of adjacent bookable slots around a tapped index;
     * minMultiple is the smallest run allowed and extMultiple is the step by which a run grows or
     * shrinks at its ends.
     */
    fun onDurationSelected(
        index: Int,
        isExtensionAvailable: Boolean,
        minMultiple: Int = 4,
        extMultiple: Int = 4
    ) {
        // Checks that `count` free slots start at `start` and fit in the list
        val isAvailableAtRight: (Int, Int) -> Boolean = { start, count ->
            start + count - 1 < slots.size && slots.subList(start, start + count).all { slot ->
                slot.status == 0
            }
        }

        // Checks that `count` free slots end at `end` and fit in the list
        val isAvailableAtLeft: (Int, Int) -> Boolean = { end, count ->
            end - (count - 1) >= 0 && slots.subList(end - (count - 1), end + 1).all { slot ->
                slot.status == 0
            }
        }

        // With nothing selected, a run of minMultiple slots is placed starting at the tap and, if
        // that does not fit, ending at it. With 20 free slots and defaults of 4, tapping 5 selects
        // 5..8, while tapping 18 cannot fit 18..21 and so selects 15..18. If neither fits, nothing
        // changes.
        if (selectedDurationItem.value == IntRange(-1, -1)) {
            if (isAvailableAtRight(index, minMultiple)) {
                selectedDurationItem.value = index..<(minMultiple + index)
            } else if (isAvailableAtLeft(index, minMultiple)) {
                selectedDurationItem.value = (index - (minMultiple - 1)..index)
            }
            return
        }

        // A tap on an interior slot of the range matches neither end and leaves the selection as
        // it is.
        if (index in selectedDurationItem.value) {
            // Trims extMultiple slots from the start, or clears the selection when what would
            // remain is shorter than minMultiple. For 5..12, 12-5-3 = 4 is not below 3, giving
            // 9..12; for 5..8 the result is 0, so the selection is cleared.
            if (index == selectedDurationItem.value.first) {
                selectedDurationItem.value = if ((selectedDurationItem.value.last - selectedDurationItem.value.first - (extMultiple - 1)) < (minMultiple - 1)) {
                    -1..-1
                } else {
                    (selectedDurationItem.value.first + extMultiple)..selectedDurationItem.value.last
                }
            } else if (index == selectedDurationItem.value.last) {
                // Uses the same length check as the start, then removes minMultiple slots from the
                // end; with defaults of 4, 5..12 becomes 5..8.
                selectedDurationItem.value = if ((selectedDurationItem.value.last - selectedDurationItem.value.first - (extMultiple - 1)) < (minMultiple - 1)) {
                    -1..-1
                } else {
                    selectedDurationItem.value.first..(selectedDurationItem.value.last - minMultiple)
                }
            }

        } else {
            // Every tap outside the current range is refused when extension is not allowed,
            // including a tap that would start a new run.
            if (!isExtensionAvailable) {
                Helper.showToast("Sorry, you can't\uD83D\uDEAB extend the booking duration for this one \u23F3!")
                return
            }
            if (index !in selectedDurationItem.value) {
                // A tap just past either end grows the range by extMultiple when those slots are
                // all free. For 5..8, tapping 9 with 9..12 free gives 5..12, and tapping 4 with
                // 1..4 free gives 1..8.
                if (index == selectedDurationItem.value.last + 1 && isAvailableAtRight(index, extMultiple)) {
                    selectedDurationItem.value =
                        selectedDurationItem.value.first..(selectedDurationItem.value.last + extMultiple)
                } else if (index == selectedDurationItem.value.first - 1 && isAvailableAtLeft(index, extMultiple)) {
                    selectedDurationItem.value =
                        (selectedDurationItem.value.first - extMultiple)..selectedDurationItem.value.last
                } else if (isAvailableAtRight(index, minMultiple)) {
                    // A tap that is not next to the range replaces the whole selection with a new
                    // minimum run, placed the same way as a first selection.
                    selectedDurationItem.value = index..<(minMultiple + index)
                } else if (isAvailableAtLeft(index, minMultiple)) {
                    selectedDurationItem.value = (index - (minMultiple - 1)..index)
                } else {
                    Helper.showToast("Invalid Selected slot!")
                }
            }
        }
    }

    fun isShowDialog(isShow: Boolean) {
        isShowDialogFlow.value = isShow
    }

    fun onDatePickerVisibilityChanged(isShow: Boolean = false) {
        isShowDatePicker.value = isShow
    }

    /**
     * Resets the slot range first, because the indexes refer to the list for the old date, then
     * reloads slots for the new one. A null date, as from a dismissed picker, leaves all state as
     * it was, including the reset range.
     */
    fun onDatePicked(date: Long?, spaceId: String) {
        selectedDurationItem.value = -1..-1
        date?.let {
            // Converted at UTC, so millis marking UTC midnight give that same day in any device
            // zone. The overload without spaceId does the same.
            expectedCheckInDate.value =
                Instant.ofEpochMilli(it)
                    .atOffset(ZoneOffset.UTC)
                    .toLocalDate()
            onDatePickerVisibilityChanged()
            getSlots(spaceId)
        }
    }

    fun onMrCrSelected(selectedMrCrSlotDTO: MrCrSlotDTO) {
        // Indexes into slots belong to the pass they were loaded for, so changing the pass drops
        // the current range.
        selectedDurationItem.value = -1..-1
        selectedMrCrPass.value = selectedMrCrSlotDTO
    }

    /**
     * The request names the pass type as "Meeting Room"; the result, and the call to onSuccess,
     * are handled by the collector.
     */
    fun getPasses(spaceId: String, onSuccess: (List<MrCrSlotDTO>) -> Unit) {
        viewModelScope.launch {
            getMrCrPassUseCase(MrCrPassRequest(spaceId, "Meeting Room"))
                .collect(MrCrPassesCollector(this@MrCrRequirementViewModel, onSuccess))
        }
    }

    fun getSlots(spaceId: String) {
        // Runs on the IO dispatcher, unlike the other calls here, and throws a
        // NullPointerException if no pass is selected. The date is sent as yyyy-MM-dd.
        viewModelScope.launch(Dispatchers.IO) {
            getMrCrSlotUseCase(
                MrCrSlotRequest(
                    spaceId,
                    selectedMrCrPass.value?.passId!!,
                    expectedCheckInDate.value!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                )
            ).collect(MrCrSlotsCollector(this@MrCrRequirementViewModel))
        }
    }

    fun postMrCrMeetingRoom(
        spaceId: String,
        appNavigationViewModel: AppNavigationViewModel,
        getResult:(Result<MrCrRequestDTO>) -> Unit
    ) {

        // Passes an empty map, together with the other arguments, to the postMrCrMeetingRoom
        // overload that takes a map.
        val map = HashMap<String, @JvmSuppressWildcards Any>()

        postMrCrMeetingRoom(map, appNavigationViewModel, spaceId, getResult)

    }

    fun onTimePickerVisibilityChanged(isShow: Boolean = false) {
        isShowTimePicker.value = isShow
    }

    /**
     * Unlike the overload that takes spaceId, this one keeps the slot range and does not fetch
     * slots; after the date is set it opens the time picker, so a date and a time are picked in a
     * row.
     */
    fun onDatePicked(date: Long?) {
        date?.let {
            expectedCheckInDate.value =
                Instant.ofEpochMilli(it)
                    .atOffset(ZoneOffset.UTC)
                    .toLocalDate()
            onDatePickerVisibilityChanged()
            onTimePickerVisibilityChanged(true)
        }
    }

    /**
     * Keeps only hour and minute, so the requests below always send whole minutes.
     */
    fun onTimePicked(time: TimePickerState) {
        expectedCheckInTime.value = LocalTime.of(time.hour, time.minute)
        onTimePickerVisibilityChanged()
    }

    fun onStepOneExpandChange() {
        stepOneExpandFlow.value = !stepOneExpandFlow.value
    }

    fun onStepTwoExpandChange() {
        stepTwoExpandFlow.value = !stepTwoExpandFlow.value
    }

    fun onStepThreeExpandChange() {
        stepThirdExpandFlow.value = !stepThirdExpandFlow.value
    }

    fun onDurationChanged(duration: String) {
        // The condition reads as blank, or non-empty ending in '.' or ','. An empty string becomes
        // "0"; whitespace only and "3." are ignored; anything else, letters included, is stored
        // and checked later by isValidDuration.
        if (duration.isBlank() || duration.isNotEmpty() && (duration.last() == '.' || duration.last() == ',')) {
            if (duration.isEmpty()) durationFlow.value = "0"
        } else {
            durationFlow.value = duration
        }
    }

    fun onSeatCountChanged(count: String) {
        // The value "0" and any leading zero are refused. Text that ends in '-' or a space, or
        // that does not parse, falls back to 100 and is refused along with real values of 100 or
        // more, so "99" is kept and "100" is not. Clearing the field is always accepted.
        if (count.startsWith('0')) return
        if (count.isNotEmpty()) {
            // A trailing separator returns early, and text that is not a whole number is ignored
            // rather than failing to parse.
            if (count.last() == '.' ||
                count.last() == ',' ||
                count.last() == '-' ||
                count.last() == ' ' ||
                (count.toIntOrNull() ?: 100) >= 100
            ) return
            seatCountFlow.value = count
        } else {
            seatCountFlow.value = count
        }
    }

    fun isValidDuration(): Boolean {
        if (durationFlow.value.isNotEmpty()) {
            // The loop stops at the first non-letter character and returns whether the whole
            // string parses to an int from 1 to 24: "8" is valid, while "30" and "a5" are not;
            // text made only of letters falls through to false.
            for (ch in durationFlow.value) if (!ch.isLetter()) {
                return durationFlow.value.toIntOrNull()?.let { it in 1..24 } ?: false
            }
            return false
        } else return false
    }

    /**
     * Marks step two done and moves the user on by collapsing step two and opening step three.
     */
    fun onDurationNextClicked() {
        if (isValidDuration()) {
            isDoneSecondStepFlow.value = true
            stepTwoExpandFlow.value = false
            stepThirdExpandFlow.value = true
        }
    }

    /**
     * True for any non-empty text that holds at least one non-letter character; the numeric range
     * is enforced earlier by onSeatCountChanged.
     */
    fun isValidCount(): Boolean {
        if (seatCountFlow.value.isNotEmpty()) {
            for (ch in seatCountFlow.value) if (!ch.isLetter()) return true
            return false
        } else return false
    }

    fun onSeatNextButtonClicked() {
        if (isValidCount()) {
            patchMrCrBookingData()
        }
    }

    /**
     * Sends the picked date as yyyy-MM-dd and the time as 24-hour HH:mm; the collector handles the
     * result and calls onError.
     */
    fun getMrCrBookingTime(spaceId: String, passId: String, onError: () -> Unit) {
        viewModelScope.launch {
            postMrCrBookingTimeUseCase(
                MrCrVisitRequest(
                    spaceId = spaceId,
                    mrCrVisit = MrCrVisit(
                        visitDate = expectedCheckInDate.value!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                        visitTime = expectedCheckInTime.value!!.format(DateTimeFormatter.ofPattern("HH:mm")),
                        passId = passId
                    )
                )
            ).collect(MrCrBookingTimeCollector(onError, this@MrCrRequirementViewModel))
        }
    }

    fun postMrCrBookingRequest(bookingId: String, onResultGet: (Result<Unit>) -> Unit) {
        viewModelScope.launch {
            postMrCrBookingRequestUseCase(bookingId).collect(MrCrBookingRequestCollector(onResultGet))
        }
    }

    /**
     * Both durationFlow and seatCountFlow must hold base-10 integers, since toInt throws
     * NumberFormatException on anything else, and visitIdFlow is sent as the booking id.
     */
    private fun patchMrCrBookingData() {
        viewModelScope.launch {
            patchMrCrBookingData(
                MrCrBookingRequest(
                    id = visitIdFlow.value,
                    mrCrBooking = MrCrBooking(
                        duration = durationFlow.value.toInt(),
                        seats = seatCountFlow.value.toInt()
                    )
                )
            )
        }
    }

    /**
     * Suspends until the use case flow completes, so the launch above stays active until then.
     */
    private suspend fun patchMrCrBookingData(mrCrBookingRequest: MrCrBookingRequest) {
        patchMrCrBookingDataUseCase(mrCrBookingRequest).collect(MrCrBookingPatchCollector(this@MrCrRequirementViewModel))
    }

    /**
     * Fetches the summary for the current visitIdFlow; results go to the collector, which holds
     * this view model.
     */
    fun getMrCBookingSummary() {
        viewModelScope.launch {
            getMrCrBookingSummaryResponse(visitIdFlow.value)
        }
    }

    private suspend fun getMrCrBookingSummaryResponse(visitId: String) {
        getMrCrBookingSummaryUseCase(visitId).collect(MrCrBookingSummaryCollector(this@MrCrRequirementViewModel))
    }

    fun postMrCrCorporateBooking(
        membershipId: String,
        passId: String,
        spaceId: String?,
        onError: () -> Unit
    ) {
        viewModelScope.launch {
            // Waits for the first stored login info. The employee id becomes an empty string when
            // there is no corporate employee info, and a null spaceId is sent as an empty string
            // as well.
            postMrCrCorporateBookingUseCase(
                CorporateMrCrBookingRequest(
                    membershipId = membershipId,
                    employeeId = datastoreRepository.readLoginInfo.first().corporateEmployeeInfo?.id ?: "",
                    corporateMrCrBooking = CorporateMrCrBooking(
                        passId = passId,
                        spaceId = spaceId ?: "",
                        visitDate = expectedCheckInDate.value!!.format(
                            DateTimeFormatter.ofPattern(
                                "yyyy-MM-dd"
                            )
                        ),
                        visitTime = expectedCheckInTime.value!!.format(DateTimeFormatter.ofPattern("HH:mm")),
                    )
                )
            ).collect(PostMrCrCorporateBookingCollector(onError, this@MrCrRequirementViewModel))
        }
    }

    /**
     * Sends the same id, duration and seat payload as patchMrCrBookingData through the corporate
     * update use case, so it has the same need for parseable numbers.
     */
    fun updateMrCrCorporateBooking() {
        viewModelScope.launch {
            updateMrCrCorporateBookingUseCase(
                MrCrBookingRequest(
                    id = visitIdFlow.value,
                    mrCrBooking = MrCrBooking(
                        duration = durationFlow.value.toInt(),
                        seats = seatCountFlow.value.toInt()
                    )
                )
            ).collect(UpdateMrCrCorporateBookingCollector(this@MrCrRequirementViewModel))
        }
    }

    /**
     * Loads the corporate booking for the current visitIdFlow; an empty id is sent as is.
     */
    fun getMrCrCorporateMembershipSummary() {
        viewModelScope.launch {
            getMrCrCorporateBookingUseCase(visitIdFlow.value)
                .collect(MrCrCorporateMembershipSummaryCollector(this@MrCrRequirementViewModel))
        }
    }

    /**
     * Needs a pass and a slot range to be selected first: the pass id is read with !! and the slot
     * list is indexed by the range ends.
     */
    fun postCorporateMrCrSlotRequest(
        spaceId: String,
        membershipId: String,
        getResult:(Result<MrCrRequestDTO>) -> Unit
    ) {
        viewModelScope.launch {
            // The time span is taken from the range ends: for 5..8 it sends slot 5's startTime and
            // slot 8's endTime, both as HH:mm, together with the date as yyyy-MM-dd.
            postMrCrCorporateSlotBookingUseCase(
                CorporateBookMrCrSlotRequest(
                    employeeId = datastoreRepository.readLoginInfo.first().corporateEmployeeInfo?.id ?: "",
                    membershipId = membershipId,
                    CorporateBookMrCrSlot(
                        visitDate = expectedCheckInDate.value!!.format(
                            DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        ),
                        startTime = slots[selectedDurationItem.value.first].startTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                        passId = selectedMrCrPass.value?.passId!!,
                        spaceId = spaceId,
                        endTime = slots[selectedDurationItem.value.last].endTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                    )
                )
            ).collect(MrCrCorporateSlotRequestCollector(getResult, this@MrCrRequirementViewModel))
        }
    }
}
