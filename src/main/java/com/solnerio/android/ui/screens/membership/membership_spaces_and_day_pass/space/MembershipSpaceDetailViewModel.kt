/*
 * Backs a space detail screen. getSpaceDetails collects results from the use case and copies each
 * one into a read-only StateFlow. When a success arrives for a caller coming from recent search,
 * it builds a RecentSearchEntity and passes it to upsertRecentSearch, which writes the entity to
 * Room and then calls deleteRecentSearchFromDb. Compose states hold the expandable-section toggles
 * and the login dialog flag. The datastore supplies login info and clearing.
 */
package com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import city.solnerio.core.utils.Log

import com.solnerio.data.local.room.entity.RecentSearchEntity
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.space.GetSpaceDetailsUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MembershipSpaceDetailViewModel(
    private val getSpaceDetailsUseCase: GetSpaceDetailsUseCase,
    private val datastoreRepository: DatastoreRepository,
    private val repository: AppDataBaseRepository
) : ViewModel() {

    /**
     * Starts as Loading, so collectors see a loading result before the use case emits anything.
     */
    private val _getSpaceDetailsResponseFlow =
        MutableStateFlow<Result<SpaceDetailResponse>>(Result.Loading())
    val getSpaceDetailsResponseFlow: StateFlow<Result<SpaceDetailResponse>> =
        _getSpaceDetailsResponseFlow.asStateFlow()

    val isShowLoginDialogState: MutableState<Boolean> = mutableStateOf(false)

    val isLogin: Flow<LoginResponse> = datastoreRepository.readLoginInfo

    /**
     * Each flag starts false and is inverted by its matching on...Changed method; calling a toggle
     * twice restores the original value.
     */
    var showMoreSafetyState = mutableStateOf(false)
    var showMoreAmenityState = mutableStateOf(false)
    var showMoreAboutSpaceState = mutableStateOf(false)
    var showMoreLandmarkState = mutableStateOf(false)

    fun onShowMoreSafetyFlowChanged() {
        showMoreSafetyState.value = !showMoreSafetyState.value
    }

    fun onShowMoreAmenityChanged() {
        showMoreAmenityState.value = !showMoreAmenityState.value
    }

    fun onShowMoreAboutSpaceChanged() {
        showMoreAboutSpaceState.value = !showMoreAboutSpaceState.value
    }

    fun onShowMoreLandmarkChanged() {
        showMoreLandmarkState.value = !showMoreLandmarkState.value
    }

    // Show or Hide Login Dialog
    fun isShowLoginDialog(isShowDialog: Boolean = false) {
        viewModelScope.launch {
            isShowLoginDialogState.value = isShowDialog
        }
    }

    // Clear all the data
    fun clearPreferenceData(onKeyGet: (Boolean) -> Unit) {
        // onKeyGet is handed unchanged to the repository, which decides when and with what value
        // to call it.
        viewModelScope.launch {
            datastoreRepository.allDataClear(onKeyGet)
        }
    }

    /**
     * Starts its own coroutine, so getSpaceDetails keeps collecting without waiting for the
     * database writes.
     */
    private fun upsertRecentSearch(recentSearch: RecentSearchEntity) {
        viewModelScope.launch {
            // Insert or update data
            repository.upsertRecentSearch(
                recentSearch.spaceId,
                recentSearch.spaceName,
                recentSearch.imageUrl,
                recentSearch.price?.amount,
                recentSearch.price?.currency,
                recentSearch.price?.precision
            )
            // Runs after the upsert in the same coroutine, so the deletion sees the row that was
            // just written.
            repository.deleteRecentSearchFromDb()
        }
    }

    fun getSpaceDetails(isFromRecentSearch: Boolean, spaceId: String) {
        viewModelScope.launch {
            // Collection continues for every emission until the flow completes or viewModelScope
            // is cancelled, and each result replaces the previous state.
            getSpaceDetailsUseCase.invoke(spaceId).collect { result ->

                _getSpaceDetailsResponseFlow.value = result

                // Only a Success triggers the recent-search save; other results just update the
                // state.
                if (result is Result.Success) {
                    try {
                        if (isFromRecentSearch) {
                            // A null body, name or first pass amount throws here. For example, an
                            // empty passes list makes firstOrNull return null. The exception is
                            // caught and logged, so the state still shows the success but nothing
                            // is saved.
                            with(result.body!!) {

                                // Prepare dataset for recent search
                                val recentSearch = RecentSearchEntity(
                                    spaceId = id,
                                    spaceName = name!!,
                                    imageUrl = images?.firstOrNull()?.images?.firstOrNull()?.location ?: "",
                                    price = passes?.firstOrNull()?.passAmount!!
                                )

                                // Save dataset in room db
                                upsertRecentSearch(recentSearch)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(e)
                    }

                }
            }
        }
    }


}
