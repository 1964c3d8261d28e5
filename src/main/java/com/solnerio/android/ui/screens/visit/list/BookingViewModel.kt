/*
 * Backs a bookings screen with a personal tab (0) and a corporate tab (1). Each tab has a paged
 * visit list, a filter list, a selected filter and a job that owns its current paging collection.
 * Personal data loads in init, and corporate data loads lazily when tab 1 is opened. Check-out and
 * cancel outcomes go out through shared flows as one-shot events. Cancelling needs setup first:
 * the caller sets the visit type and the selected visit, then calls cancelVisit.
 */
package com.solnerio.android.ui.screens.visit.list

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.solnerio.android.ui.utils.enums.VisitCorporatePersonalType
import com.solnerio.data.paging_source.CorporateVisitPagingSource
import com.solnerio.data.paging_source.VisitsBookingsPagingSource
import com.solnerio.data.pojo.request_model.CorporateVisitCancelRequest
import com.solnerio.data.pojo.request_model.CorporateVisitRequest
import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.booking.corporate.GetCorporateVisitUseCase
import com.solnerio.data.usecases.booking.corporate.PatchCorporateVisitCancelUseCase
import com.solnerio.data.usecases.booking.corporate.PostCorporateVisitCheckOutRequestUseCase
import com.solnerio.data.usecases.booking.personal.GetUserVisitsFilterUseCase
import com.solnerio.data.usecases.booking.personal.GetVisitsBookingsListUseCase
import com.solnerio.data.usecases.booking.personal.PatchVisitCancelUseCase
import com.solnerio.data.usecases.booking.personal.PostVisitCheckOutRequestUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * All collaborators are injected, and datastoreRepository is used only to expose its readLoginInfo
 * flow.
 */
