/*
 * Turns the stored current city or location into a paged list of popular areas for the UI. Each
 * emission from the datastore flow cancels the previous pager and builds a new one whose paging
 * source is keyed by either the city id or the postal code. Pages are cached per emission and
 * published through a StateFlow that starts empty.
 */
package com.solnerio.android.ui.screens.home.popular_location_in_city

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnerio.data.paging_source.PopularAreaPagingSource
import com.solnerio.data.pojo.request_model.PopularAreaRequest
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.location.GetPopularAreaUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PopularLocationsViewModel(
    private val getPopularAreaUseCase: GetPopularAreaUseCase,
    val datastoreRepository: DatastoreRepository
) : ViewModel() {

    /**
     * Starts as empty paging data, so collectors get an empty list before the datastore emits.
     */
    private val _popularAreas = MutableStateFlow<PagingData<PopularAreaResponse>>(PagingData.empty())
    val popularAreas: StateFlow<PagingData<PopularAreaResponse>> = _popularAreas.asStateFlow()

    val readCurrentCityLocationDataFlow: Flow<CurrentCityLocationData> =
        datastoreRepository.readCurrentCityLocationDataFlow

    init {
        // Starting collection here lets the list load without the screen triggering it.
        getPopularAreas()
    }

    // Rebuilds the pager whenever the stored city/location changes: by city id when a city
    // was picked last, otherwise by the postal code of the current location.
    fun getPopularAreas() {
        viewModelScope.launch {
            // coroutineScope makes a scope for each emission, and collectLatest cancels it when a
            // new value arrives. As a result, cachedIn(this) drops the old pager's cache rather
            // than keeping it alive in viewModelScope.
            readCurrentCityLocationDataFlow.collectLatest { data -> coroutineScope {
                // Only one key is set. If isCurrentLocationLatest is true, the request is (null,
                // postalCode, 0, 10). Otherwise it is (selectedCityId, null, 0, 10). A
                // prefetchDistance of 1 asks for the next page only when the last item is nearly
                // reached.
                Pager(
                    config = PagingConfig(
                        pageSize = PAGE_SIZE,
                        prefetchDistance = 1,
                        initialLoadSize = PAGE_SIZE
                    ),
                    pagingSourceFactory = {
                        PopularAreaPagingSource(
                            getPopularAreaUseCase,
                            PopularAreaRequest(
                                if (!data.isCurrentLocationLatest) data.selectedCityId else null,
                                if (data.isCurrentLocationLatest) data.postalCode else null,
                                0,
                                10
                            )
                        )
                    }
                ).flow
                    .cachedIn(this)
                    .collect { pagingData ->
                        _popularAreas.value = pagingData
                    }
            } }
        }
    }
}
