/*
 * Drives a paged guided-tour visit history screen with text search and one selectable filter. On
 * creation it loads the filter options into a state flow and starts an unfiltered list. It then
 * reloads the list whenever the search text has stayed unchanged for 1.5 seconds. Each list load
 * cancels the previous Pager job and builds a new Pager whose paging source carries the current
 * filter value and search text. Each PagingData it emits goes into a state flow. A filter change
 * reuses the last debounced query from internalSearchToken, so it keeps the applied search.
 */
package com.solnerio.android.ui.screens.profile.guided_tour_history

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.data.paging_source.GuidedTourListPagingSource
import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.pojo.response_model.guided_tour.GuideTourDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.booking.guided_tour.GetGuidedTourFiltersUseCase
import com.solnerio.data.usecases.booking.guided_tour.GetGuidedTourListUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
class GuidedTourHistoryViewModel(
    private val getGuidedTourFiltersUseCase: GetGuidedTourFiltersUseCase,
    private val getGuidedTourListUseCase: GetGuidedTourListUseCase,
    datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository,
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {


    //bookingTourVisitList
    private val _bookingTourVisitListFlow = MutableStateFlow<PagingData<GuideTourDTO>>(PagingData.empty())
    val bookingTourVisitListFlow = _bookingTourVisitListFlow.asStateFlow()
    /**
     * Holds the coroutine collecting the current Pager, so a new query can cancel it before the
     * next one starts.
     */
    private var bookingTourVisitListJob: Job? = null

    //guided tour history filters
    private val _guidedTourVisitFiltersFlow = MutableStateFlow<Result<List<VisitsBookingFilter>>>(
        Result.Loading()
    )
    val guidedTourVisitFiltersFlow = _guidedTourVisitFiltersFlow.asStateFlow()

    //search
    val searchToken = MutableSharedFlow<String>()
    /**
     * Holds only text that has passed the debounce, so text typed within the last 1.5 seconds is
     * not used by a filter change.
     */
    val internalSearchToken = mutableStateOf("")
    val isShowSearch = MutableStateFlow(false)


    val userLoginInfoFlow = datastoreRepository.readLoginInfo

    val isShowDialog = MutableStateFlow(false)

    /**
     * Starts at 5, the same index that a null index from onGuidedTourFiltersClicked resets to.
     */
    val selectedGuidedTourFilterIndex = mutableIntStateOf(5)
    val selectedGuidedTourValue = mutableStateOf<Int?>(null)

    init {
        viewModelScope.launch {
            // This launches its own coroutine and returns at once, so the first list load does not
            // wait for the filters.
            getGuidedTourFilters()
            getBookingTourVisitList("", selectedGuidedTourValue.value)
            // This keeps running for the life of viewModelScope. collectLatest drops an unfinished
            // handler when a newer debounced query arrives.
            searchToken.debounce(1500L).collectLatest { query ->
                internalSearchToken.value = query
                getBookingTourVisitList(query, selectedGuidedTourValue.value)
            }
        }
    }

    fun onClearSearchTokenClicked() {
        viewModelScope.launch {
            // Clearing goes through the same debounce, so the list reloads without search text
            // about 1.5 seconds later.
            searchToken.emit("")
        }
    }

    fun onSearchTokenChanged(token: String) {
        viewModelScope.launch {
            searchToken.emit(token)
        }
    }

    fun onGuidedTourFiltersClicked(index: Int?, value: Int?) {
        selectedGuidedTourFilterIndex.intValue = index ?: 5
        selectedGuidedTourValue.value = value
        // The list reloads right away with the new filter, without going through the search
        // debounce.
        getBookingTourVisitList(internalSearchToken.value, value)
    }

    fun getGuidedTourFilters() {
        viewModelScope.launch {
            getGuidedTourFiltersUseCase.invoke(Unit).collect {
                _guidedTourVisitFiltersFlow.value = it
            }
        }
    }

    fun getBookingTourVisitList(
        searchToken: String = "",
        value: Int?
    ) {
        // Cancelling first stops the old collector, so pages from an earlier query cannot
        // overwrite the state flow after the new one starts.
        bookingTourVisitListJob?.cancel()
        bookingTourVisitListJob = viewModelScope.launch {
            // With prefetchDistance 1, the next page is requested only when the UI reaches the
            // last loaded item.
            Pager(
                config = PagingConfig(
                    pageSize = PAGE_SIZE,
                    prefetchDistance = 1
                ),
                pagingSourceFactory = {
                    GuidedTourListPagingSource(
                        getGuidedTourListUseCase = getGuidedTourListUseCase,
                        personalUserVisitsRequest = PersonalUserVisitsRequest(
                            pagingRequest = PagingRequest("", ""),
                            bookingFilter = value,
                            searchToken = searchToken
                        )
                    )
                }
            ).flow.cachedIn(this).collect {
                // cachedIn(this) ties the cache to this job's coroutine, so cancelling the job
                // also drops its cached pages.
                _bookingTourVisitListFlow.value = it
            }
        }
    }


}
