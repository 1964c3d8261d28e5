/*
 * Backs a city search screen. On creation it collects the cities use case and publishes each
 * emission through a StateFlow. Every successful body is kept in a Compose state list, so later
 * queries filter that list locally instead of fetching again. An empty or cleared query publishes
 * an empty Success. A chosen city is saved through the datastore repository.
 */
package com.solnerio.android.ui.screens.home.location

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.pojo.response_model.location.CityResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.location.GetCitiesResponseUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class SearchCityViewModel(
    private val datastoreRepository: DatastoreRepository,
    private val getCitiesResponseUseCase: GetCitiesResponseUseCase
) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows a loading state until the use case first emits.
     */
    private val _searchCityResponse =
        MutableStateFlow<Result<List<CityResponse>>>(Result.Loading())
    val searchResponse = _searchCityResponse.asStateFlow()

    /**
     * Each Success body is appended with addAll, so this list holds everything loaded so far.
     */
    private val _getSearchedCitiesState = mutableStateListOf<CityResponse>()
    val searchQueryState: MutableState<String> = mutableStateOf("")

    init {
        getCitiesResponse()
    }

    fun onClearButtonClicked() {
        searchQueryState.value = ""
        _searchCityResponse.value = Result.Success(emptyList(), 200, "empty list")
    }

    fun onSearchStateChanged(searchQuery: String) {
        // A query of exactly one space is not stored in searchQueryState, but it still reaches the
        // filter below. There it matches any name containing a space.
        if (searchQuery != " ") {
            this.searchQueryState.value = searchQuery
        }
        // If the query is non-empty while no cities are cached, nothing is published. The current
        // response stays until getCitiesResponse re-runs the filter with the stored query.
        if (searchQuery.isEmpty()) {
            _searchCityResponse.value = Result.Success(emptyList(), 200, "empty list")
        } else if (_getSearchedCitiesState.isNotEmpty()) {
            // Match on the city name or its state name, ignoring case
            val list = _getSearchedCitiesState.filter { response ->
                response.name?.contains(searchQuery, true) == true ||
                        response.state?.name?.contains(searchQuery, true) == true
            }.sortedBy { it.name }
            // sortedBy orders null names before all others.
            _searchCityResponse.value = Result.Success(list, 200, "empty list")
        }
    }

    fun writeCurrentCityLocationDate(currentCityLocationData: CurrentCityLocationData) {
        // The screen pops at once, which clears this view model: the write must outlive it.
        viewModelScope.launch(NonCancellable) {
            datastoreRepository.writeCurrentCityLocationData(currentCityLocationData)
        }
    }

    fun getCitiesResponse() {
        viewModelScope.launch {
            getCitiesResponseUseCase(Unit).collect { value ->
                // Keep the loaded cities for local filtering
                if (value is Result.Success) {
                    value.body?.let {
                        _getSearchedCitiesState.addAll(it)
                    }
                }

                // Loading and errors replace the shown result; a Success is filtered by the query
                // still shown, if any.
                if (value is Result.Success && searchQueryState.value.isNotEmpty() &&
                    _getSearchedCitiesState.isNotEmpty()
                ) {
                    // For example, the user types "par" while Loading is shown. When the Success
                    // arrives, the list fills and only the matches for "par" are published instead
                    // of the full list.
                    onSearchStateChanged(searchQueryState.value)
                } else {
                    _searchCityResponse.value = value
                }
            }
        }
    }
}
