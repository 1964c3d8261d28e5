/*
 * Runs a paged search for spaces. Each query change cancels the previous search, then watches the
 * stored city and location data. On every emission it builds a new Pager, and the Pager's pages
 * are published through a StateFlow for the UI. Two job handles make sure only the newest search
 * and the newest pager stay active. The query text lives in Compose state and is read again
 * whenever a paging source is created.
 */
package com.solnerio.android.ui.screens.home.search_screen

import androidx.compose.runtime.MutableState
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class SearchViewModel(
    private val getSpacesBySearchUseCase: GetSpacesBySearchUseCase,
    private val datastoreRepository: DatastoreRepository,
) : ViewModel() {
    val searchQueryState: MutableState<String> = mutableStateOf(value = "")

    private val isSpaceSearchClicked = mutableStateOf(value = false)

    private var searchJob: Job? = null

    private var pagerJob: Job? = null

    private val _spacesBySpacesState: MutableStateFlow<PagingData<SpacesBySearchResponse>> =
        MutableStateFlow(PagingData.empty())
    val spacesBySpacesListFlow: StateFlow<PagingData<SpacesBySearchResponse>> = _spacesBySpacesState.asStateFlow()

    fun onSearchSpacesChanged(
        searchQuery: String,
        spaceCategories: String,
        listTypeId: String? = null
    ) {

        viewModelScope.launch {
            // Only a query of exactly one space is ignored; an empty query still searches, and its
            // query and search token become null.
            if (searchQuery != " ") {
                searchQueryState.value = searchQuery
                searchJob?.cancel()
                // This runs as a child of the outer coroutine, so cancelling it stops the previous
                // query's datastore collection. A malformed categories string throws here before
                // any request is built.
                searchJob = launch {
                    getSpacesBySearch(
                        searchQuery = searchQuery,
                        // spaceCategories arrives as a JSON array of strings
                        spaceCategories = Json.decodeFromString(ListSerializer(String.serializer()), spaceCategories),
                        listTypeId = listTypeId
                    )
                }
                // Set as soon as the search is launched, before any page has loaded.
                isSpaceSearchClicked.value = true
            }
        }
    }

    fun onClearButtonClicked() {
        searchQueryState.value = ""
        isSpaceSearchClicked.value = false
    }

    private suspend fun getSpacesBySearch(
        searchQuery: String? = null,
        spaceCategories: List<String>,
        listTypeId: String?
    ) {
        // This suspends for as long as the location flow emits, and each new emission cancels the
        // handling of the previous one. The city id is sent only when the current location is not
        // the latest choice; otherwise the postal code is sent, so at most one of them is
        // non-null.
        datastoreRepository.readCurrentCityLocationDataFlow.collectLatest { data ->
            getSpacesBySearch(
                SpacesBySearchRequest(
                    0,
                    10,
                    searchQuery?.ifEmpty { null },
                    if (!data.isCurrentLocationLatest) data.selectedCityId else null,
                    if (data.isCurrentLocationLatest) data.postalCode else null,
                    listTypeId,
                    spaceCategories
                )
            )
        }
    }

    private fun getSpacesBySearch(
        spacesBySearchRequest: SpacesBySearchRequest
    ) {
        // Cancelling the old pager stops pages from an earlier request from overwriting the state
        // after a newer request starts.
        pagerJob?.cancel()
        pagerJob = viewModelScope.launch {
            val flow = Pager(
                PagingConfig(
                    pageSize = PAGE_SIZE,
                    prefetchDistance = 1,
                    initialLoadSize = PAGE_SIZE
                )
            ) {
                // A new source is created on every invalidation. Its search token is read from the
                // live query state at that moment, so it can differ from the query stored in the
                // request.
                SpacesBySearchPagingSource(
                    getSpacesBySearchUseCase,
                    spacesBySearchRequest,
                    searchToken = searchQueryState.value.ifEmpty { null }
                )
            }.flow.cachedIn(this)
            // The cache is tied to the pager job's scope. Each PagingData emission replaces the
            // published value.
            flow.collect { data ->
                _spacesBySpacesState.value = data
            }
        }
    }
}
