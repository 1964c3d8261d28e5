/*
 * Holds the user's profile as a state flow that starts at Loading and takes each result the
 * profile use case emits, and passes the stored login info and auth token through as flows.
 * Loading starts once at construction with a no-op unauthorized handler.
 */
package com.solnerio.android.ui.screens.profile.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnerio.android.ui.utils.helper.Constant
import com.solnerio.data.local.event.AppEventManager
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.profile.GetUserProfileUseCase

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val appEventManager: AppEventManager,
    datastoreRepository: DatastoreRepository
) : ViewModel() {
    /**
     * Every emitted result, errors included, replaces this value.
     */
    private val _userProfileFlow = MutableStateFlow<Result<UserProfileResponse>>(Result.Loading())
    val userProfileFlow: StateFlow<Result<UserProfileResponse>> = _userProfileFlow.asStateFlow()

    val userLoginInfoFlow: Flow<LoginResponse> = datastoreRepository.readLoginInfo
    val personalAuthToken: Flow<String> = datastoreRepository.readPersonalAuthToken

    init {
        // With this empty handler, a 401 on the first load only reaches the state flow.
        getUserProfiles {}
    }

    fun postEvent() {
        appEventManager.postEvent(Constant.logOutEvent)
    }

    fun getUserProfiles(
        onUnAuthorized: () -> Unit
    ) {
        // Each call starts another collector writing the same state, and viewModelScope cancels
        // them all when the view model is cleared.
        viewModelScope.launch {
            val data = getUserProfileUseCase(Unit)

            data.collect {
                // A 401 means the session is no longer valid
                if (it is Result.Error &&
                    it.errorResponse.error.statusCode == 401
                ) {
                    // The 401 error is still stored after this callback runs.
                    onUnAuthorized()
                }
                _userProfileFlow.value = it
            }
        }
    }
}
