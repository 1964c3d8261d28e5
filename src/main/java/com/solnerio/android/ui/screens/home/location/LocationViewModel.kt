/*
 * Loads city lists as soon as the view model is created, exposes them through a StateFlow, and
 * reads and writes the current city through DatastoreRepository. getLocationCities collects the
 * use case, copies every Result into getPopularLocationFlow, and on Success groups the cities by
 * tier name into cityMap.
 */
package com.solnerio.android.ui.screens.home.location

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.pojo.response_model.location.CityResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.location.GetCitiesResponseUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class LocationViewModel(
    private val datastoreRepository: DatastoreRepository,
    private val getCitiesResponseUseCase: GetCitiesResponseUseCase
) : ViewModel() {
    /**
     * Holds Loading until the use case emits its first Result.
     */
    private val _getPopularLocationFlow = MutableStateFlow<Result<List<CityResponse>>>(Result.Loading())
    val getPopularLocationFlow = _getPopularLocationFlow.asStateFlow()
    val locationName: Flow<CurrentCityLocationData> = datastoreRepository.readCurrentCityLocationDataFlow

    fun writeCurrentCityLocationDate(currentCityLocationData: CurrentCityLocationData) {
        // The screen pops at once, which clears this view model: the write must outlive it.
        viewModelScope.launch(NonCancellable) {
            datastoreRepository.writeCurrentCityLocationData(currentCityLocationData)
        }
    }

    val showLocationUI = mutableStateOf(false)

    /**
     * This map is not observable state, so the UI sees new groups only when it reads the map
     * again. Its values are created as mutable lists, which lets the cast before the add succeed.
     */
    val cityMap: HashMap<String, List<CityResponse>> = hashMapOf()

    init {
        getLocationCities()
    }

    fun getLocationCities() {
        viewModelScope.launch {
            getCitiesResponseUseCase.invoke(Unit).collect{ responseData ->
                _getPopularLocationFlow.value = responseData

                // Group the returned cities by their tier name
                if (responseData is Result.Success) {
                    responseData.body?.forEach { cityResponse ->
                        if (cityResponse.tier?.name != null && !cityMap.containsKey(cityResponse.tier?.name)) {
                            // For example, cities A and B with tier "Metro" and C with no tier
                            // give {"Metro": [A, B]}, and C is skipped. The map is never cleared,
                            // so a later Success appends its cities to the existing lists.
                            cityMap[checkNotNull(cityResponse.tier?.name)] = mutableListOf<CityResponse>()
                        }
                        cityResponse.tier?.name?.let {
                            (cityMap[it] as? MutableList<CityResponse>)?.add(cityResponse)
                        }
                    }
                }
            }
        }
    }
}
