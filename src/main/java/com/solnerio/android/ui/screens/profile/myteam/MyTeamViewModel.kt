/*
 * Loads the signed-in user's corporate team as paged data and exposes it to the UI as a StateFlow.
 * The stored login info is read once to get the corporate employee id, and a Pager over
 * CorporateTeamEmployeesPagingSource is built for it. Each PagingData it emits replaces the flow's
 * value. When no id is stored, an empty list is published instead.
 */
package com.solnerio.android.ui.screens.profile.myteam

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.data.paging_source.CorporateTeamEmployeesPagingSource
import com.solnerio.data.pojo.request_model.PagingDataRequest
import com.solnerio.data.pojo.response_model.corporate.EmployeeInfoResponse
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.corporate.GetCorporateTeamEmployeesUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class MyTeamViewModel(
    private val getCorporateTeamEmployeesUseCase: GetCorporateTeamEmployeesUseCase,
    private val datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * Starts as PagingData.empty(), so collectors have a value before the first page arrives.
     */
    private val _teamEmployeesFlow =
        MutableStateFlow<PagingData<EmployeeInfoResponse>>(PagingData.empty())
    val teamEmployeesFlow: StateFlow<PagingData<EmployeeInfoResponse>> = _teamEmployeesFlow.asStateFlow()

    init {
        // Starts the first load as soon as the view model is created, so the screen needs no call
        // of its own.
        getTeamEmployees()
    }

    fun getTeamEmployees() {
        viewModelScope.launch {
            // firstOrNull takes only the login info stored right now, not later changes; a null
            // anywhere along the chain skips paging entirely.
            datastoreRepository.readLoginInfo.firstOrNull()?.corporateEmployeeInfo?.id?.let {
                // The first load and every later page use PAGE_SIZE; a prefetchDistance of 1 asks
                // for the next page once the list is one item from the end of what is loaded.
                Pager(
                    PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = 1, initialLoadSize = PAGE_SIZE)
                ) {
                    // The factory builds a fresh source for each paging generation, such as after
                    // a refresh. The request carries the employee id and two empty strings, and
                    // cachedIn keeps the loaded pages in viewModelScope.
                    CorporateTeamEmployeesPagingSource(
                        getCorporateTeamEmployeesUseCase,
                        PagingDataRequest(it, "", "")
                    )
                }.flow.cachedIn(viewModelScope).collect { pds ->
                    _teamEmployeesFlow.value = pds
                }
            }

            // Without a stored corporate employee id the team list is shown empty
            if (datastoreRepository.readLoginInfo.firstOrNull()?.corporateEmployeeInfo?.id == null) {
                // Publishes a list with no items, not the initial PagingData.empty().
                _teamEmployeesFlow.value = PagingData.from(listOf())
            }
        }
    }
}
