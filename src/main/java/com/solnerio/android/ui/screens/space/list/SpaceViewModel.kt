/*
 * Holds the filter and list state for a space listing screen and turns it into paged space
 * requests. assignInitialValues seeds the price, popular flag, categories and localities from
 * navigation data, then starts the filter-options load and the first list load. The UI edits
 * working selections through the toggle and price methods, while spaceFilterSubmitFlags decides
 * which selections count: getSpaces sends localities, categories and budget only when their flag
 * is set, and clearFilter drops unsubmitted edits. Both loads read the current-location datastore
 * flow to choose between a city id and location fields, and publish results through the
 * spaceFilter and spaces StateFlows.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnerio.android.App
import com.solnerio.android.R
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.utils.enums.SpaceFilterBottomSheetType
import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.pojo.request_model.FilterRequest
import com.solnerio.data.pojo.request_model.PriceRange
import com.solnerio.data.pojo.request_model.SpaceFilterRequest
import com.solnerio.data.pojo.request_model.SpaceRequest
import com.solnerio.data.pojo.response_model.space.SpaceFilterResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.space.GetFilterUseCase
import com.solnerio.data.usecases.space.GetSpaceListUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SpaceViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val getSpaceListUseCase: GetSpaceListUseCase,
    dataStoreRepository: DatastoreRepository
): ViewModel() {

    /**
     * Starts as Loading and is replaced by each emission of the filter use case, so the UI sees
     * loading, success or error in turn.
     */
    private val _spaceFilter: MutableStateFlow<Result<SpaceFilterResponse>> = MutableStateFlow(
        Result.Loading())
    var spaceFilter: StateFlow<Result<SpaceFilterResponse>> = _spaceFilter.asStateFlow()

    /**
     * All three load states start as Loading so the list shows a loading state before the first
     * getSpaces collection emits.
     */
    private val _spaces: MutableStateFlow<PagingData<SpaceDataEntity>> =
        MutableStateFlow(PagingData.empty(LoadStates(LoadState.Loading, LoadState.Loading, LoadState.Loading)))
    val spaces: StateFlow<PagingData<SpaceDataEntity>> = _spaces.asStateFlow()

    /**
     * getSpaces cancels this before launching a new load, so a collection for an older filter
     * stops writing to _spaces.
     */
    private var spacesJob: Job? = null

    /**
     * Collected continuously by getSpaceFilter but read only once per list load by the private
     * getSpaces.
     */
    private val readCurrentLocation = dataStoreRepository.readCurrentCityLocationDataFlow

    /**
     * spacePrice is the range sent as budget. The start and end float states follow it only
     * through onPriceChanged, so clearFilter and clearFilterClicked change spacePrice without
     * touching them.
     */
    val spacePrice = MutableStateFlow(100f..750f)
    val startSpacePrice = mutableFloatStateOf(100f)
    val endSpacePrice = mutableFloatStateOf(1500f)

    val isPopularSpace = MutableStateFlow(false)

    /**
     * Working selections edited by the UI; each is sent only when its submit flag is true.
     */
    private val spaceCategories : SnapshotStateList<String> = mutableStateListOf()
    private val spaceLocalities : SnapshotStateList<String> = mutableStateListOf()

    // Submitted state per filter: 0 = categories, 1 = localities, 2 = budget
    val spaceFilterSubmitFlags = mutableStateListOf(false,false, false)
    val bottomSheetType = MutableStateFlow(SpaceFilterBottomSheetType.SpaceType)
    /**
     * Starts on the categories title to match the SpaceType default of bottomSheetType.
     */
    val bottomSheetTitle = mutableStateOf(App.R().getString(R.string.categories))

    /**
     * Order matters: selections and their flags are set before getSpaces so the first request
     * includes them. Only non-empty lists are flagged as submitted, and the budget flag is never
     * set here, so the passed price range is not sent until the budget filter is submitted.
     */
    fun assignInitialValues(
        data: Spaces,
        appNavigationViewModel: AppNavigationViewModel
    ) {
        spacePrice.value = data.minPrice..data.maxPrice
        onPriceChanged(data.minPrice..data.maxPrice)
        getSpaceFilter(data.listTypeId)
        onPopularSpaceChanged(data.isPopular)
        if (data.categoryId.isNotEmpty()){
            spaceFilterSubmitFlags[0] = true
            onCategoriesAdded(data.categoryId)
        }
        if (data.areasId.isNotEmpty()){
            spaceFilterSubmitFlags[1] = true
            onLocalityAdded(data.areasId)
        }
        getSpaces(data.listTypeId,appNavigationViewModel)
    }

    /**
     * Reverts only what was not submitted. For example, if localities were submitted and
     * categories were only toggled, the categories are cleared and the localities stay. The price
     * resets to priceRange only when the budget is unsubmitted.
     */
    fun clearFilter(priceRange: ClosedFloatingPointRange<Float>) {
        if (!spaceFilterSubmitFlags[0]){
            spaceCategories.clear()
        }
        if (!spaceFilterSubmitFlags[1]){
            spaceLocalities.clear()
        }
        if (!spaceFilterSubmitFlags[2]){
            spacePrice.value = priceRange
        }
    }

    /**
     * Indexes 0 to 2 choose the sheet type and title, index 3 turns on popular spaces and runs the
     * callback, and any other index does nothing.
     */
    fun onFilterClicked(index: Int, item: String, onIndexFourClicked: () -> Unit) {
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
                    onPopularSpaceChanged(true)
                    onIndexFourClicked()
                }
            }
        }
    }



    /**
     * Resets every selection and flag first, then runs doApiCall, so any reload it triggers sees
     * the cleared state.
     */
    fun clearFilterClicked(priceRange: ClosedFloatingPointRange<Float>, doApiCall : () -> Unit) {
        spaceLocalities.clear()
        spaceCategories.clear()
        spacePrice.value = priceRange
        isPopularSpace.value = false
        spaceFilterSubmitFlags[0] = false
        spaceFilterSubmitFlags[1] = false
        spaceFilterSubmitFlags[2] = false
        doApiCall()
    }

    private fun onPopularSpaceChanged(isPopular: Boolean) {
        isPopularSpace.value = isPopular
    }

    /**
     * addAll does not remove duplicates, so a repeated id stays twice and a later toggle removes
     * only one copy.
     */
    private fun onCategoriesAdded(categories: List<String>) {
        spaceCategories.addAll(categories)
    }

    private fun onLocalityAdded(areas: List<String>) {
        spaceLocalities.addAll(areas)
    }

    /**
     * Toggles membership: calling with "A" once adds it, and calling again removes it.
     */
    fun onCategoriesChanged(category: String) {
        if (spaceCategories.contains(category))
            spaceCategories.remove(category)
        else
            spaceCategories.add(category)
    }

    fun onLocalitiesChanged(locality: String) {
        if (spaceLocalities.contains(locality))
            spaceLocalities.remove(locality)
        else
            spaceLocalities.add(locality)
    }

    /**
     * Keeps the two float states and spacePrice in step with the same range.
     */
    fun onPriceChanged(range: ClosedFloatingPointRange<Float>) {
        startSpacePrice.floatValue = range.start
        endSpacePrice.floatValue = range.endInclusive
        spacePrice.value = range
    }

    /**
     * Shares its name with the isPopularSpace property; the call syntax picks the function.
     */
    fun isPopularSpace(): Boolean = isPopularSpace.value

    fun isSpaceCategoriesNotEmpty() = spaceCategories.isNotEmpty()

    fun isSpaceLocalitiesNotEmpty() = spaceLocalities.isNotEmpty()

    fun isLocalityContains(locality: String) = spaceLocalities.contains(locality)

    fun isCategoryContains(category: String) = spaceCategories.contains(category)

    /**
     * collectLatest restarts the filter fetch whenever the stored location emits and cancels the
     * fetch still running. The city id is sent only for a chosen city, and the postal code only
     * for the current location. Each call launches another collector.
     */
    fun getSpaceFilter(spaceTypeId: String?) {
        viewModelScope.launch {
            readCurrentLocation.collectLatest{data ->
                getSpaceFilters(
                    cityId = if (!data.isCurrentLocationLatest) data.selectedCityId else null,
                    listTypeId = spaceTypeId,
                    postalCode = if(data.isCurrentLocationLatest) data.postalCode else null
                )
            }
        }
    }

    private suspend fun getSpaceFilters(cityId: String?, listTypeId: String?,postalCode:String?){
        getFilterUseCase.invoke(FilterRequest(cityId = cityId, listTypeId = listTypeId,postalCode = postalCode)).collect{
            _spaceFilter.value = it
        }
    }

    /**
     * Builds both the request body and the analytics bundle from submitted, non-empty selections
     * only. toList copies the lists, so later toggles do not change a request already built.
     */
    fun getSpaces(spaceTypeId: String?,appNavigationViewModel: AppNavigationViewModel) {
        spacesJob?.cancel()
        spacesJob = viewModelScope.launch {

            val spaceBundle = HashMap<String, Any>()

            // A non-empty list whose flag is false, such as an unapplied edit, is sent as null.
            val localities = if (spaceLocalities.isNotEmpty() && spaceFilterSubmitFlags[1]) {
                spaceBundle["Localities"] = spaceLocalities.toList()
                spaceLocalities.toList()
            } else null

            val categories = if (spaceCategories.isNotEmpty() && spaceFilterSubmitFlags[0]) {
                spaceBundle["Category"] = spaceCategories.toList()
                spaceCategories.toList()
            } else null


            // Prices go out multiplied by 100 after truncation, so 100f..750f is sent as minimum
            // 10000 and maximum 75000, and 99.9f becomes 9900. The budget is only sent once its
            // filter is submitted.
            val budget = if (spaceFilterSubmitFlags[2]) {
                spaceBundle["Budget"] = PriceRange(
                    maximum = (spacePrice.value.endInclusive).toInt()*100,
                    minimum = spacePrice.value.start.toInt()*100
                )
                PriceRange(
                    maximum = (spacePrice.value.endInclusive).toInt()*100,
                    minimum = spacePrice.value.start.toInt()*100
                )
            } else null

            val spaceFilterBody = SpaceFilterRequest(
                areaId = localities,
                priceRange = budget,
                spaceTypes = categories
            )
            // This key is always added with an empty value, whatever isPopularSpace holds.
            spaceBundle["Popular Workspaces"] = ""
            // The event is tracked before the list request starts.
            appNavigationViewModel.weAnalytics.track("App_Filter Selected",spaceBundle)
            getSpaces(spaceTypeId,spaceFilterBody)
        }
    }

    /**
     * Location is read once with first(), so a later location change does not reload the list by
     * itself. The collect keeps running until spacesJob is cancelled.
     */
    private suspend fun getSpaces(
        spaceTypeId: String?,
        filter: SpaceFilterRequest
    ) {
        val data = readCurrentLocation.first()

        // rating 4 asks for popular spaces and 0 is the default order. City ids go inside the JSON
        // filters only for a chosen city, and cityName, lat, long and postalCode only for the
        // current location.
        getSpaceListUseCase.invoke(
            SpaceRequest(
                pageNo = 1,
                pageSize = PAGE_SIZE,
                spaceTypeId = spaceTypeId,
                filters = Json.encodeToString<SpaceFilterRequest>(
                   filter.copy(
                       cities = if (!data.isCurrentLocationLatest && (data.selectedCityId != null)) listOf(data.selectedCityId!!) else null
                   )
                ),
                cityName = if (data.isCurrentLocationLatest) data.cityName else null,
                lat = if (data.isCurrentLocationLatest) data.lat else null,
                long = if (data.isCurrentLocationLatest) data.long else null,
                rating = if (isPopularSpace.value) 4 else 0,
                postalCode = if(data.isCurrentLocationLatest) data.postalCode else null
            )).cachedIn(viewModelScope).collect{
                // Each new PagingData from the cached flow replaces the published value.
                _spaces.value = it
            }
    }

}