class BookingViewModel(
    private val getCorporateVisitUseCase: GetCorporateVisitUseCase,
    private val getVisitsBookingsListUseCase: GetVisitsBookingsListUseCase,
    private val getUserVisitsFilterUseCase: GetUserVisitsFilterUseCase,
    private val postVisitCheckOutRequestUseCase: PostVisitCheckOutRequestUseCase,
    private val postCorporateVisitCheckOutRequestUseCase: PostCorporateVisitCheckOutRequestUseCase,
    private val patchVisitCancelUseCase: PatchVisitCancelUseCase,
    private val patchCorporateVisitCancelUseCase: PatchCorporateVisitCancelUseCase,
    datastoreRepository: DatastoreRepository
) : ViewModel() {

    /**
     * Starts empty and is replaced by every PagingData that the current personal Pager emits, so
     * the UI always sees the latest filter's list.
     */
    private val _getVisitsBookingsListFlow =
        MutableStateFlow<PagingData<UserVisitsBookingsResponse>>(PagingData.empty())
    val getVisitsBookingsListFlow = _getVisitsBookingsListFlow.asStateFlow()

    private val _getCorporateVisitFlow =
        MutableStateFlow<PagingData<CorporateVisitResponse>>(PagingData.empty())
    val getCorporateVisitFlow = _getCorporateVisitFlow.asStateFlow()


    /**
     * Takes every Result the filter use case emits, including intermediate Loading values.
     */
    private val _personalBookingFiltersFlow =
        MutableStateFlow<Result<List<VisitsBookingFilter>>>(Result.Loading())
    val personalBookingFiltersFlow = _personalBookingFiltersFlow.asStateFlow()


    /**
     * Starting as Result.Loading matters: onBookingTabStateChanged treats a Loading value here as
     * "corporate data not fetched yet".
     */
    private val _corporateBookingFiltersFlow =
        MutableStateFlow<Result<List<VisitsBookingFilter>>>(Result.Loading())
    val corporateBookingFiltersFlow = _corporateBookingFiltersFlow.asStateFlow()


    /**
     * Has no replay or buffer, so a result emitted while nothing is collecting is lost, and late
     * subscribers never see earlier outcomes.
     */
    private val _postVisitCheckOutRequest =
        MutableSharedFlow<Result<Unit>>()

    val postVisitCheckOutRequest =
        _postVisitCheckOutRequest.asSharedFlow()


    private val _postCorporateVisitCheckOutRequest =
        MutableSharedFlow<Result<Unit>>()

    val postCorporateVisitCheckOutRequest =
        _postCorporateVisitCheckOutRequest.asSharedFlow()


    private val _patchPersonalVisitCancelRequest =
        MutableSharedFlow<Result<Unit>>()

    val patchPersonalVisitCancelRequest =
        _patchPersonalVisitCancelRequest.asSharedFlow()


    private val _patchCorporateVisitCancelRequest =
        MutableSharedFlow<Result<Unit>>()

    val patchCorporateVisitCancelRequest =
        _patchCorporateVisitCancelRequest.asSharedFlow()

    /**
     * Corporate paging collects this flow, so each new login-info value rebuilds the corporate
     * Pager with the current employee id.
     */
    val userLoginInfoFlow = datastoreRepository.readLoginInfo

    val visitCancelType = mutableStateOf<VisitCorporatePersonalType>(VisitCorporatePersonalType.Personal)

    /**
     * Holds the id passed to personalVisitCancel when cancelVisit runs with the Personal type.
     */
    private var personalCancelVisitSelected = mutableStateOf<String>("")

    /**
     * Stays null until onCorporateCancelVisitClicked runs. cancelVisit unwraps it with !!, so a
     * corporate cancel before a click throws NullPointerException.
     */
    private var corporateCancelVisitSelected = mutableStateOf<CorporateVisitCancelRequest?>(null)

    val isShowVisitCancel = mutableStateOf(false)

    val bookingCancellation = mutableStateListOf<String?>(null,null)


    val isShowDialog = MutableStateFlow(false)
    val isShowDialogCorporate = MutableStateFlow(false)
    /**
     * Index 5 is both the initial selection and the value stored when onPersonalFiltersClicked
     * receives a null index.
     */
    val selectedPersonalFilterIndex = MutableStateFlow<Int?>(5)
    /**
     * Remembers the last filter value so that getVisits can reload with the same filter after a
     * refresh.
     */
    private val selectedPersonalValue: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * Same default-index rule as the personal tab: 5 initially and 5 when the clicked index is
     * null.
     */
    val selectedCorporateFilterIndex = MutableStateFlow<Int?>(5)
    private val selectedCorporateValue: MutableStateFlow<Int?> = MutableStateFlow(null)


    /**
     * getVisits treats 0 as personal and any other value as corporate, while the lazy corporate
     * load triggers only on exactly 1.
     */
    val bookingTabState = mutableIntStateOf(value = 0)

    /**
     * Keeping each job lets a new load cancel the previous collection. Otherwise an older Pager
     * would keep overwriting the list flow with stale pages.
     */
    private var personalVisitsJob: Job? = null
    private var corporateVisitsJob: Job? = null

    fun onShowDialog(isShow: Boolean) {
        isShowDialog.value = isShow
    }

    fun onShowDialogCorporate(isShow: Boolean) {
        isShowDialogCorporate.value = isShow
    }

    fun showCancelVisitDialog(isShow : Boolean = false){
        isShowVisitCancel.value = isShow
    }

    fun onVisitCancelTypeSelected(visitType : VisitCorporatePersonalType) {
        visitCancelType.value = visitType
    }

    fun onPersonalCancelVisitClicked(visitId : String){
        personalCancelVisitSelected.value = visitId
    }

    fun onCorporateCancelVisitClicked(visitId : String){
        corporateCancelVisitSelected.value = CorporateVisitCancelRequest(visitId, "")
    }

    /**
     * Picks the personal or corporate cancel path from visitCancelType. The matching selection
     * must already have been recorded by the click handlers.
     */
    fun cancelVisit(onGetSuccess : () -> Unit) {
        if(visitCancelType.value == VisitCorporatePersonalType.Personal){
            personalVisitCancel(personalCancelVisitSelected.value,onGetSuccess)
        }else {
            corporateVisitCancel(corporateCancelVisitSelected.value!!,onGetSuccess)
        }
    }

    /**
     * While corporate filters are still Loading, every switch to tab 1 starts both fetches again.
     * Once a non-Loading filter result arrives, switching tabs only changes the index.
     */
    fun onBookingTabStateChanged(state: Int) {
        bookingTabState.intValue = state

        // Corporate data is loaded lazily the first time its tab is opened
        if (corporateBookingFiltersFlow.value is Result.Loading) {
            if (bookingTabState.intValue == 1) {
                getCorporateVisitsFilters()
                getCorporateVisits()
            }
        }
    }


    /**
     * For example, (null, 3) stores index 5 and value 3, then restarts personal paging with
     * bookingFilter = 3.
     */
    fun onPersonalFiltersClicked(index: Int?, value: Int?) {
        this.selectedPersonalFilterIndex.value = index ?: 5
        selectedPersonalValue.value = value
        getPersonalVisits(value)
    }


    fun onCorporateFiltersClicked(index: Int?, value: Int?) {
        this.selectedCorporateFilterIndex.value = index ?: 5
        selectedCorporateValue.value = value
        getCorporateVisits(value)
    }


    /**
     * The personal filters request passes 0 to the use case, and the corporate request below
     * passes 1 to the same use case.
     */
    fun getPersonalBookingFilters() {
        viewModelScope.launch {
            getUserVisitsFilterUseCase.invoke(0).collect {
                _personalBookingFiltersFlow.value = it
            }
        }
    }

    fun getCorporateVisitsFilters() {
        viewModelScope.launch {
            getUserVisitsFilterUseCase.invoke(1).collect {
                _corporateBookingFiltersFlow.value = it
            }
        }
    }

    /**
     * Refreshes only the visible tab and reuses that tab's stored filter value. onResultGet runs
     * on every PagingData emission, not just once.
     */
    fun getVisits(
        onResultGet : () -> Unit = {}
    ) {
        viewModelScope.launch {
            if (bookingTabState.intValue == 0) {
                getPersonalVisits(selectedPersonalValue.value,onResultGet)
            } else {
                getCorporateVisits(selectedCorporateValue.value,onResultGet)
            }
        }
    }

    private fun getPersonalVisits(
        value: Int? = null,
        onResultGet: () -> Unit = {}
    ) {
        // Cancelling before relaunching also cancels the cachedIn scope of the old Pager, so its
        // cached pages are dropped.
        personalVisitsJob?.cancel()
        personalVisitsJob = viewModelScope.launch {

            // The factory builds a new PagingSource on each invalidation, and each one captures
            // the same filter value. Without initialLoadSize, Paging's default first load is three
            // times PAGE_SIZE.
            val flow: Flow<PagingData<UserVisitsBookingsResponse>> = Pager(
                config = PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = 1),
                pagingSourceFactory = {
                    VisitsBookingsPagingSource(
                        getVisitsBookingsListUseCase = getVisitsBookingsListUseCase,
                        request = PersonalUserVisitsRequest(
                            bookingFilter = value,
                            pagingRequest = PagingRequest(
                                pageNo = "0",
                                pageSize = "10"
                            )
                        )
                    )
                }
            ).flow.cachedIn(this)

            // onResultGet runs before each new PagingData is published, including later emissions
            // caused by invalidation.
            flow.collect {
                onResultGet()
                _getVisitsBookingsListFlow.value = it
            }
        }
    }

    private fun getCorporateVisits(
        value: Int? = null,
        onResultGet: () -> Unit = {}
    ) {
        corporateVisitsJob?.cancel()
        corporateVisitsJob = viewModelScope.launch {

            // collectLatest cancels the previous coroutineScope block, with its Pager and cache,
            // whenever login info changes. When corporateEmployeeInfo is null, the request gets an
            // empty employee id.
            userLoginInfoFlow.collectLatest { response -> coroutineScope {
                // Unlike the personal Pager, the first load here is set to exactly PAGE_SIZE
                // items.
                val flow: Flow<PagingData<CorporateVisitResponse>> = Pager(
                    config = PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = 1, initialLoadSize = PAGE_SIZE),
                    pagingSourceFactory = {
                        CorporateVisitPagingSource(
                            getCorporateVisitUseCase = getCorporateVisitUseCase,
                            corporateVisitRequest = CorporateVisitRequest(
                                filterStatus = value,
                                employeeId = response.corporateEmployeeInfo?.id ?: "",
                                pagingRequest = PagingRequest(
                                    pageNo = "",
                                    pageSize = ""
                                )
                            )
                        )
                    }
                ).flow.cachedIn(this)

                // This collection ends only when the block is cancelled, either by new login info
                // or by corporateVisitsJob being cancelled.
                flow.collect {
                    onResultGet()
                    _getCorporateVisitFlow.value = it
                }
            } }

        }
    }

    /**
     * Runs after every property initializer above, so the flows and jobs exist before the first
     * personal fetch starts.
     */
    init {
        getPersonalBookingFilters()
        getPersonalVisits()
    }

    /**
     * Each emission shows the personal dialog. Loading is forwarded immediately, while Error and
     * Success are held for 1500 ms first, so the dialog shows loading for at least that long
     * before the result arrives.
     */
    fun visitCheckOut(visitId: String) {
        viewModelScope.launch {
            postVisitCheckOutRequestUseCase.invoke(visitId)
                .collect {
                    onShowDialog(true)
                    // Final results are published after a short pause; loading is published at once
                    when (it) {
                        is Result.Error -> {
                            delay(1500L)
                            _postVisitCheckOutRequest.emit(it)
                        }

                        is Result.Loading -> {
                            _postVisitCheckOutRequest.emit(it)
                        }

                        is Result.Success -> {
                            delay(1500L)
                            _postVisitCheckOutRequest.emit(it)
                        }
                    }
                }
        }
    }


    /**
     * Every result is emitted to the personal cancel flow first, and onGetSuccess runs only after
     * a Success has been emitted.
     */
    fun personalVisitCancel(visitId: String,onGetSuccess: () -> Unit) {
        viewModelScope.launch {
            patchVisitCancelUseCase.invoke(visitId)
                .collect {
                    _patchPersonalVisitCancelRequest.emit(it)
                   if(it is Result.Success) {
                        onGetSuccess()
                   }
                }
        }
    }

    /**
     * Mirrors personalVisitCancel but sends the full cancel request and reports on the corporate
     * flow.
     */
    fun corporateVisitCancel(corporateVisitCancelRequest: CorporateVisitCancelRequest,onGetSuccess: () -> Unit) {
        viewModelScope.launch {
            patchCorporateVisitCancelUseCase.invoke(corporateVisitCancelRequest)
                .collect {
                    _patchCorporateVisitCancelRequest.emit(it)
                    if(it is Result.Success) {
                        onGetSuccess()
                    }
                }
        }
    }

    /**
     * Same timing as visitCheckOut: Loading is emitted at once and final results after 1500 ms,
     * but it sets the corporate dialog flag and emits on the corporate flow.
     */
    fun corporateVisitCheckOut(visitId: String) {
        viewModelScope.launch {
            postCorporateVisitCheckOutRequestUseCase.invoke(visitId)
                .collect {
                    onShowDialogCorporate(true)
                    // Final results are published after a short pause; loading is published at once
                    when (it) {
                        is Result.Error -> {
                            delay(1500L)
                            _postCorporateVisitCheckOutRequest.emit(it)
                        }

                        is Result.Loading -> {
                            _postCorporateVisitCheckOutRequest.emit(it)
                        }

                        is Result.Success -> {
                            delay(1500L)
                            _postCorporateVisitCheckOutRequest.emit(it)
                        }
                    }
                }
        }
    }


}
