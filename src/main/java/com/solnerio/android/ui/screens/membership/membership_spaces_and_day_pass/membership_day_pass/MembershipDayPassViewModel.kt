/*
 * Holds the state for picking a day-pass slot and for sending a check-in for one of three
 * membership kinds. Slots reach a state flow either from a locally built list or from a slots use
 * case, depending on a flag the caller passes. The screen stores the chosen slot in selectedSlot.
 * Each of the three check-in methods then reads that slot, tracks an analytics event, builds an
 * MLMembershipRequest with the slot date and a formatted opening time, and passes every result to
 * both a callback and a shared flow. selectedSlotChanged must run before a check-in call, or that
 * call does nothing.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.membership_day_pass

import androidx.lifecycle.viewModelScope

import city.solnerio.core.utils.DateUtils

import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.data.pojo.request_model.DayPassSlotRequest
import com.solnerio.data.pojo.request_model.MLMembership
import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMLCheckInResponse
import com.solnerio.data.pojo.response_model.day_pass.Slot
import com.solnerio.data.pojo.response_model.day_pass.SlotsResponse
import com.solnerio.data.pojo.response_model.membership.visit.BrandMembershipCheckInResponse
import com.solnerio.data.pojo.response_model.membership.visit.BundleMembershipCheckInResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.day_pass.GetDayPassSlotsUseCase
import com.solnerio.data.usecases.membership.check_in.PostBrandMembershipCheckInUseCase
import com.solnerio.data.usecases.membership.check_in.PostBundleMembershipCheckInUseCase
import com.solnerio.data.usecases.membership.corprate.visit.PostCorporateMLCheckInUseCase

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * The three check-in methods differ only in their use case, their analytics event name, their
 * result type and, for corporate, an added user id.
 */
