/*
 * Backs the manual check-in screen by exposing stored login and city-location flows from the
 * datastore, starting location updates, and posting either a fixed-membership or a corporate
 * fixed-membership check-in through separate use cases. Both post methods launch in
 * viewModelScope, collect every Result from their use case, re-emit it on their own shared flow,
 * call the caller's callback only on success, and show a toast with the error message on failure.
 */
package com.solnerio.android.ui.screens.membership.membership_manual_check_in

import androidx.lifecycle.viewModelScope
import com.solnerio.android.location.LocationClient
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.CorporateFixedMembershipRequest
import com.solnerio.data.pojo.request_model.MembershipManualCheckInRequest
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.check_in.PostFixedMembershipCheckInRequestUseCase
import com.solnerio.data.usecases.membership.corprate.visit.PostCorporateFixedMembershipCheckInUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class MembershipManualCheckInViewModel (
    appDataBaseRepository: AppDataBaseRepository,
    private val locationClient: LocationClient,
    private val datastoreRepository: DatastoreRepository,
    private val postFixedMembershipCheckInRequestUseCase: PostFixedMembershipCheckInRequestUseCase,
    private val postCorporateFixedMembershipCheckInUseCase: PostCorporateFixedMembershipCheckInUseCase
    ) : BaseViewModel(datastoreRepository,appDataBaseRepository){

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * a value emitted while no one collects is dropped.
     */
    private val _postMembershipCheckInRequest = MutableSharedFlow<Result<Unit>>()
    val postMembershipCheckInInRequest: SharedFlow<Result<Unit>> = _postMembershipCheckInRequest.asSharedFlow()


    fun getLocationUpdate() {
        viewModelScope.launch {
            try {
                // Location updates are only requested here; each update is ignored
                Helper.getLocationUpdates(locationClient,datastoreRepository) { _, _ ->
                }
            } catch (e: LocationClient.LocationException) {
               // Only LocationException is caught here, so any other exception thrown while
               // requesting updates escapes this coroutine.
               Helper.showToast("Location Permission not provided.Please provide location permission and try again from App Setting")
            }
        }
    }

    /**
     * Reads the same datastore login flow as employeeFlow below.
     */
    val userInfoFlow: Flow<LoginResponse> = datastoreRepository.readLoginInfo
    val readCurrentCityLocationDataFlow: Flow<CurrentCityLocationData> = datastoreRepository.readCurrentCityLocationDataFlow


    fun postFixedMembershipCheckInRequest(
        membershipVisitRequestBody: MembershipManualCheckInRequest,
        onResultGet: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch {
            // Each call starts a new collection that runs until the use case's flow completes, so
            // two quick calls post twice and both feed the same shared flow.
            postFixedMembershipCheckInRequestUseCase.invoke(membershipVisitRequestBody)
                .collect { result ->
                    _postMembershipCheckInRequest.emit(result)
                    // Any Result variant other than Success or Error is only re-emitted, with no
                    // callback and no toast.
                    if (result is Result.Success) {
                        onResultGet(result)
                    }
                    if (result is Result.Error) {
                        Helper.showToast(result.errorResponse.error.message)
                    }
                }
        }
    }

    private val _postCorporateFixedMembershipCheckInFlow = MutableSharedFlow<Result<Unit>>()
    val postCorporateFixedMembershipCheckInFlow: SharedFlow<Result<Unit>> = _postCorporateFixedMembershipCheckInFlow.asSharedFlow()

    val employeeFlow: Flow<LoginResponse> = datastoreRepository.readLoginInfo

    val personalVisitCheckIn = true

    fun postCorporateFixedMembershipCheckInRequest(
        corporateFixedMembershipRequest: CorporateFixedMembershipRequest,
        onResultGet: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch {
            postCorporateFixedMembershipCheckInUseCase.invoke(corporateFixedMembershipRequest)
                .collect { result ->
                    _postCorporateFixedMembershipCheckInFlow.emit(result)
                    // The callback runs after the emit above, so subscribers of the shared flow
                    // see the success before the caller's callback does.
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
