/*
 * Exposes a paged roster list for the signed-in corporate employee as a read-only StateFlow that
 * the UI can collect. It starts as empty PagingData and is replaced each time the pager emits.
 * Loading watches the stored login info. Each new login value cancels the previous pager and
 * builds a new one whose paging source requests rosters for that employee's id.
 */
package com.solnerio.android.ui.screens.profile.roster.roster

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.data.paging_source.RosterPagingSource
import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.request_model.RosterListRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.roster.RosterResponse
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.roster.GetRosterListUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RosterViewModel(
    private val getRosterListUseCase: GetRosterListUseCase,
    datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {
    private val _getRosterListFlow =
        MutableStateFlow<PagingData<RosterResponse>>(value = PagingData.empty())
    val getRosterListFlow: StateFlow<PagingData<RosterResponse>> =
        _getRosterListFlow.asStateFlow()

    val userLoginInfoFlow: Flow<LoginResponse> =
        datastoreRepository.readLoginInfo

    /**
     * Holds the running collection so that a repeated getRosters call cancels the old job before
     * launching a new one, leaving only one active collector.
     */
    private var rosterJob: Job? = null

    fun getRosters() {

        rosterJob?.cancel()
        rosterJob = viewModelScope.launch {
            // collectLatest cancels this block when a newer login arrives. The inner
            // coroutineScope gives cachedIn a scope tied to that single login value, so its cached
            // pages are dropped along with it.
            userLoginInfoFlow.collectLatest { loginResponse -> coroutineScope {

                Pager(

                    config = PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = 1, initialLoadSize = PAGE_SIZE),
                    pagingSourceFactory = {
                        RosterPagingSource(
                            getRosterListUseCase,
                            RosterListRequest(
                                loginResponse.corporateEmployeeInfo?.id
                                    ?: "",
                                PagingRequest("", "")
                            )
                        )
                    }
                )
                    .flow
                    .cachedIn(this)
                    .collect {
                        _getRosterListFlow.value = it
                    }
                }
            }
        }
    }


    /**
     * Starts collection as soon as the view model is created, so the UI never has to trigger the
     * first load.
     */
    init {
        getRosters()
    }

}