class MembershipDayPassViewModel(
    private val postBundleMembershipCheckInUseCase: PostBundleMembershipCheckInUseCase,
    private val postBrandMembershipCheckInUseCase: PostBrandMembershipCheckInUseCase,
    private val postCorporateMLCheckInUseCase: PostCorporateMLCheckInUseCase,
    private val getDayPassSlotsUseCase: GetDayPassSlotsUseCase,
    private val datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * With no replay, an emission made while nothing collects is dropped, so late subscribers only
     * see results that arrive after they subscribe.
     */
    private val _postBundleMembershipCheckInFlow =
        MutableSharedFlow<Result<BundleMembershipCheckInResponse>>()
    val postBundleMembershipCheckInFlow: SharedFlow<Result<BundleMembershipCheckInResponse>> =
        _postBundleMembershipCheckInFlow.asSharedFlow()

    /**
     * Behaves like the bundle flow: results emitted with no active collector are lost.
     */
    private val _postBrandMembershipCheckInFlow =
        MutableSharedFlow<Result<BrandMembershipCheckInResponse>>()
    val postBrandMembershipCheckInFlow: SharedFlow<Result<BrandMembershipCheckInResponse>> =
        _postBrandMembershipCheckInFlow.asSharedFlow()

    /**
     * Fed only by postCorporateMLCheckInRequest, with the same drop-if-unobserved rule as the
     * other two check-in flows.
     */
    private val _postCorporateMLCheckInFlow =
        MutableSharedFlow<Result<CorporateMLCheckInResponse>>()
    val postCorporateMLCheckInFlow: SharedFlow<Result<CorporateMLCheckInResponse>> =
        _postCorporateMLCheckInFlow.asSharedFlow()

    /**
     * Starts as Loading, so a collector gets a value at once, and keeps the latest slots result
     * for new collectors.
     */
    private val _dayPassSlotsFlow = MutableStateFlow<Result<SlotsResponse>>(Result.Loading())
    val dayPassSlotsFlow: StateFlow<Result<SlotsResponse>> = _dayPassSlotsFlow.asStateFlow()

    /**
     * Builds ten local placeholder slots for today+1 through today+10, so today is never offered.
     * Each slot has one available place and a zero price.
     */
    private fun buildSlots(): List<Slot> {
        val slots = mutableListOf<Slot>()
        val today = LocalDate.now()
        for (i in 1..10) {
            val date = with(DateUtils) { today.plusDays(i.toLong()).toDateFormat() }
            val price = Price(amount = 0.0)
            slots.add(
                Slot(
                    available = 1, date = date, price = price
                )
            )
        }
        return slots
    }

    /**
     * Written by selectedSlotChanged and read by all three check-in methods; while it is null,
     * those methods return without a request, a callback or an emission.
     */
    val selectedSlot = MutableStateFlow<Slot?>(null)
    fun selectedSlotChanged(slot: Slot) {
        selectedSlot.value = slot
        DateUtils.getDate(selectedSlot.value!!.date)
    }

    /**
     * When isRtiAvailable is false, spaceId is ignored and a local Success from buildSlots is
     * emitted with code 200 and an empty message. Otherwise every result from the use case,
     * including any loading or error states it sends, replaces the current value.
     */
    fun getDayPassSlots(isRtiAvailable: Boolean, spaceId: String) {
        viewModelScope.launch {
            if (!isRtiAvailable) {
                _dayPassSlotsFlow.emit(
                    Result.Success(
                        body = SlotsResponse(
                            slots = buildSlots()
                        ), 200, message = ""
                    )
                )
            } else {
                // The start date is today in ISO form, so a call on 5 March of some year sends
                // that year's date as "yyyy-03-05".
                getDayPassSlotsUseCase.invoke(
                    DayPassSlotRequest(
                        spaceId = spaceId,
                        startDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    )
                ).collect { _dayPassSlotsFlow.emit(it) }
            }
        }
    }

    /**
     * Runs in viewModelScope, so the request stops if the view model is cleared. onResult is
     * called for each result the use case emits, not just once.
     */
    fun postBundleMembershipCheckIn(
        membershipId: String,
        spaceId: String,
        openingTime: Int,
        appNavigationViewModel: AppNavigationViewModel,
        onResult: (Result<BundleMembershipCheckInResponse>) -> Unit
    ) {
        viewModelScope.launch {
            // This guard is the only check before the later !! reads. It holds because nothing in
            // this class sets selectedSlot back to null.
            if (selectedSlot.value == null) {
                return@launch
            }
            // The analytics event is sent before the request, so it is recorded even if the
            // check-in later fails.
            val props = HashMap<String, Any>()
            props["Selected"] = DateUtils.getDate(selectedSlot.value!!.date)
            appNavigationViewModel.weAnalytics.track("Selected Slot - Bundle Check-In", props)
            // openingTime is split by /100 for hours and %100 for minutes. Hours and minutes below
            // 10 get a leading "0", so 930 becomes "09:30", 905 "09:05" and 1400 "14:00".
            postBundleMembershipCheckInUseCase.invoke(
                MLMembershipRequest(
                    membershipId = membershipId,
                    checkIn = MLMembership(
                        spaceId = spaceId,
                        slotDate = DateUtils.getDate(selectedSlot.value!!.date),
                        // openingTime is HHmm as an int, sent as "HH:mm"
                        openingTime = "${if (openingTime / 100 > 9) openingTime / 100 else "0" + openingTime / 100}:" + "${if (openingTime % 100 < 10) "0" + openingTime % 100 else openingTime % 100}"
                    )
                )
            ).collect {
                // The callback runs before the shared flow emit, so the caller sees each result no
                // later than flow collectors do.
                onResult.invoke(it)
                _postBundleMembershipCheckInFlow.emit(it)
            }
        }
    }

    /**
     * Same path as the bundle check-in, but with the brand use case and its own analytics event
     * name.
     */
    fun postBrandMembershipCheckIn(
        membershipId: String,
        spaceId: String,
        openingTime: Int,
        appNavigationViewModel: AppNavigationViewModel,
        onResult: (Result<BrandMembershipCheckInResponse>) -> Unit
    ) {
        viewModelScope.launch {

            if (selectedSlot.value == null) {
                return@launch
            }
            val props = HashMap<String, Any>()

            props["Selected"] = DateUtils.getDate(selectedSlot.value!!.date)
            appNavigationViewModel.weAnalytics.track("Selected Slot - Brand Check-In", props)
            // The opening time is formatted as in the bundle request, so 0 becomes "00:00" and
            // 1215 becomes "12:15".
            postBrandMembershipCheckInUseCase.invoke(
                MLMembershipRequest(
                    membershipId = membershipId,
                    checkIn = MLMembership(
                        spaceId = spaceId,
                        slotDate = DateUtils.getDate(selectedSlot.value!!.date),
                        // openingTime is HHmm as an int, sent as "HH:mm"
                        openingTime = "${if (openingTime / 100 > 9) openingTime / 100 else "0" + openingTime / 100}:" + "${if (openingTime % 100 < 10) "0" + openingTime % 100 else openingTime % 100}"
                    )
                )
            ).collect {
                onResult.invoke(it)
                _postBrandMembershipCheckInFlow.emit(it)
            }
        }
    }

    /**
     * Same path as the other check-ins, plus the corporate employee id read from stored login
     * info.
     */
    fun postCorporateMLCheckInRequest(
        membershipId: String,
        spaceId: String,
        openingTime: Int,
        appNavigationViewModel: AppNavigationViewModel,
        onResult: (Result<CorporateMLCheckInResponse>) -> Unit
    ) {
        viewModelScope.launch {
            if (selectedSlot.value == null) {
                return@launch
            }
            val props = HashMap<String, Any>()
            props["Selected"] = DateUtils.getDate(selectedSlot.value!!.date)
            appNavigationViewModel.weAnalytics.track("Selected Slot - Corporate ML Check-In", props)
            // userId comes from the first value of readLoginInfo. It is null when that flow ends
            // with no value or when corporateEmployeeInfo is missing, and the request is still
            // sent.
            postCorporateMLCheckInUseCase.invoke(
                MLMembershipRequest(
                    userId = datastoreRepository.readLoginInfo.firstOrNull()?.corporateEmployeeInfo?.id,
                    membershipId = membershipId,
                    checkIn = MLMembership(
                        spaceId = spaceId,
                        slotDate = DateUtils.getDate(selectedSlot.value!!.date),
                        // openingTime is HHmm as an int, sent as "HH:mm"
                        openingTime = "${if (openingTime / 100 > 9) openingTime / 100 else "0" + openingTime / 100}:" + "${if (openingTime % 100 < 10) "0" + openingTime % 100 else openingTime % 100}"
                    )
                )
            ).collect {
                // Each result goes to the callback first and then to the corporate shared flow.
                onResult.invoke(it)
                _postCorporateMLCheckInFlow.emit(it)
            }
        }
    }

}
