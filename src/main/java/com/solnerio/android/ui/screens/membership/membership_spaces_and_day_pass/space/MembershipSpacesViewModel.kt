/*
 * Exposes a paged list of spaces to the UI as a StateFlow that is rebuilt whenever the stored
 * current-city location changes. getFilteredSpaces stops any earlier collection. For each location
 * emission it builds a request from the space type, the JSON filter and either the device location
 * or the selected city, then streams the use case's PagingData into _spaces.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.enums.SpaceType
import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.pojo.request_model.SpaceFilterRequest
import com.solnerio.data.pojo.request_model.SpaceRequest
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.space.GetSpaceListUseCase

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class MembershipSpacesViewModel(
    appDataBaseRepository: AppDataBaseRepository,
    datastoreRepository: DatastoreRepository,
    private val getSpaceListUseCase: GetSpaceListUseCase
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * Starts as empty data with refresh, prepend and append all Loading, so collectors see a
     * loading state rather than a finished empty list before the first page arrives.
     */
    private val _spaces = MutableStateFlow<PagingData<SpaceDataEntity>>(
        PagingData.empty(
            LoadStates(
                refresh = LoadState.Loading,
                prepend = LoadState.Loading,
                append = LoadState.Loading
            )
        )
    )

    val spaces = _spaces.asStateFlow()


    private val readCurrentLocation = datastoreRepository.readCurrentCityLocationDataFlow

    /**
     * Holds the one active collection, replaced on every getFilteredSpaces call.
     */
    private var filterJob: Job? = null

    fun getFilteredSpaces(
        spaceFilterRequest: String,
        spaceType: SpaceType,
    ) {
        // Without this cancel, an earlier filter's collection could keep writing into _spaces
        // alongside the new one.
        filterJob?.cancel()
        filterJob = viewModelScope.launch {


            // collectLatest cancels the in-flight paging collection when a new location is emitted
            // and rebuilds the request from the new values.
            readCurrentLocation.collectLatest { currentLocationLatestData ->

                val gt = when (spaceType) {

                    // Any SpaceType not listed here falls back to the day pass key.
                    SpaceType.DayPassType -> App.R().getString(R.string.day_pass_key)
                    SpaceType.MrCrType -> App.R().getString(R.string.mr_cr_key)
                    SpaceType.MembershipType -> App.R().getString(R.string.membership_key)
                    else -> App.R().getString(R.string.day_pass_key)
                }

                // The selected city is only used when the current location is not the latest one
                val selectedCityId = currentLocationLatestData.selectedCityId
                // spaceFilterRequest must be JSON for SpaceFilterRequest. Any cities it carries
                // are always replaced, with null when the current location is the latest.
                val spaceFilterRequestapi = Json.decodeFromString<SpaceFilterRequest>(
                    spaceFilterRequest
                ).copy(cities = if (!currentLocationLatestData.isCurrentLocationLatest && selectedCityId != null) listOf(selectedCityId) else null)



                // When the current location is the latest, city name, postal code, lat and long
                // are sent, and the filter's cities is null. Otherwise those four are null, and
                // cities is the selected city, or null if none is selected.
                var spaceRequest = SpaceRequest (
                    1,
                    10,
                    gt,
                    if (currentLocationLatestData.isCurrentLocationLatest) currentLocationLatestData.cityName else null,
                    if (currentLocationLatestData.isCurrentLocationLatest) currentLocationLatestData.postalCode else null,
                    if (currentLocationLatestData.isCurrentLocationLatest) currentLocationLatestData.lat else null,
                    if (currentLocationLatestData.isCurrentLocationLatest) currentLocationLatestData.long else null,
                    null,
                    Json.encodeToString(spaceFilterRequestapi),
                )


                // cachedIn keeps loaded pages in viewModelScope, so they survive beyond this
                // collector.
                getSpaceListUseCase.invoke(spaceRequest).cachedIn(viewModelScope).collect { value ->
                    _spaces.value = value

                }

            }


        }
    }

}
