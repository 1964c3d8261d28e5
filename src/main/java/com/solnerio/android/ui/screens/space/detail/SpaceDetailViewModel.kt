/*
 * Backs a space detail screen: it loads a space's details, its membership offers and a paged list
 * of similar spaces, and it builds and sends a visit request. Each loader launches a coroutine in
 * viewModelScope that collects a use case flow into a private MutableStateFlow, and the screen
 * reads the read-only copy. The visit steps run in order: convertToLocalDate stores the day,
 * closes the date picker and opens the time picker. convertToLocalTime then stores the start time
 * and closes the time picker, and postSpaceVisitQuery checks both before posting a one-hour slot.
 * A successful detail load can also save the space as a recent search in the local database.
 */
package com.solnerio.android.ui.screens.space.detail

import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.helper.Constant
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.local.room.entity.RecentSearchEntity
import com.solnerio.data.paging_source.SimilarSpacePagingSource
import com.solnerio.data.pojo.request_model.SpaceVisitQueryRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.membership.MembershipOffer
import com.solnerio.data.pojo.response_model.membership.visit.SpaceVisitQueryResponse
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.fixed_membership.GetSpaceMembershipOfferUseCase
import com.solnerio.data.usecases.space.GetSimilarSpaceListUseCase
import com.solnerio.data.usecases.space.GetSpaceDetailsUseCase
import com.solnerio.data.usecases.space.PostSpaceVisitQueryUseCase
import com.solnerio.data.util.Constants.PAGE_SIZE

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import city.solnerio.core.utils.Log

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SpaceDetailViewModel(
    private val getSpaceDetailsUseCase: GetSpaceDetailsUseCase,
    private val postSpaceVisitQueryUseCase: PostSpaceVisitQueryUseCase,
    private val getSimilarSpaceListUseCase: GetSimilarSpaceListUseCase,
    private val getSpaceMembershipOfferUseCase: GetSpaceMembershipOfferUseCase,
    private val appEventManager: AppEventManager,
    datastoreRepository: DatastoreRepository,
    private val repository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository, repository) {

    /**
     * Starts as Loading so the screen shows progress before getSpaceDetails emits anything; each
     * later emission replaces the value.
     */
    private val _getSpaceDetailsResponseFlow =
        MutableStateFlow<Result<SpaceDetailResponse>>(Result.Loading())
    val getSpaceDetailsResponseFlow = _getSpaceDetailsResponseFlow.asStateFlow()

    /**
     * Holds empty paging data until getSimilarSpaces starts collecting pages into it.
     */
    private val _similarSpaceListFlow =
        MutableStateFlow<PagingData<SimilarSpaceResponse>>(PagingData.empty())
    val similarSpaceListFlow = _similarSpaceListFlow.asStateFlow()


    private val _spaceMembershipOfferFlow =
        MutableStateFlow<Result<List<MembershipOffer>>>(Result.Loading())
    val spaceMembershipOfferFlow = _spaceMembershipOfferFlow.asStateFlow()

    /**
     * The starting Loading value does not mean a request is running, because only
     * postSpaceVisitQuery writes this flow.
     */
    private val _spaceVisitQueryFlow =
        MutableStateFlow<Result<SpaceVisitQueryResponse>>(Result.Loading())
    val spaceVisitQueryFlow = _spaceVisitQueryFlow.asStateFlow()

    /**
     * With no login stored, the visit request carries null email, mobile and name.
     */
    val isLogin: Flow<LoginResponse> = datastoreRepository.readLoginInfo

    val isShowVisitDialogFlow = MutableStateFlow(false)
    val showSpaceVisitFlow = MutableStateFlow(false)
    /**
     * Compose state for the free-text requirements, sent unchanged in the visit request; it stays
     * an empty string if nothing is typed.
     */
    val visitRequirementState = mutableStateOf("")
    fun onSpaceVisitFlowChanged(isShowVisitFlow: Boolean) {
        showSpaceVisitFlow.value = isShowVisitFlow
    }

    fun visitRequirementStateChange(visitRequirement: String) {
        visitRequirementState.value = visitRequirement
    }

    /**
     * Keeps only the hour and minute, so seconds are zero. The bare showTimePicker() call uses the
     * default false and so closes the picker.
     */
    fun convertToLocalTime(time: TimePickerState) {
        visitTime.value = LocalTime.of(time.hour, time.minute)
        showTimePicker()
    }

    val isShowDatePicker = MutableStateFlow(false)
    val isShowTimePicker = MutableStateFlow(false)

    /**
     * Posts Constant.logOutEvent through appEventManager for whatever observes that event.
     */
    fun postEvent() {
        appEventManager.postEvent(Constant.logOutEvent)
    }

    /**
     * Stays null until a date is picked, and postSpaceVisitQuery refuses to send while it is null.
     */
    private val visitDate = mutableStateOf<LocalDate?>(null)
    /**
     * derivedStateOf recomputes only when visitDate changes. The day and month are two digits, so
     * day 5 of month 3 shows as "05/03/" followed by the four-digit year.
     */
    val formattedDate = derivedStateOf {
        visitDate.value?.let {
            DateTimeFormatter.ofPattern("dd/MM/yyyy").format(it)
        } ?: "Please Select Visit Start Date"
    }
    private val visitTime = mutableStateOf<LocalTime?>(null)
    val formattedStartTime = derivedStateOf {
        visitTime.value?.let {
            DateTimeFormatter.ofPattern("hh:mm a").format(it)
        } ?: "Start Time"
    }
    /**
     * The end label is always the start plus one hour, to match the request. LocalTime wraps past
     * midnight, so an 11:30 PM start shows 12:30 AM.
     */
    val formattedEndTime = derivedStateOf {
        visitTime.value?.let {
            DateTimeFormatter.ofPattern("hh:mm a").format(it.plusHours(1))
        } ?: "End Time"
    }

    /**
     * The default is false, so a call with no argument hides the picker.
     */
    fun showDatePicker(isShow: Boolean = false) {
        isShowDatePicker.value = isShow
    }

    fun showTimePicker(isShow: Boolean = false) {
        isShowTimePicker.value = isShow
    }

    /**
     * A null value from the picker falls back to today in the device zone. The method then closes
     * the date picker and opens the time picker, so the time is chosen next.
     */
    fun convertToLocalDate(date: Long?) {
        visitDate.value = if (date != null) {
            // The picker's UTC-midnight millis are read at UTC, so the stored calendar day is the
            // one picked in any device zone.
            Instant.ofEpochMilli(date)
                .atOffset(ZoneOffset.UTC)
                .toLocalDate()
        } else {
            LocalDate.now()
        }
        showDatePicker(false)
        showTimePicker(true)
    }

    fun isShowVisitDialog(isShowVisitDialog: Boolean) {
        isShowVisitDialogFlow.value = isShowVisitDialog
    }

    /**
     * Each section's expanded flag starts collapsed and toggles on its own.
     */
    var showMoreSafetyFlow = MutableStateFlow(false)
    var showMoreAmenityFlow = MutableStateFlow(false)
    var showMoreAboutSpaceFlow = MutableStateFlow(false)
    var showMoreLandmarkFlow = MutableStateFlow(false)

    fun onShowMoreSafetyFlowChanged() {
        showMoreSafetyFlow.value = !showMoreSafetyFlow.value
    }

    fun onShowMoreAmenityChanged() {
        showMoreAmenityFlow.value = !showMoreAmenityFlow.value
    }

    fun onShowMoreAboutSpaceChanged() {
        showMoreAboutSpaceFlow.value = !showMoreAboutSpaceFlow.value
    }

    fun onShowMoreLandmarkChanged() {
        showMoreLandmarkFlow.value = !showMoreLandmarkFlow.value
    }

    /**
     * The upsert and deleteRecentSearchFromDb run in order inside one coroutine, so the delete
     * always follows the insert.
     */
    private fun upsertRecentSearch(recentSearch: RecentSearchEntity) {
        viewModelScope.launch {
            repository.upsertRecentSearch(
                recentSearch.spaceId,
                recentSearch.spaceName,
                recentSearch.imageUrl,
                amount = recentSearch.price?.amount,
                currency = recentSearch.price?.currency,
                precision = recentSearch.price?.precision
            )
            repository.deleteRecentSearchFromDb()
        }
    }

    /**
     * Pages hold PAGE_SIZE items. A prefetchDistance of 1 asks for the next page only when the
     * list is one item from its end. cachedIn keeps loaded pages in viewModelScope while the Pager
     * flow is collected again.
     */
    fun getSimilarSpaces(
        spaceId: String
    ) {
        viewModelScope.launch {
            Pager(
                config = PagingConfig(
                    pageSize = PAGE_SIZE,
                    initialLoadSize = PAGE_SIZE,
                    prefetchDistance = 1
                ),
                pagingSourceFactory = {
                    SimilarSpacePagingSource(getSimilarSpaceListUseCase, spaceId)
                }
            ).flow.cachedIn(viewModelScope).collect { similarSpaceList ->
                _similarSpaceListFlow.value = similarSpaceList
            }
        }
    }

    /**
     * Every result the use case emits, including Loading and Error, replaces the offer state.
     */
    fun getSpaceMembershipOffer(spaceId: String) {
        viewModelScope.launch {
            getSpaceMembershipOfferUseCase(spaceId).collect {
                _spaceMembershipOfferFlow.value = it
            }
        }
    }

    /**
     * onSuccess runs on each Success emission, before any recent search is built.
     */
    fun getSpaceDetails(
        isFromRecentSearch: Boolean,
        spaceId: String,
        onSuccess: (spaceId: String) -> Unit
    ) {
        viewModelScope.launch {
            getSpaceDetailsUseCase(spaceId).collect {
                _getSpaceDetailsResponseFlow.value = it
                if (it is Result.Success) {
                    onSuccess(spaceId)
                    // Failures while building the entity, such as a null body hitting !!, are
                    // logged and do not stop the collection.
                    try {
                        if (isFromRecentSearch) {
                            val data = it.body!!

                            val recentSearchEntity = RecentSearchEntity(
                                spaceId = data.id,
                                spaceName = data.name ?: "",
                                imageUrl = data.images?.firstOrNull()?.images?.firstOrNull()?.location ?: "",
                                price = data.passes?.firstOrNull()?.passAmount
                            )
                            upsertRecentSearch(recentSearchEntity)
                        }
                    } catch (e: Exception) {
                        Log.e(e)
                    }

                }
            }

        }
    }

    fun postSpaceVisitQuery(spaceId: String, on401ErrorGet: () -> Unit) {
        viewModelScope.launch {

            // The check runs before any network call. The toast names both fields when both are
            // missing, the date when only the date is missing, and otherwise the start time.
            if (visitDate.value == null || visitTime.value == null) {
                Helper.showToast(
                    when {
                        visitTime.value == null && visitDate.value == null -> "Please Select Visit Date and Time!"
                        visitDate.value == null -> "Please Select Visit Date"
                        else -> "Please Select Visit Start Time"
                    }
                )
                return@launch
            }

            // The visit slot lasts one hour from the chosen start time
            postSpaceVisitQueryUseCase(
                SpaceVisitQueryRequest(
                    isLogin.firstOrNull()?.userInfo?.email,
                    isLogin.firstOrNull()?.userInfo?.mobile,
                    name = isLogin.firstOrNull()?.userInfo?.name,
                    requirements = visitRequirementState.value,
                    spaceId = spaceId,
                    visitDate = visitDate.value!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                    visitEndTime = visitTime.value!!.plusHours(1)
                        .format(DateTimeFormatter.ofPattern("HH:mm")),
                    visitStartTime = visitTime.value!!.format(DateTimeFormatter.ofPattern("HH:mm"))
                )
            ).collect {
                // A 401 calls the callback, but the result is still stored and the dialog is still
                // shown on every emission, Loading included.
                if (it is Result.Error) {
                    if (it.errorResponse?.error?.statusCode == 401)
                        on401ErrorGet()
                }
                _spaceVisitQueryFlow.value = it
                isShowVisitDialog(true)
            }
        }
    }

}
