/*
 * Runs a paged space search for a Compose screen. A query change cancels the previous search,
 * decodes the JSON category list, then follows the datastore's location flow, so each location
 * update rebuilds the request. Each request cancels the running pager and starts a new Pager,
 * whose pages are published through a StateFlow. The query text is shared state: it is written
 * before the request is built and read again by the paging source factory.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.solnerio.data.paging_source.SpacesBySearchPagingSource
import com.solnerio.data.pojo.request_model.SpacesBySearchRequest
import com.solnerio.data.pojo.response_model.space_search.SpacesBySearchResponse
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.space_search.GetSpacesBySearchUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class MembershipSpaceSearchViewModel(
    private val getSpacesBySearchUseCase: GetSpacesBySearchUseCase,
    private val datastoreRepository: DatastoreRepository
) : ViewModel() {

    val searchQueryState = mutableStateOf("")

    private val isSpaceSearchClicked = mutableStateOf(false)

    private var searchJob: Job? = null

    private var pagerJob: Job? = null

    /**
     * Resets only the query and flag; the last paging data and any running jobs stay as they are,
     * so the list keeps its previous results.
     */
    fun onClearButtonClicked() {
        searchQueryState.value = ""
        isSpaceSearchClicked.value = false
    }

    private val _spacesByTagsState =
        MutableStateFlow<PagingData<SpacesBySearchResponse>>(PagingData.empty())

    val spacesBySpacesListFlow = _spacesByTagsState.asStateFlow()

    fun onSearchSpacesChanged(
        searchQuery: String,
        spaceCategories: String,
        listTypeId: String? = null,
    ) {
        // Cancelling the old job also ends its location collection, so only the latest query
        // reacts to location changes.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Only the exact single-space string is skipped; an empty query still searches and
            // sends a null search token.
            if (searchQuery != " ") {
                searchQueryState.value = searchQuery
                // spaceCategories arrives as a JSON array of category ids
                val spaceIds = Json.decodeFromString<List<String>>(spaceCategories)
                // A malformed categories string throws in decodeFromString before any request is
                // made.
                getSpacesBySearch(
                    searchQuery = searchQuery,
                    spaceCategories = spaceIds,
                    listTypeId = listTypeId
                )
                isSpaceSearchClicked.value = true
            }
        }
    }

    private suspend fun getSpacesBySearch(
        searchQuery: String? = null,
        spaceCategories: List<String>,
        listTypeId: String?,
    ) {
        // collectLatest reruns the block for every emitted location; for example, with
        // isCurrentLocationLatest true, the request carries postalCode and a null cityID.
        datastoreRepository.readCurrentCityLocationDataFlow.collectLatest { data ->
            // Search by postal code when the current location is the latest one, otherwise by selected city
            getSpacesBySearch(
                spacesBySearchRequest = SpacesBySearchRequest(
                    0,
                    10,
                    searchToken = searchQuery.takeIf { !it.isNullOrEmpty() },
                    cityID = if (!data.isCurrentLocationLatest) data.selectedCityId else null,
                    postalCode = if (data.isCurrentLocationLatest) data.postalCode else null,
                    listTypeId = listTypeId,
                    spaceCategories = spaceCategories
                )
            )
        }
    }

    private fun getSpacesBySearch(spacesBySearchRequest: SpacesBySearchRequest) {
        // Stopping the old pager keeps its pages from overwriting results of a newer request.
        pagerJob?.cancel()
        pagerJob = viewModelScope.launch {
            // cachedIn(this) binds the page cache to this job's scope, so the cancel above also
            // drops the cache; the factory rereads searchQueryState on each new paging source.
            Pager(
                config = PagingConfig(
                    pageSize = PAGE_SIZE,
                    prefetchDistance = 1,
                    initialLoadSize = PAGE_SIZE
                ),
                pagingSourceFactory = {
                    SpacesBySearchPagingSource(
                        getSpacesBySearchUseCase,
                        spacesBySearchRequest,
                        searchToken = if (searchQueryState.value == "") null else searchQueryState.value
                    )
                }
            ).flow.cachedIn(this).collect {
                _spacesByTagsState.value = it
            }
        }
    }
}
