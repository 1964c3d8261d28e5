/*
 * Shows the current corporate employee's team visits as a paged list that is rebuilt whenever the
 * stored login info changes. The constructor runs the load once, and the screen can call the same
 * method again to restart it. Each login-info emission builds a new Pager for that employee's id.
 * The Pager's pages are pushed into a StateFlow that the screen collects. Only one collection runs
 * at a time, because the previous job is cancelled before a new one starts.
 */
package com.solnerio.android.ui.screens.profile.team_visit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnerio.data.paging_source.CorporateTeamVisitPagingSource
import com.solnerio.data.pojo.request_model.PagingRequest
import com.solnerio.data.pojo.request_model.TeamVisitRequest
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.GetCorporateTeamVisitUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class TeamVisitViewModel(
    private val getCorporateTeamVisitUseCase: GetCorporateTeamVisitUseCase,
    private val datastoreRepository: DatastoreRepository
) : ViewModel() {

    /**
     * Starts with PagingData.empty() so the screen has a value to render before login info first
     * emits.
     */
    private val _getCorporateTeamVisitFlow: MutableStateFlow<PagingData<TeamVisitResponse>> =
        MutableStateFlow(
            value = PagingData.empty(),
        )
    val getCorporateTeamVisitFlow: StateFlow<PagingData<TeamVisitResponse>> =
        _getCorporateTeamVisitFlow.asStateFlow()

    /**
     * Keeps the running collection so that a later call can cancel it.
     */
    private var teamVisitJob: Job? = null

    init {
        getCorporateTeamVisit()
    }


    fun getCorporateTeamVisit() {
        // Without this cancel, calling the method twice would leave two collectors writing pages
        // from different pagers into the same flow.
        teamVisitJob?.cancel()
        teamVisitJob = viewModelScope.launch {
            // Rebuild the pager whenever the stored login info changes
            datastoreRepository.readLoginInfo.collectLatest { response -> coroutineScope {
                // cachedIn(this) ties the page cache to this emission's coroutineScope.
                // collectLatest cancels that scope when new login info arrives, so the old pager
                // and its cache are dropped along with it.
                Pager(
                    config = PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = 1),
                    initialKey = null,
                    pagingSourceFactory = {
                        CorporateTeamVisitPagingSource(
                            getCorporateTeamVisitUseCase,
                            teamVisitRequest = TeamVisitRequest(
                                response.corporateEmployeeInfo?.id ?: "",
                                PagingRequest("0", "10")
                            )
                        )
                    }
                ).flow.cachedIn(this)
                    .collect { _getCorporateTeamVisitFlow.value = it } }
            }
        }
    }
}
