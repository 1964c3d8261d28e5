/*
 * Loads the home screen's data and exposes each section as a StateFlow of Result, plus a paged
 * list of popular areas. At construction it starts an FCM token sync and a chain of requests. In
 * that chain each step launches its own coroutine in viewModelScope and starts the next only after
 * a Success: offers, offerings, flex board banner, day-pass spaces, brands, categories, meeting
 * rooms, popular areas, then bundles. The day-pass, meeting-room and popular-area steps collect
 * the stored city location and request again whenever it changes, sending either a city id or a
 * postal code depending on which location is current. Distances and recent searches are computed
 * or read on demand.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.solnerio.android.ui.utils.helper.Constant
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.local.room.entity.RecentSearchEntity
import com.solnerio.data.paging_source.PopularAreaPagingSource
import com.solnerio.data.pojo.request_model.NotificationFcmRequest
import com.solnerio.data.pojo.request_model.PopularAreaRequest
import com.solnerio.data.pojo.request_model.TrendySpaceRequest
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.pojo.response_model.other.CategoryResponse
import com.solnerio.data.pojo.response_model.other.FlexBoardBannerResponse
import com.solnerio.data.pojo.response_model.other.offers.OfferResponse
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse
import com.solnerio.data.pojo.response_model.space.OfferingResponse
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.firebase.PatchFcmTokenUseCase
import com.solnerio.data.usecases.location.GetPopularAreaUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBrandsUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBundlesUseCase
import com.solnerio.data.usecases.offers.GetOffersUseCase
import com.solnerio.data.usecases.other.GetCategoriesUseCase
import com.solnerio.data.usecases.other.GetFlexBoardUseCase
import com.solnerio.data.usecases.space.GetOfferingUseCase
import com.solnerio.data.usecases.space.GetPopularSpaceUseCase
import com.solnerio.data.usecases.space.GetTrendySpaceUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope

class HomeViewModel(
    private val getOfferingUseCase: GetOfferingUseCase,
    private val getPopularSpaceUseCase: GetPopularSpaceUseCase,
    private val getTrendySpaceUseCase: GetTrendySpaceUseCase,
    private val getPopularAreaUseCase: GetPopularAreaUseCase,
    private val appDataBaseRepository: AppDataBaseRepository,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val patchFcmTokenUseCase: PatchFcmTokenUseCase,
    private val getFlexBoardUseCase: GetFlexBoardUseCase,
    private val datastoreRepository: DatastoreRepository,
    private val getMlBundlesUseCase: GetMLBundlesUseCase,
    private val getMlBrandsUseCase: GetMLBrandsUseCase,
    private val getOffersUseCase: GetOffersUseCase,
    private val appEventManager: AppEventManager
) : ViewModel() {
    /**
     * Every section flow starts as Loading and stays Loading if an earlier step in the chain never
     * reaches Success, because its request is then never made.
     */
    private val _offerings = MutableStateFlow<Result<List<OfferingResponse>>>(Result.Loading())
    val offerings = _offerings.asStateFlow()
    private val _flexBoardBanner = MutableStateFlow<Result<FlexBoardBannerResponse>>(Result.Loading())
    val flexBoardBanner = _flexBoardBanner.asStateFlow()
    private val _trendyDayPassSpaces = MutableStateFlow<Result<List<TrendySpaceResponse>>>(Result.Loading())
    val trendyDayPassSpace = _trendyDayPassSpaces.asStateFlow()
    private val _trendyMeetingRoomSpaces = MutableStateFlow<Result<List<PopularSpaceResponse>>>(Result.Loading())
    val trendyMeetingSpace = _trendyMeetingRoomSpaces.asStateFlow()
    private val _categoriesFlow = MutableStateFlow<Result<List<CategoryResponse>>>(Result.Loading())
    val categoriesFlow = _categoriesFlow.asStateFlow()
    private val _offerBannerFlow = MutableStateFlow<Result<List<OfferResponse>>>(Result.Loading())
    val offerBannerFlow = _offerBannerFlow.asStateFlow()
    private val _getMLBundlesResponseFlow = MutableStateFlow<Result<List<BrandsBundlesResponse>>>(Result.Loading())
    val getMLBundlesResponseFlow = _getMLBundlesResponseFlow.asStateFlow()
    private val _getMLBrandsResponseFlow = MutableStateFlow<Result<List<BrandsBundlesResponse>>>(Result.Loading())
    val getMLBrandsResponseFlow = _getMLBrandsResponseFlow.asStateFlow()
    /**
     * Starts empty so the UI has a list before the first Pager emission; getPopularAreas replaces
     * it whole with each new PagingData.
     */
    private val _popularAreas = MutableStateFlow<PagingData<PopularAreaResponse>>(PagingData.empty())
    val popularAreas = _popularAreas.asStateFlow()
    /**
     * Compose state kept here lives as long as the ViewModel rather than the composition, so the
     * flag and the scroll position, which starts at the top, outlive recomposition.
     */
    val isBackToHome = mutableStateOf<Boolean>(value = false)
    val scrollState = ScrollState(0)

    /**
     * Passed straight from the datastore; getSpaceDistance reads only its first value, while the
     * location-aware loaders keep collecting it.
     */
    val readCurrentCityLocationDataFlow: Flow<CurrentCityLocationData> = datastoreRepository.readCurrentCityLocationDataFlow
    val personalAuthToken = datastoreRepository.readPersonalAuthToken

    val tnCBrandBundle = mutableStateOf("")
    var showToast = mutableStateOf(false)

    init {
        viewModelScope.launch {
            // patchFcmToken and initialHomeAPIsCall each launch their own coroutines and return at
            // once, so the token sync and the home requests run side by side and this outer
            // coroutine ends right away.
            patchFcmToken()
            initialHomeAPIsCall()
        }
    }

    /**
     * Nesting fixes the request order: each lambda runs only when the step around it gets a
     * Success, so an Error, or a flow that never succeeds, stops every step after it. No Job is
     * kept, so calling this again starts another set of collectors next to any still running.
     */
    fun initialHomeAPIsCall() {
        getOffers {
            getOfferings {
                getFlexBoardBanner {
                    getTrendyDayPassSpace {
                        getMultiLocationBrands {
                            getCategories {
                                getTrendyMeetingSpace {
                                    // Each location collector starts its nested steps only on
                                    // its first Success, but getPopularAreas calls onSuccess on
                                    // every emission, so a location change can start
                                    // getMultiLocationBundles a further time.
                                    getPopularAreas{
                                        getMultiLocationBundles { }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun postEvent(){
        // Sends Constant.logOutEvent to appEventManager and returns; this ViewModel does not
        // collect that manager itself.
        appEventManager.postEvent(Constant.logOutEvent)
    }


    fun getSpaceDistance(lat: Double?, long: Double?): Flow<String> {
        return flow {
            // firstOrNull takes one value and stops collecting, so the distance uses the location
            // stored at collection time and ignores later changes; an empty flow gives null and so
            // the empty string.
            val personalLatLngData: CurrentCityLocationData? = datastoreRepository.readCurrentCityLocationDataFlow.firstOrNull()
            var distance = ""
            // Any missing coordinate, on the space or on the stored location, leaves distance as
            // the empty string, which is still emitted exactly once.
            if(lat!=null && long!=null) {
                if (personalLatLngData?.lat!=null && personalLatLngData.long!=null) {
                    val spaceLatLng = LatLng(lat, long)
                    val personalLatLng = LatLng(personalLatLngData.lat!!, personalLatLngData.long!!)
                    // computeDistanceBetween returns meters, so dividing by 1000 gives kilometers:
                    // 1500 m becomes 1.5 and formats as "1.50 km away"; under a default locale
                    // with a decimal comma it reads "1,50 km away".
                    distance = String.format(Locale.getDefault(), "%.02f", SphericalUtil.computeDistanceBetween(spaceLatLng, personalLatLng) / 1000) + " km away"
                }
            }
            emit(distance)
        }
    }

    fun getRecentSearches(): Flow<List<RecentSearchEntity>> {
        // Returns the repository's flow unchanged, so its ordering and update timing come from
        // appDataBaseRepository.
        return appDataBaseRepository.getAllRecentSearch()
    }

    /**
     * Patches the token only while the stored flag is false and the token is non-empty. Success
     * writes true (unless a newer token was stored meanwhile), which makes combine emit again with
     * true, so the patch is not repeated. An Error leaves the flag false, so the next change to
     * either value retries.
     */
    private fun patchFcmToken() {
        viewModelScope.launch {
            // combine emits only after each datastore flow has emitted at least once, then again
            // whenever either changes, pairing the latest flag with the latest token.
            datastoreRepository.readUpdatedFcmToken.combine(datastoreRepository.readFcmToken) { isUpdateRequired, fcmToken ->
                Pair(isUpdateRequired, fcmToken)
            }.collect { (isUpdateRequired, fcmToken) ->
                if (!isUpdateRequired && !fcmToken.isNullOrEmpty()) {
                    // The outer collect runs this inner collect to completion before it handles
                    // the next pair, so patches for successive tokens never overlap.
                    patchFcmTokenUseCase.invoke(params = NotificationFcmRequest(fcmToken = fcmToken)).collect { result ->
                        when (result) {
                            is Result.Success -> {
                                if (datastoreRepository.readFcmToken.firstOrNull() == fcmToken) datastoreRepository.writeUpdateFcmToken(true)
                            }
                            is Result.Error -> {
                            }
                            is Result.Loading -> {}
                        }
                    }
                }
            }
        }

    }

    fun getOfferings(onSuccess: () -> Unit) {
        viewModelScope.launch {
            getOfferingUseCase.invoke(params = "listType").collect { result ->
                _offerings.value = result
                // The result is published before the switch, so Loading and Error reach the UI
                // too; onSuccess runs on every Success this flow emits, not only the first.
                when (result) {
                    is Result.Success -> {
                        onSuccess()
                    }

                    is Result.Error -> {
                    }

                    is Result.Loading -> {}
                }
            }
        }
    }

    private fun getFlexBoardBanner(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Success here starts the day-pass request, the first step that depends on the stored
            // location.
            getFlexBoardUseCase.invoke(params = Unit).collect { result ->
                _flexBoardBanner.value = result
                when (result) {
                    is Result.Success -> {
                        onSuccess()
                    }

                    is Result.Error -> {
                    }

                    is Result.Loading -> {}
                }
            }
        }
    }

    private fun getOffers(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // First step of the chain: until this flow emits a Success, no other home section is
            // requested.
            getOffersUseCase.invoke(null).collect { result ->
                when (result) {
                    is Result.Success -> {
                        // onSuccess only launches the next step and returns, so the Success is
                        // published right after it without waiting for that request.
                        onSuccess()
                        _offerBannerFlow.value = result
                    }

                    is Result.Error -> {
                        _offerBannerFlow.value = result
                    }

                    is Result.Loading -> {
                        _offerBannerFlow.value = result
                    }
                }
            }
        }
    }

    fun getMultiLocationBrands(onSuccess: () -> Unit) {
        viewModelScope.launch {
            getMlBrandsUseCase.invoke(Unit).collect { result ->
                when (result) {
                    is Result.Success -> {
                        // Success starts getCategories; an Error here leaves categories, meeting
                        // rooms, popular areas and bundles unrequested.
                        onSuccess()
                        _getMLBrandsResponseFlow.value = result
                    }

                    is Result.Error -> {
                        _getMLBrandsResponseFlow.value = result
                    }

                    is Result.Loading -> {
                        _getMLBrandsResponseFlow.value = result
                    }
                }
            }
        }
    }

    fun getMultiLocationBundles(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Last step of the chain, reached from getPopularAreas with an empty callback, so
            // onSuccess has no further effect on that path.
            getMlBundlesUseCase.invoke(Unit).collect { result ->
                when (result) {
                    is Result.Success -> {
                        onSuccess()
                        _getMLBundlesResponseFlow.value = result
                    }

                    is Result.Error -> {
                        _getMLBundlesResponseFlow.value = result
                    }

                    is Result.Loading -> {
                        _getMLBundlesResponseFlow.value = result
                    }
                }
            }
        }
    }

    fun getTrendyMeetingSpace(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Local to this launch, so the guard resets only when the function is called again; it
            // keeps a location change from restarting the rest of the chain.
            var chainStarted = false
            // collectLatest cancels the request in flight when a new location arrives, so results
            // for an outdated location stop being published. The cityId and postalCode choice
            // follows the same rule as in getTrendyDayPassSpace.
            readCurrentCityLocationDataFlow.collectLatest { location ->
                getPopularSpaceUseCase.invoke(
                    params = TrendySpaceRequest(
                        offering = "Meeting Room",
                        cityId = if (!location.isCurrentLocationLatest) location.selectedCityId else null,
                        postalCode = if (location.isCurrentLocationLatest) location.postalCode else null
                    )
                ).collect { result ->
                    when (result) {
                        is Result.Success -> {
                            // Later Successes, from location changes or repeated emissions, only
                            // update the flow.
                            if (!chainStarted) { chainStarted = true; onSuccess() }
                            _trendyMeetingRoomSpaces.value = result
                        }

                        is Result.Error -> {
                            _trendyMeetingRoomSpaces.value = result
                        }

                        is Result.Loading -> {
                            _trendyMeetingRoomSpaces.value = result
                        }
                    }
                }
            }
        }
    }

    fun getPopularAreas(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // A new Pager is built per location; cachedIn keeps its pages until the next
            // location arrives. onSuccess fires on every PagingData emission, before any page has
            // actually loaded, so it does not signal that the request worked.
            readCurrentCityLocationDataFlow.collectLatest {location-> coroutineScope {
                // pagingSourceFactory is called again on each invalidation or refresh, and every
                // source it builds captures this same location's request.
                Pager(
                    config = PagingConfig(
                        pageSize = PAGE_SIZE,
                        prefetchDistance = 1,
                        initialLoadSize = PAGE_SIZE
                    ),
                    pagingSourceFactory = {
                        PopularAreaPagingSource(
                            getPopularAreaUseCase = getPopularAreaUseCase,
                            request = PopularAreaRequest(
                                cityId = if(!location.isCurrentLocationLatest) location.selectedCityId else null,
                                postalCode = if(location.isCurrentLocationLatest) location.postalCode else null,
                                page = 0,
                                count = 10
                            )
                        )
                    }
                ).flow
                    .cachedIn(this)
                    .collect { pagingData ->
                        onSuccess()
                        // count 10 and page 0 in the request match initialLoadSize and pageSize.
                        // With prefetchDistance 1, the next page is requested when the list is
                        // within one item of its end.
                        _popularAreas.value = pagingData
                    }
                }
            }
        }
    }

    fun getTrendyDayPassSpace(onSuccess: () -> Unit) {
        viewModelScope.launch {
            var chainStarted = false
            // Exactly one of cityId and postalCode is sent. With isCurrentLocationLatest true the
            // request carries the postal code and a null city id; otherwise it carries the
            // selected city id and a null postal code.
            readCurrentCityLocationDataFlow.collectLatest { location ->
                getTrendySpaceUseCase.invoke(
                    params = TrendySpaceRequest(
                        offering = "Day Pass",
                        cityId = if (!location.isCurrentLocationLatest) location.selectedCityId else null,
                        postalCode = if (location.isCurrentLocationLatest) location.postalCode else null
                    )
                ).collect { result ->
                    when (result) {
                        is Result.Success -> {
                            // Success starts getMultiLocationBrands once per call; after that, new
                            // day-pass results only replace the flow's value.
                            if (!chainStarted) { chainStarted = true; onSuccess() }
                            _trendyDayPassSpaces.value = result
                        }

                        is Result.Error -> {
                            _trendyDayPassSpaces.value = result
                        }

                        is Result.Loading -> {
                            _trendyDayPassSpaces.value = result
                        }
                    }
                }
            }
        }
    }

    fun getCategories(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Categories step: Success starts getTrendyMeetingSpace. Like getOfferings, it
            // publishes every result and calls onSuccess on each Success.
            getCategoriesUseCase.invoke(params = Unit).collect { result ->
                _categoriesFlow.value = result
                when (result) {
                    is Result.Success -> {
                        onSuccess()
                    }

                    is Result.Error -> {
                    }

                    is Result.Loading -> {}
                }
            }
        }
    }

}
