/*
 * Holds the filter state for a space listing screen that can show a map or a list, and loads paged
 * spaces and the available filter options. Selected categories, localities, price range and the
 * popular flag are kept here, but a selection reaches a request only once its matching entry in
 * spaceFilterSubmitFlags is true. Each load reads the stored current-location data once and builds
 * a request from it. Each new load cancels the previous one, so only the newest request writes
 * into spaces.
 */
package com.solnerio.android.ui.screens.map

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.enums.SpaceFilterBottomSheetType
import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.pojo.request_model.FilterRequest
import com.solnerio.data.pojo.request_model.PriceRange
import com.solnerio.data.pojo.request_model.SpaceFilterRequest
import com.solnerio.data.pojo.request_model.SpaceRequest
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.pojo.response_model.space.SpaceFilterResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.space.GetFilterUseCase
import com.solnerio.data.usecases.space.GetSpaceListUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class SpaceMapViewModel(
    private val getSpaceListUseCase: GetSpaceListUseCase,
    datastoreRepository: DatastoreRepository,
    private val getFilterUseCase: GetFilterUseCase,
    appDataBaseRepository: AppDataBaseRepository,
    appNavigationViewModel: AppNavigationViewModel
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * Starts as empty paging data with refresh, prepend and append all set to Loading, so
     * collectors see a loading state before the first page arrives.
     */
    private val _spaces: MutableStateFlow<PagingData<SpaceDataEntity>> = MutableStateFlow(value = PagingData.empty(sourceLoadStates = LoadStates(LoadState.Loading, LoadState.Loading, LoadState.Loading)))
    val spaces: StateFlow<PagingData<SpaceDataEntity>> = _spaces.asStateFlow()

    /**
     * Starts as Loading until getSpaceFilter is called and its use case emits.
     */
    private val _spaceFilter = MutableStateFlow<Result<SpaceFilterResponse>>(value = Result.Loading())
    val spaceFilter: StateFlow<Result<SpaceFilterResponse>> = _spaceFilter.asStateFlow()

    val readCurrentLocation: Flow<CurrentCityLocationData> = datastoreRepository.readCurrentCityLocationDataFlow

    val bottomSheetTitle: MutableState<String> = mutableStateOf<String>(value = App.R().getString(R.string.categories))
    val bottomSheetType = MutableStateFlow<SpaceFilterBottomSheetType>(SpaceFilterBottomSheetType.SpaceType)
    val isPopularSpace = MutableStateFlow<Boolean>(false)
    val mapListToggle = MutableStateFlow<Boolean>(true)
    /**
     * The default of 100f..750f is repeated in isPriceNotChanged and clearFilterClicked, so all
     * three must change together.
     */
    val spacePrice = MutableStateFlow<ClosedFloatingPointRange<Float>>(100f..750f)
    /**
     * getSpaces reads index 0 as the category flag, index 1 as the locality flag and index 2 as
     * the budget flag.
     */
    val spaceFilterSubmitFlags: SnapshotStateList<Boolean> = mutableStateListOf<Boolean>(false, false, false)
    private val spaceCategories = mutableStateListOf<String>()
    private val spaceLocalities = mutableStateListOf<String>()
    /**
     * The running load, kept so that the next load can cancel it first.
     */
    private var spacesJob: Job? = null

    init {
        // All submit flags start false, so this first load sends no category, locality or budget
        // filter.
        getSpaces(appNavigationViewModel)
    }

    /**
     * Returns true when either bound differs from the 100..750 default, for example true for
     * 100f..600f and false for 100f..750f.
     */
    fun isPriceNotChanged() =
        spacePrice.value.start != 100f || spacePrice.value.endInclusive != 750f

    fun isSpaceCategoriesNotEmpty() = spaceCategories.isNotEmpty()

    fun isSpaceLocalitiesNotEmpty() = spaceLocalities.isNotEmpty()

    fun onPriceChanged(range: ClosedFloatingPointRange<Float>) {
        spacePrice.value = range
    }

    /**
     * Toggles the id. An id already in the list is removed at its first index, and any other id is
     * appended.
     */
    fun onSpaceCategoryFilterChanged(spaceCategoryId: String) {
        if (spaceCategories.contains(spaceCategoryId)) {
            spaceCategories.removeAt(spaceCategories.indexOf(spaceCategoryId))
        } else {
            spaceCategories.add(spaceCategoryId)
        }
    }

    fun isCategoryContains(category: String): Boolean {
        return spaceCategories.contains(category)
    }

    fun isLocalityContains(areaId: String): Boolean {
        return spaceLocalities.contains(areaId)
    }

    fun onSpaceAreaFilterChanged(areaId: String) {
        if (spaceLocalities.contains(areaId)) {
            spaceLocalities.removeAt(spaceLocalities.indexOf(areaId))
        } else {
            spaceLocalities.add(areaId)
        }
    }

    /**
     * Sets the flag to true only. Only clearFilterClicked sets it back to false.
     */
    internal fun onPopularSpaceChanged(appNavigationViewModel: AppNavigationViewModel) {
        isPopularSpace.value = true
        getSpaces(appNavigationViewModel)
    }

    /**
     * Resets every selection and flag but does not reload here. The caller's doApiCall is invoked
     * last, after the state is already cleared.
     */
    fun clearFilterClicked(
        doApiCall: () -> Unit,
    ) {
        spaceLocalities.clear()
        spaceCategories.clear()
        spacePrice.value = 100f..750f
        isPopularSpace.value = false
        spaceFilterSubmitFlags[0] = false
        spaceFilterSubmitFlags[1] = false
        spaceFilterSubmitFlags[2] = false
        doApiCall.invoke()
    }

    /**
     * Indices 0 to 2 only switch the bottom sheet's type and title. Index 3 turns on the popular
     * flag, reloads, and then runs doApiCall. Any other index does nothing.
     */
    fun onFilterClicked(
        index: Int,
        item: String,
        appNavigationViewModel: AppNavigationViewModel,
        doApiCall: () -> Unit,
    ) {
        viewModelScope.launch {
            when (index) {
                0 -> {
                    bottomSheetType.value = SpaceFilterBottomSheetType.SpaceType
                    bottomSheetTitle.value = item
                }

                1 -> {
                    bottomSheetType.value = SpaceFilterBottomSheetType.Localities
                    bottomSheetTitle.value = item
                }

                2 -> {
                    bottomSheetType.value = SpaceFilterBottomSheetType.Budget
                    bottomSheetTitle.value = item
                }

                3 -> {
                    onPopularSpaceChanged(appNavigationViewModel = appNavigationViewModel)
                    doApiCall.invoke()
                }
            }
        }
    }

    fun onListViewClicked() {
        mapListToggle.value = !mapListToggle.value
    }

    /**
     * Appends without checking whether the locality is already present. The reload sends it only
     * if the locality submit flag is set.
     */
    fun onLocalitiesChanged(locality: String, appNavigationViewModel: AppNavigationViewModel) {
        viewModelScope.launch {
            spaceLocalities.add(locality)
            getSpaces(appNavigationViewModel)
        }
    }

    /**
     * With the latest current location, the request sends the postal code and a null city id.
     * Otherwise it sends the selected city id and a null postal code.
     */
    fun getSpaceFilter() {
        viewModelScope.launch {
            val selectedLocation = readCurrentLocation.first()
            val cityId: String? = if (selectedLocation.isCurrentLocationLatest) null else selectedLocation.selectedCityId
            val postalCode: String? = if (!selectedLocation.isCurrentLocationLatest) null else selectedLocation.postalCode
            getSpaceFilters(cityId, postalCode)
        }
    }

    /**
     * Collects until the use case's flow completes. Each emission, including loading or error
     * results, replaces _spaceFilter.
     */
    private suspend fun getSpaceFilters(cityId: String?, postalCode: String?) {
        getFilterUseCase.invoke(FilterRequest(cityId, null, postalCode))
            .collect {
                _spaceFilter.value = it
            }
    }

    fun getSpaces(appNavigationViewModel: AppNavigationViewModel) {
        val map = HashMap<String, Any>()
        // An empty list is sent as null rather than as an empty list, even when its flag is set.
        val localities = if (spaceLocalities.isEmpty() || !spaceFilterSubmitFlags[1]) null else {
            map["Localities"] = spaceLocalities.toList()
            spaceLocalities.toList()
        }
        val categories = if (spaceCategories.isEmpty() || !spaceFilterSubmitFlags[0]) null else {
            map["Category"] = spaceCategories.toList()
            spaceCategories.toList()
        }
        // Budget is sent whenever flag 2 is set, even at the default range. The upper bound comes
        // first and both bounds are multiplied by 100, so 100f..750f becomes PriceRange(75000,
        // 10000).
        val priceRange = if (!spaceFilterSubmitFlags[2]) null else {
            map["Budget"] = PriceRange(
                spacePrice.value.endInclusive.toInt() * 100,
                spacePrice.value.start.toInt() * 100
            )
            PriceRange(
                spacePrice.value.endInclusive.toInt() * 100,
                spacePrice.value.start.toInt() * 100
            )
        }
        val spaceFilterRequest = SpaceFilterRequest(
            areaId = localities,
            priceRange = priceRange,
            spaceTypes = categories
        )
        // This key is always added with an empty value, whether or not the popular filter is on.
        map["Popular Workspaces"] = ""
        appNavigationViewModel.weAnalytics.track("App_Filter Selected", map)
        getSpaces(spaceFilterRequest)
    }

    private fun getSpaces(filter: SpaceFilterRequest) {
        spacesJob?.cancel()
        spacesJob = viewModelScope.launch {
            // Takes the current stored location once, when the load starts. Later location changes
            // need another getSpaces call.
            val selectedLocation = readCurrentLocation.first()
            // When the current location is latest, the city name, postal code and coordinates are
            // sent and the filter's cities field is null. Otherwise those four fields are null and
            // cities holds the selected city id, or stays null if there is none.
            val spaceRequestModel = SpaceRequest(
                1,
                10,
                null,
                if (selectedLocation.isCurrentLocationLatest) selectedLocation.cityName else null,
                if (selectedLocation.isCurrentLocationLatest) selectedLocation.postalCode else null,
                if (selectedLocation.isCurrentLocationLatest) selectedLocation.lat else null,
                if (selectedLocation.isCurrentLocationLatest) selectedLocation.long else null,
                if (isPopularSpace.value) 4 else 0,
                Json.encodeToString(SpaceFilterRequest.serializer(),
                    filter.copy(
                        cities =
                            if (selectedLocation.isCurrentLocationLatest) null else selectedLocation.selectedCityId?.let {
                                // The popular flag is sent as 4 when true and 0 when false. The
                                // filter, with cities set, is sent as a JSON string.
                                listOf(it)
                            }
                    ))
            )
            // Each getSpaces call cancels the previous collection and starts its own, which writes into _spaces.
            getSpaceListUseCase.invoke(spaceRequestModel)
                .cachedIn(this)
                .collect {
                    _spaces.value = it
                }
        }
    }
}
