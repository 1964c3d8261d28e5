/*
 * Sends a visit check-in and reports each result two ways: every Result is emitted to a shared
 * flow, while only a Success reaches the caller's callback and an Error shows the server message
 * as a toast. Each request runs in viewModelScope, so it stops when the view model is cleared.
 * getLocationUpdate refreshes the stored location, which callers then read back through
 * readCurrentCityLocationDataFlow.
 */
package com.solnerio.android.ui.screens.shared.check_in.manual_check_in

import androidx.lifecycle.viewModelScope
import com.solnerio.android.location.LocationClient
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.VisitsManualCheckInRequest
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.booking.corporate.PostCorporateVisitManualCheckInRequestUseCase
import com.solnerio.data.usecases.booking.personal.PostVisitManualCheckInRequestUseCase
import com.solnerio.data.usecases.booking.personal.PostVisitQRCheckInRequestUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Check-in to a booked visit: the manual check-in (personal or corporate visit) with the user's
 * name, current location and time, or the QR check-in request of a personal visit.
 */
class ManualCheckInViewModel(
    appDataBaseRepository: AppDataBaseRepository,
    private val locationClient: LocationClient,
    private val datastoreRepository: DatastoreRepository,
    private val postVisitManualCheckInRequestUseCase: PostVisitManualCheckInRequestUseCase,
    private val postCorporateVisitManualCheckInRequestUseCase: PostCorporateVisitManualCheckInRequestUseCase,
    private val postVisitQRCheckInRequestUseCase: PostVisitQRCheckInRequestUseCase
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    val userInfoFlow: Flow<LoginResponse> = datastoreRepository.readLoginInfo
    val readCurrentCityLocationDataFlow: Flow<CurrentCityLocationData> =
        datastoreRepository.readCurrentCityLocationDataFlow

    /**
     * A MutableSharedFlow built with no arguments has no replay and no buffer, so emit suspends
     * until every current subscriber has taken the value, and a value emitted with no subscriber
     * is dropped.
     */
    private val _postVisitCheckInRequest = MutableSharedFlow<Result<Unit>>()
    val postVisitCheckInRequest: SharedFlow<Result<Unit>> = _postVisitCheckInRequest.asSharedFlow()

    private val _postVisitQRCheckInRequest = MutableSharedFlow<Result<String>>()
    val postVisitQRCheckInRequest: SharedFlow<Result<String>> = _postVisitQRCheckInRequest.asSharedFlow()

    /**
     * The detected location is stored by Helper.getLocationUpdates and read back through
     * readCurrentCityLocationDataFlow.
     */
    fun getLocationUpdate() {
        viewModelScope.launch {
            try {
                // The lambda ignores both values it receives, so the new location is seen only
                // through the datastore.
                Helper.getLocationUpdates(locationClient, datastoreRepository) { _, _ ->
                }
            } catch (e: LocationClient.LocationException) {
                Helper.showToast("Location Permission not provided.Please provide location permission and try again from App Setting")
            }
        }
    }

    /**
     * A corporate visit goes to the corporate endpoint, any other to the personal one. The
     * callback runs only on success; an error shows the server's message.
     */
    fun postVisitManualCheckIn(
        isCorporateVisit: Boolean,
        visitsManualCheckInRequest: VisitsManualCheckInRequest,
        onResultGet: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch {
            // For example, isCorporateVisit = true sends the request to the corporate use case,
            // and false sends it to the personal one; both take the same request object.
            val flow = if (isCorporateVisit) {
                postCorporateVisitManualCheckInRequestUseCase(visitsManualCheckInRequest)
            } else {
                postVisitManualCheckInRequestUseCase(visitsManualCheckInRequest)
            }
            // Emitting first means collectors of postVisitCheckInRequest have received each result
            // before the callback or toast runs.
            flow.collect { result ->
                _postVisitCheckInRequest.emit(result)
                if (result is Result.Success) {
                    onResultGet(result)
                }
                // A Loading result matches neither branch, so it reaches only the shared flow.
                if (result is Result.Error) {
                    Helper.showToast(result.errorResponse.error.message)
                }
            }
        }
    }

    /**
     * Follows the same emit, then callback or toast, order as the manual check-in. Here a Success
     * carries a String and the request needs only the visit id.
     */
    fun postVisitQRCheckIn(visitId: String, onResultGet: (Result<String>) -> Unit) {
        viewModelScope.launch {
            postVisitQRCheckInRequestUseCase(visitId).collect { result ->
                _postVisitQRCheckInRequest.emit(result)
                if (result is Result.Success) {
                    onResultGet(result)
                }
                if (result is Result.Error) {
                    Helper.showToast(result.errorResponse.error.message)
                }
            }
        }
    }
}
