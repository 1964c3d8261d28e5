/*
 * Serves a two-tab membership screen, personal and corporate, exposing each tab's paged list and
 * filter options as state flows. Personal filters and the personal list load when the view model
 * is created. Corporate data loads the first time tab 1 is opened while its filter result is still
 * Loading. Each list load cancels that list's previous job, builds a fresh Pager for the chosen
 * filter value, and pushes every PagingData into the backing flow. getMemberships reloads
 * whichever tab is active, using that tab's stored filter value.
 */
package com.solnerio.android.ui.screens.membership.membership

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.solnerio.data.paging_source.CorporateFixedMembershipPagingSource
import com.solnerio.data.paging_source.PersonalMembershipPagingSource
import com.solnerio.data.pojo.request_model.CorporateMembershipRequest
import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.request_model.PersonalMembershipRequest
import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeInfo
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.membership.MembershipFilter
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.corporate.GetCorporateFixedMembershipUseCase
import com.solnerio.data.usecases.membership.GetMembershipFilterUseCase
import com.solnerio.data.usecases.membership.ml_memberships.purchased_memberships.GetPurchasedMembershipsUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull

class MembershipViewModel(
    private val getCorporateFixedMembershipUseCase: GetCorporateFixedMembershipUseCase,
    private val getPurchasedMembershipsListUseCase: GetPurchasedMembershipsUseCase,
    private val getPersonalMembershipFilterUseCase: GetMembershipFilterUseCase,
    private val datastoreRepository: DatastoreRepository,
) : ViewModel() {

    /**
     * Starts as empty PagingData, so the corporate list shows no items until a load emits.
     */
    private val _corporateFixedMembershipFlow: MutableStateFlow<PagingData<CorporateMembershipResponse>> =
        MutableStateFlow(PagingData.empty())

    val corporateFixedMembershipFlow: StateFlow<PagingData<CorporateMembershipResponse>> =
        _corporateFixedMembershipFlow.asStateFlow()

    private val _personalMembershipFlow: MutableStateFlow<PagingData<PurchasedMembershipsResponse>> =
        MutableStateFlow(PagingData.empty())
    val personalMembershipFlow: StateFlow<PagingData<PurchasedMembershipsResponse>> =
        _personalMembershipFlow.asStateFlow()
    /**
     * Kept so that a new load for the same list can cancel the running collection first; that also
     * cancels the cachedIn scope tied to the job.
     */
    private var corporateMembershipsJob: Job? = null
    private var personalMembershipsJob: Job? = null

    /**
     * Both filter results start as Result.Loading, and onTabChanged treats the corporate one still
     * being Loading as "not loaded yet".
     */
    private val _personalMembershipFilter: MutableStateFlow<Result<List<MembershipFilter>>> =
        MutableStateFlow(Result.Loading())
    val personalMembershipFilter: StateFlow<Result<List<MembershipFilter>>> =
        _personalMembershipFilter.asStateFlow()

    private val _corporateMembershipFilter: MutableStateFlow<Result<List<MembershipFilter>>> =
        MutableStateFlow(Result.Loading())
    val corporateMembershipFilter: StateFlow<Result<List<MembershipFilter>>> =
        _corporateMembershipFilter.asStateFlow()

    /**
     * Index 5 is the starting selection and is restored whenever a click passes a null index; the
     * matching value starts null and is sent unchanged in the request.
     */
    val selectedPersonalFilterIndex: MutableStateFlow<Int?> = MutableStateFlow(5)
    private val selectedPersonalFilterValue: MutableStateFlow<Int?> = MutableStateFlow(null)
    val selectedCorporateFilterIndex: MutableStateFlow<Int?> = MutableStateFlow(5)
    private val selectedCorporateFilterValue: MutableStateFlow<Int?> = MutableStateFlow(null)
    val userLoginInfoFlow: Flow<LoginResponse> = datastoreRepository.readLoginInfo
    /**
     * Holds the selected tab index rather than a flag: getMemberships treats 0 as personal and any
     * other value as corporate, while onTabChanged checks for exactly 1.
     */
    var isCorporateTabSelected: MutableIntState = mutableIntStateOf(0)

    fun onTabChanged(tabIndex: Int) {
        isCorporateTabSelected.intValue = tabIndex
        // Corporate data is loaded lazily the first time the corporate tab is opened
        if (corporateMembershipFilter.value is Result.Loading && isCorporateTabSelected.intValue == 1) {
            // Once the corporate filter result has left Loading, reopening the tab no longer
            // reloads corporate data.
            getCorporateMembershipFilters()
            getCorporateMemberships()
        }
    }

    /**
     * Runs after all the property initializers above, so the flows written by these loads already
     * exist.
     */
    init {
        getPersonalMembershipFilters()
        getPurchasedMembershipsList()
    }

    /**
     * Stores the value so a later getMemberships refresh reapplies the same filter, then restarts
     * the personal list with it.
     */
    fun onPersonalMembershipFiltersClicked(index: Int?, value: Int?) {
        selectedPersonalFilterIndex.value = index ?: 5
        selectedPersonalFilterValue.value = value
        getPurchasedMembershipsList(value)
    }

    fun onCorporateMembershipFiltersClicked(index: Int?, value: Int?) {
        selectedCorporateFilterIndex.value = index ?: 5
        selectedCorporateFilterValue.value = value
        getCorporateMemberships(value)
    }

    /**
     * Returns immediately, because the branches start their own jobs. onResultGet runs on every
     * PagingData emission, not just once.
     */
    fun getMemberships(onResultGet: () -> Unit = {}) {
        viewModelScope.launch {
            if (isCorporateTabSelected.intValue == 0) {
                getPurchasedMembershipsList(selectedPersonalFilterValue.value, onResultGet)
            } else {
                getCorporateMemberships(selectedCorporateFilterValue.value, onResultGet)
            }
        }
    }

    /**
     * Reads the login info once. If it holds a corporate employee id, it pages with a request of
     * that id, the filter value, 10 and 0. If not, the let block is skipped and the check below
     * sets an empty list instead.
     */
    private fun getCorporateMemberships(value: Int? = null, onResultGet: () -> Unit = {}) {
        corporateMembershipsJob?.cancel()
        corporateMembershipsJob = viewModelScope.launch {
            val corpEmployeeId: CorporateEmployeeInfo? =
                datastoreRepository.readLoginInfo.firstOrNull()?.corporateEmployeeInfo
            corpEmployeeId?.id?.let {

                val corporateFixedMembershipFlow = Pager(
                    config = PagingConfig(
                        pageSize = PAGE_SIZE,
                        prefetchDistance = 1,
                        initialLoadSize = PAGE_SIZE
                    ),
                    pagingSourceFactory = {
                        CorporateFixedMembershipPagingSource(
                            getCorporateFixedMembershipUseCase,
                            CorporateMembershipRequest(it, value, 10, 0)
                        )
                    }
                ).flow.cachedIn(this)
                // Here the callback runs before the state update, the reverse of the personal
                // list's order.
                corporateFixedMembershipFlow.collect {
                    onResultGet()
                    _corporateFixedMembershipFlow.value = it
                }
            }
            // Reads the login info a second time rather than reusing the value read above.
            if (datastoreRepository.readLoginInfo.firstOrNull()?.corporateEmployeeInfo?.id == null) {
                _corporateFixedMembershipFlow.value = PagingData.from(emptyList())
            }
        }
    }

    /**
     * Follows the same cancel-then-relaunch pattern as the corporate loader, with no login lookup.
     * Each paging source gets a PagingRequest of "0" and "10" plus the filter value, where null
     * means no filter value is sent.
     */
    private fun getPurchasedMembershipsList(
        value: Int? = null,
        onResultGet: () -> Unit = {},
    ) {
        personalMembershipsJob?.cancel()
        personalMembershipsJob = viewModelScope.launch {
            val pagingConfig = PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = 1,
                initialLoadSize = PAGE_SIZE
            )
            Pager(
                config = pagingConfig,
                pagingSourceFactory = {
                    PersonalMembershipPagingSource(
                        getPurchasedMembershipsListUseCase, PersonalMembershipRequest(
                            PagingRequest("0", "10"),
                            value
                        )
                    )
                }
            ).flow.cachedIn(this)
                .collect {
                    // The state is updated before onResultGet, so the callback sees the new
                    // PagingData already published.
                    _personalMembershipFlow.value = it
                    onResultGet()
                }
        }
    }

    /**
     * Calls the filter use case with 0 for the personal tab and streams every Result it emits,
     * including Loading, into the state.
     */
    fun getPersonalMembershipFilters() {
        viewModelScope.launch {
            getPersonalMembershipFilterUseCase(0).collect {
                _personalMembershipFilter.value = it
            }
        }
    }

    /**
     * Uses the same use case as the personal filters, with argument 1, and writes the results to
     * the corporate filter state.
     */
    fun getCorporateMembershipFilters() {
        viewModelScope.launch {
            getPersonalMembershipFilterUseCase(1).collect {
                _corporateMembershipFilter.value = it
            }
        }
    }

}
