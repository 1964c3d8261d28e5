/*
 * Loads one employee's details, a list of visit filters and a paged list of that employee's
 * corporate visits, and sends visit check-out requests. Filters load as soon as the view model is
 * created. Details and visits load only when the screen calls for them. Private mutable flows are
 * exposed read-only, except selectedFilterIndex. Each new visit query cancels the previous one, so
 * only the latest filter's pages reach getCorporateVisitFlow.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.solnerio.data.paging_source.CorporateVisitPagingSource
import com.solnerio.data.pojo.request_model.CorporateVisitRequest
import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.booking.corporate.GetCorporateVisitUseCase
import com.solnerio.data.usecases.booking.corporate.PostCorporateVisitCheckOutRequestUseCase
import com.solnerio.data.usecases.booking.personal.GetUserVisitsFilterUseCase
import com.solnerio.data.usecases.corporate.GetCorporateEmployeeDetailUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EmployeeDetailViewModel (
    private val getCorporateVisitUseCase: GetCorporateVisitUseCase,
    private val getUserVisitsFilterUseCase: GetUserVisitsFilterUseCase,
    private val getCorporateEmployeeDetailUseCase: GetCorporateEmployeeDetailUseCase,
    private val postCorporateVisitCheckOutRequestUseCase: PostCorporateVisitCheckOutRequestUseCase,
) : ViewModel() {

    /**
     * Starts as Loading and is then replaced by every result the detail use case emits, including
     * Loading and Error states.
     */
    private val _corporateEmployeeDetailFlow =
        MutableStateFlow<Result<CorporateEmployeeDetailResponse>>(Result.Loading())
    val corporateEmployeeDetailFlow = _corporateEmployeeDetailFlow.asStateFlow()

    /**
     * Starts empty, so collectors see no visits until getCorporateVisit's pager emits its first
     * page.
     */
    private val _getCorporateVisitFlow =
        MutableStateFlow<PagingData<CorporateVisitResponse>>(PagingData.empty())

    val getCorporateVisitFlow = _getCorporateVisitFlow.asStateFlow()

    private val _bookingFiltersFlow =
        MutableStateFlow<Result<List<VisitsBookingFilter>>>(Result.Loading())
    val bookingFiltersFlow = _bookingFiltersFlow.asStateFlow()

    /**
     * Holds the highlighted filter index; 5 is both the start value and the fallback when a click
     * passes a null index.
     */
    val selectedFilterIndex = MutableStateFlow(5)

    /**
     * Keeps the value from the latest filter click; the visit query receives that value directly
     * as a parameter.
     */
    private val selectedValue: MutableStateFlow<Int?> = MutableStateFlow(null)

    /**
     * References the running pager collection so the next query can cancel it.
     */
    private var corporateVisitJob: Job? = null


    init {
        getBookingFilters()
    }

    /**
     * For example, a click with (null, 3, id) sets the index to 5 and queries visits with value 3.
     */
    fun onBookingFiltersClicked(index: Int?, value: Int?, employeeId: String) {
        this.selectedFilterIndex.value = index ?: 5
        selectedValue.value = value
        getCorporateVisit(value, employeeId)
    }

    fun getBookingFilters() {
        viewModelScope.launch {
            getUserVisitsFilterUseCase.invoke(1)
                .collect {
                    // Loading emissions fall through to the empty branch, so the flow keeps its
                    // current value until a Success arrives.
                    when (it) {
                        // Retries until the filters load successfully
                        is Result.Error -> getBookingFilters()
                        is Result.Success -> {
                            _bookingFiltersFlow.value = it
                        }

                        else -> {}
                    }
                }
        }
    }

    fun getCorporateVisit(
        value: Int? = null,
        employeeId: String,
        onResultGet: () -> Unit = {}
    ) {
        // Without this cancel, an older pager could keep collecting and overwrite the newer
        // filter's pages in the same flow.
        corporateVisitJob?.cancel()
        corporateVisitJob = viewModelScope.launch {
            Pager(
                config = PagingConfig(
                    pageSize = PAGE_SIZE,
                    prefetchDistance = 1,
                    initialLoadSize = PAGE_SIZE
                ),
                pagingSourceFactory = {
                    CorporateVisitPagingSource(
                        getCorporateVisitUseCase, CorporateVisitRequest(
                            value,
                            employeeId,
                            PagingRequest("", "")
                        )
                    )
                }
            ).flow.cachedIn(viewModelScope).collect {
                _getCorporateVisitFlow.value = it
                // The callback runs after every PagingData emission, not only the first.
                onResultGet.invoke()
            }
        }
    }

    fun corporateVisitCheckOut(visitId: String) {
        viewModelScope.launch {
            postCorporateVisitCheckOutRequestUseCase.invoke(visitId).collect { }
        }
    }

    fun getCorporateEmployeeDetail(employeeId: String) {
        viewModelScope.launch {
            getCorporateEmployeeDetailUseCase.invoke(employeeId)
                .collect {
                    _corporateEmployeeDetailFlow.value = it
                }
        }
    }


}
