/*
 * Drives a multi-step form for requesting a fixed membership: choosing seats and a name, then
 * duration, start date and additional info, then submitting. Compose state holders keep the form
 * inputs and track which step is expanded or done. Each API method launches in viewModelScope,
 * collects its use case's Result flow, and publishes the result through a StateFlow, a SharedFlow
 * or a callback. The first POST returns the membership id that later PATCH calls and the summary
 * fetch send, so that POST must succeed before the later steps can work. After each successful
 * step the step is marked done, the next one is expanded and the summary is reloaded.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import android.text.TextUtils
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.android.ui.utils.helper.Validator
import com.solnerio.data.pojo.request_model.IsCorporateAdopted
import com.solnerio.data.pojo.request_model.MembershipAdditionalInfo
import com.solnerio.data.pojo.request_model.MembershipAdditionalInfoRequest
import com.solnerio.data.pojo.request_model.MembershipDuration
import com.solnerio.data.pojo.request_model.MembershipDurationRequest
import com.solnerio.data.pojo.request_model.MembershipRequest
import com.solnerio.data.pojo.request_model.MembershipStartDate
import com.solnerio.data.pojo.request_model.MembershipStartDateRequest
import com.solnerio.data.pojo.request_model.SubmitMembershipRequest
import com.solnerio.data.pojo.response_model.membership.FixedMembershipRequirementResponse
import com.solnerio.data.pojo.response_model.membership.Membership
import com.solnerio.data.pojo.response_model.membership.MembershipAddonResponse
import com.solnerio.data.pojo.response_model.membership.MembershipResponse
import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.pojo.sharedmodels.Details
import com.solnerio.data.pojo.sharedmodels.SeatDetail
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.membership.PatchMembershipSubmitRequestUseCase
import com.solnerio.data.usecases.membership.fixed_membership.GetMembershipAddonsUseCase
import com.solnerio.data.usecases.membership.fixed_membership.GetMembershipSummaryUseCase
import com.solnerio.data.usecases.membership.fixed_membership.GetSeatRequirementUseCase
import com.solnerio.data.usecases.membership.fixed_membership.PatchMembershipAdditionalInfoUseCase
import com.solnerio.data.usecases.membership.fixed_membership.PatchMembershipDurationUseCase
import com.solnerio.data.usecases.membership.fixed_membership.PatchMembershipStartDateUseCase
import com.solnerio.data.usecases.membership.fixed_membership.PostMembershipRequestUseCase
import com.solnerio.data.util.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Takes one use case per endpoint; the add-on list is requested as soon as an instance is created,
 * from init.
 */
