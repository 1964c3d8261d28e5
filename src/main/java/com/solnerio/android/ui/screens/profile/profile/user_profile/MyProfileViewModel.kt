/*
 * Holds profile screen state: getUserProfiles feeds the profile StateFlow, deleteUserAccount
 * forwards deletion results as one-off events, and a flag toggles the delete dialog; all work runs
 * in viewModelScope and stops when the ViewModel is cleared.
 */
package com.solnerio.android.ui.screens.profile.profile.user_profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.profile.DeleteUserAccountUseCase
import com.solnerio.data.usecases.profile.GetUserProfileUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyProfileViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val deleteUserAccountUseCase: DeleteUserAccountUseCase
) : ViewModel() {

    private val _userProfileFlow = MutableStateFlow<Result<UserProfileResponse>>(Result.Loading())
    val userProfileFlow: StateFlow<Result<UserProfileResponse>> = _userProfileFlow.asStateFlow()

    /**
     * Has no replay, so deletion results emitted while nothing collects are not kept for later
     * collectors.
     */
    private val _deleteUserAccountFlow = MutableSharedFlow<Result<Unit>>()
    val deleteUserAccountFlow: SharedFlow<Result<Unit>> = _deleteUserAccountFlow.asSharedFlow()

    private val _isShowDeleteAccountDialog = MutableStateFlow(false)
    val isShowDeleteAccountDialog: SharedFlow<Boolean> = _isShowDeleteAccountDialog.asSharedFlow()


    fun showDeleteAccountDialog() {
        viewModelScope.launch {
            // Flips rather than sets the flag, so calling this while the dialog is shown hides it.
            _isShowDeleteAccountDialog.value = !_isShowDeleteAccountDialog.value
        }
    }

    fun getUserProfiles() {
        viewModelScope.launch {
            // Each call starts a new collection; every emitted result replaces the current value,
            // so collectors see only the latest.
            getUserProfileUseCase.invoke(Unit).collect {
                _userProfileFlow.value = it
            }
        }
    }

    fun deleteUserAccount() {
        viewModelScope.launch {
            deleteUserAccountUseCase.invoke(Unit).collect {
                _deleteUserAccountFlow.emit(it)
            }
        }
    }
}