class FixedMembershipRequirementViewModel(
    private val getSeatRequirementUseCase: GetSeatRequirementUseCase,
    private val getMembershipAddonsUseCase: GetMembershipAddonsUseCase,
    private val getMembershipSummaryUseCase: GetMembershipSummaryUseCase,
    private val postMembershipRequestUseCase: PostMembershipRequestUseCase,
    private val patchMembershipDurationUseCase: PatchMembershipDurationUseCase,
    private val patchMembershipStartDateUseCase: PatchMembershipStartDateUseCase,
    private val patchMembershipSubmitRequestUseCase: PatchMembershipSubmitRequestUseCase,
    private val patchMembershipAdditionalInfoUseCase: PatchMembershipAdditionalInfoUseCase
) : ViewModel() {


    /**
     * Starts as Loading so the seat screen can show progress before getSeatRequirement runs;
     * afterwards it holds the latest result, whether success or error.
     */
    private val _seatRequirementFlow = MutableStateFlow<Result<List<FixedMembershipRequirementResponse>>>(
        Result.Loading())
    val seatRequirementFlow = _seatRequirementFlow.asStateFlow()

    /**
     * Created with no replay, so a result emitted while nothing collects is dropped; collectors
     * only see results emitted after they subscribe.
     */
    private val _postMembershipFlow = MutableSharedFlow<Result<MembershipResponse>>()
    val postMembershipFlow = _postMembershipFlow.asSharedFlow()

    private val _membershipDurationFlow = MutableSharedFlow<Result<Unit>>()
    val membershipDurationFlow = _membershipDurationFlow.asSharedFlow()

    private val _membershipStartDateFlow = MutableSharedFlow<Result<Unit>>()
    val membershipStartDateFlow = _membershipStartDateFlow.asSharedFlow()

    private val _membershipAdditionalInfoFlow = MutableSharedFlow<Result<Unit>>()
    val membershipAdditionalInfoFlow = _membershipAdditionalInfoFlow.asSharedFlow()

    /**
     * Stays Loading until a summary fetch runs, and that only happens once step one has succeeded.
     */
    private val _membershipSummaryStateFlow = MutableStateFlow<Result<MembershipSummaryResponse>>(
        Result.Loading()
    )
    val membershipSummaryStateFlow = _membershipSummaryStateFlow.asStateFlow()

    /**
     * Null until a date is picked; formattedDate, isStartDateSelected and patchMembershipStartDate
     * all read it.
     */
    private val membershipStartDate = mutableStateOf<LocalDate?>(null)

    /**
     * Only step one starts expanded; each successful API step collapses its own section and
     * expands the next.
     */
    var stepOneExpandState = mutableStateOf(true)
    var stepTwoExpandState = mutableStateOf(false)
    var stepThreeExpandState = mutableStateOf(false)
    var stepFourExpandState = mutableStateOf(false)
    var stepFiveExpandState = mutableStateOf(false)

    var isShowDialog = mutableStateOf(false)

    /**
     * Each flag is set true by the matching API call on success; isDoneStepOneState also gates
     * getMembershipSummary.
     */
    var isDoneStepOneState = mutableStateOf(false)
    var isDoneStepTwoState = mutableStateOf(false)
    var isDoneStepThreeState = mutableStateOf(false)
    var isDoneStepFourState = mutableStateOf(false)
    var isDoneStepFiveState = mutableStateOf(false)

    val membershipNameState = mutableStateOf("")

    /**
     * Empty until the POST in postMembershipRequest returns an id; later calls send it as the
     * membership key.
     */
    private var membershipId = ""

    /**
     * Three parallel lists: index i in seatCheckedStateList, seatCountStateList and membershipSeat
     * refers to the same seat, and getSeatRequirement appends to all three together. Counts are
     * kept as strings because they back text fields.
     */
    val seatCheckedStateList = mutableStateListOf<Boolean>()
    val seatCountStateList = mutableStateListOf<String>()
    private val membershipSeat: MutableList<Membership> = mutableListOf()

    val membershipDurationList = Duration.entries

    val selectedMembershipDuration = mutableStateOf(membershipDurationList.first())

    /**
     * Recomputes only when membershipStartDate changes, showing a picked date as two-digit day,
     * two-digit month and four-digit year separated by slashes.
     */
    val formattedDate = derivedStateOf {
        if (membershipStartDate.value != null) {
            val format = DateTimeFormatter.ofPattern("dd/MM/yyyy")
            format.format(membershipStartDate.value)
        } else {
            "Please Select Start Date"
        }
    }

    /**
     * Lock-in lengths in months, kept as strings; patchMembershipAdditionalInfo converts the
     * chosen one into days.
     */
    val lockInPeriodList = mutableStateListOf("1", "2", "3", "6", "12", "24")

    val selectedLockInPeriod = mutableStateOf(lockInPeriodList.first())

    /**
     * Leaves out HalfMonthly, ThreeYearly, TwiceQuarterly and TwoYearly;
     * onBillingCyclePeriodSelected indexes into this filtered list, not into Duration.entries.
     */
    val billingCycleList = Duration.entries.filter {
        it != Duration.HalfMonthly && it != Duration.ThreeYearly
                && it != Duration.TwiceQuarterly && it != Duration.TwoYearly
    }

    val selectedBillingCycle = mutableStateOf(Duration.Monthly)


    /**
     * Filled together with additionalRequirementState, which holds only the add-on names for the
     * picker.
     */
    private val additionalRequirement: MutableList<MembershipAddonResponse> = mutableListOf()

    val additionalRequirementState = mutableStateListOf<String>()
    val selectedAdditionalRequirement = mutableStateOf("")
    private var selectedAdditionalRequirementIndex = 0

    val commentState = mutableStateOf("")


    /**
     * Add-ons load as soon as the view model exists, so the step-four picker can be filled before
     * the user reaches it.
     */
    init {
        getMembershipAddons()
    }

    fun isDialogShow(isShow: Boolean) {
        isShowDialog.value = isShow
    }

    /**
     * index must lie within Duration.entries; there is no bounds check.
     */
    fun onMembershipDuration(index: Int) {
        selectedMembershipDuration.value = membershipDurationList[index]
    }

    val isShowDatePicker = MutableStateFlow(false)

    fun showDatePicker(isShow : Boolean = false) {
        isShowDatePicker.value = isShow
    }


    /**
     * Called with the picker's selection; it always closes the picker afterwards because
     * showDatePicker defaults to false.
     */
    fun convertToLocalDate(date : Long?) {
        if(date != null) {
            // Picker millis mark UTC midnight, so they are read at UTC. A null keeps the previous
            // date.
            membershipStartDate.value = Instant.ofEpochMilli(date).atOffset(ZoneOffset.UTC).toLocalDate()
        }
        showDatePicker()
    }

    private fun isMembershipNameEmpty() : Boolean {
        return membershipNameState.value.isEmpty()
    }

    fun isValidSeatRequirement(): Boolean {
        // Pairs each checked flag with its count and requires every checked count to be above
        // zero, plus a non-empty name. With no seat checked, all() over an empty list is true, so
        // the name alone passes; postMembershipRequest refuses that case separately.
        return !isMembershipNameEmpty() && seatCheckedStateList.mapIndexed { index, value -> Pair(value, seatCountStateList[index]) }
            .filter { it.first }.all { it.second.toInt() > 0 }
    }

    fun onSeatIncrement(index: Int) {
        // Increments stop at 100: "99" becomes "100", but "100" stays as it is. Typed values can
        // still go above 100, up to six characters.
        if (seatCountStateList[index].isNotEmpty() && seatCountStateList[index].toInt() < 100) {
            seatCountStateList[index] = (seatCountStateList[index].toInt() + 1).toString()
        }
    }

    fun onSeatDecrement(index: Int) {
        // Never goes below zero; an empty or non-digit count is left unchanged.
        if (seatCountStateList[index].isNotEmpty() && TextUtils.isDigitsOnly(seatCountStateList[index])
            && seatCountStateList[index].toInt() > 0
        ) {
            seatCountStateList[index] = (seatCountStateList[index].toInt() - 1).toString()
        }
    }

    fun onSeatValueChange(index: Int, value: String) {
        // value > "0" compares strings lexicographically, so every non-empty digit string except
        // "0" itself passes; for example "05" is stored as "05". Input longer than six characters
        // is ignored entirely, while shorter invalid input such as "", "0" or "a1" resets the
        // count to "0".
        if (value.isNotEmpty() && TextUtils.isDigitsOnly(value) && value > "0" && value.length <= 6) {
            seatCountStateList[index] = value
        } else if (value.length <= 6) {
            seatCountStateList[index] = "0"
        }
    }

    fun onCheckedChanged(index: Int, checked: Boolean) {
        seatCheckedStateList[index] = checked
    }


    fun onMembershipNameChanged(value: String) {
        // Clearing the field is always accepted. Other input is taken only when
        // Validator.isContainsSpecialCharacter returns false and it contains at least one letter
        // or digit, and leading whitespace is dropped; rejected input leaves the previous name
        // unchanged.
        if (value.isEmpty()) {
            membershipNameState.value = value
        } else if (!Validator.isContainsSpecialCharacter(value) && value.any { character -> character.isDigit() || character.isLetter() }) {
            membershipNameState.value = value.trimStart()
        }
    }

    fun isStartDateSelected(): Boolean {
        return membershipStartDate.value != null
    }

    fun onCommentChanged(comment: String) {
        commentState.value = comment
    }

    fun onBillingCyclePeriodSelected(index: Int) {
        selectedBillingCycle.value = billingCycleList[index]
    }

    fun onLockInPeriodChange(index: Int) {
        selectedLockInPeriod.value = lockInPeriodList[index]
    }

    fun onAdditionalRequirementChange(index: Int) {
        // Skips selection while no add-on names have loaded; once names are present, index must
        // still be in range.
        if (additionalRequirementState.isNotEmpty()) {
            selectedAdditionalRequirement.value = additionalRequirementState[index]
            selectedAdditionalRequirementIndex = index
        }
    }


    /****   Api calling   ****/

    fun getSeatRequirement(spaceId: String) {
        // Only the first response element's memberships are used. Each membership adds an
        // unchecked entry with count "0" to all three parallel lists, keeping their indices
        // aligned; calling this again appends a second set rather than replacing the first.
        viewModelScope.launch {
            getSeatRequirementUseCase(spaceId).collect {
                if (it is Result.Success) {
                    it.body?.firstOrNull()?.memberships?.let { membership ->
                        membership.forEach { membership ->
                            membershipSeat.add(membership)
                            seatCheckedStateList.add(false)
                            seatCountStateList.add("0")
                        }
                    }
                    // Does nothing until step one is done, because getMembershipSummary returns
                    // early before that.
                    getMembershipSummary()
                } else if(it is Result.Error) {
                    Helper.showToast(it.errorResponse.error.message)
                }
                // Published after the lists are filled, so a collector that sees Success can read
                // the seat lists right away; Loading and Error results are published as well.
                _seatRequirementFlow.value = it
            }
        }
    }

    fun postMembershipRequest(spaceId: String) {
        viewModelScope.launch  {
            // These checks repeat the validation, so a call with an empty name or no checked seat
            // sends nothing and emits nothing.
            if (isMembershipNameEmpty()) return@launch
            if (seatCheckedStateList.none { it }) return@launch
            val seatDetailList = mutableListOf<SeatDetail>()
            // Builds one SeatDetail per checked seat from the parallel lists. For example, seats 0
            // and 2 checked with counts "3" and "1" give two details carrying those counts, their
            // seat ids and their amounts. The fourth field is always null here.
            seatCheckedStateList.indices.forEach {
                if (seatCheckedStateList[it]) {
                    seatDetailList.add(
                        SeatDetail(
                            membershipSeat[it].membershipAmount,
                            seatCountStateList[it].toInt(),
                            membershipSeat[it].seatId,
                            null
                        )
                    )
                }
            }
            val postMembershipRequest = MembershipRequest(
                Details(seatDetailList, spaceId),
                membershipNameState.value
            )
            postMembershipRequestUseCase(postMembershipRequest).collect {
                // The result is emitted before any step flag changes, so collectors receive every
                // result, including Loading and Error.
                _postMembershipFlow.emit(it)
                if (it is Result.Success) {
                    isDoneStepOneState.value = true
                    stepOneExpandState.value = false
                    stepTwoExpandState.value = true
                    // A success without an id stores "", which makes patchMembershipDuration
                    // return without sending.
                    membershipId = it.body?.id ?: ""
                    getMembershipSummary()
                }
            }
        }
    }

    fun patchMembershipDuration() {
        viewModelScope.launch {
            // Nothing is sent until the POST has stored an id; the chosen Duration is sent as its
            // days value.
            if (membershipId.isEmpty()) return@launch
            val patchMembershipDurationRequest = MembershipDurationRequest(
                MembershipDuration(selectedMembershipDuration.value.days),
                membershipId
            )
            patchMembershipDurationUseCase(patchMembershipDurationRequest).collect {
                _membershipDurationFlow.emit(it)
                if (it is Result.Success) {
                    isDoneStepTwoState.value = true
                    stepTwoExpandState.value = false
                    stepThreeExpandState.value = true
                    getMembershipSummary()
                }
            }
        }
    }

    fun patchMembershipStartDate() {
        viewModelScope.launch {
            // Copied into a local so the null check applies to the value used below; the same name
            // is then shadowed by the request object.
            val membershipStartLocalDate = membershipStartDate.value
            if (membershipStartLocalDate == null) {
                Helper.showToast("Please Select start Date!")
                return@launch
            }
            // Combines the picked date with the current local time of day and formats it with a
            // literal Z, giving text shaped like yyyy-MM-ddTHH:mm:ss.SSSZ.
            val membershipStartDate = MembershipStartDate(
                LocalDateTime.of(
                    membershipStartLocalDate,
                    LocalTime.now()
                ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
            )

            val patchMembershipStartDateRequest = MembershipStartDateRequest(
                membershipId,
                membershipStartDate
            )
            patchMembershipStartDateUseCase(patchMembershipStartDateRequest).collect {
                _membershipStartDateFlow.emit(it)
                if (it is Result.Success) {
                    isDoneStepThreeState.value = true
                    stepThreeExpandState.value = false
                    stepFourExpandState.value = true
                    getMembershipSummary()
                }
            }
        }
    }

    private fun getMembershipAddons() {
        viewModelScope.launch {
            // An error starts this method again in a new coroutine, with no delay between tries.
            // Each success appends its add-ons and their names to the lists already held.
            getMembershipAddonsUseCase(Unit).collect {
                if (it is Result.Error) {
                    // Retry until the add-ons are loaded
                    getMembershipAddons()
                } else if (it is Result.Success) {
                    it.body?.let { membershipAddon ->
                        additionalRequirement.addAll(membershipAddon)
                        additionalRequirementState.addAll(membershipAddon.map { requirement -> requirement.name })
                    }
                }
            }
        }
    }

    fun patchMembershipAdditionalInfo() {
        viewModelScope.launch {
            // The lock-in is a month count taken from lockInPeriodList, and the expression below
            // turns it into days. Every listed value is below 30, so lockInPeriod % 30 is the
            // value itself and the result is months times 30; for example "6" gives 180 and "24"
            // gives 720.
            val lockInPeriod = selectedLockInPeriod.value.toInt()
            // The add-on is sent by name (empty if none was chosen) and the billing cycle by its
            // days value.
            val patchMembershipAdditionalInfoRequest = MembershipAdditionalInfoRequest(
                membershipId,
                MembershipAdditionalInfo(
                    selectedAdditionalRequirement.value,
                    selectedBillingCycle.value.days,
                    if(lockInPeriod % 30 != 0) (lockInPeriod % 30) * 30 else 30,
                    commentState.value
                )
            )
            patchMembershipAdditionalInfoUseCase(patchMembershipAdditionalInfoRequest).collect {
                _membershipAdditionalInfoFlow.emit(it)
                if (it is Result.Success) {
                    isDoneStepFourState.value = true
                    stepFourExpandState.value = false
                    stepFiveExpandState.value = true
                    getMembershipSummary()
                }
            }
        }
    }

    fun getMembershipSummary() {
        viewModelScope.launch {
            // Before step one succeeds there is no membership id, so the fetch is skipped and the
            // flow keeps its previous value.
            if (!isDoneStepOneState.value) return@launch
            // Every result, including Loading and Error, replaces the previous summary.
            getMembershipSummaryUseCase(membershipId).collect {
                _membershipSummaryStateFlow.value = it
            }
        }
    }

    fun patchMembershipSubmitRequest(
        isCorporateAdopted: Boolean,
        onResultGet: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch {
            // Sends the membership id with the corporate-adoption flag. Unlike the other calls,
            // the results go to the caller through onResultGet and change no step state.
            val patchMembershipSubmitRequest = SubmitMembershipRequest(
                membershipId,
                IsCorporateAdopted(isCorporateAdopted)
            )
            patchMembershipSubmitRequestUseCase(patchMembershipSubmitRequest).collect {
                onResultGet(it)
            }
        }
    }
}
