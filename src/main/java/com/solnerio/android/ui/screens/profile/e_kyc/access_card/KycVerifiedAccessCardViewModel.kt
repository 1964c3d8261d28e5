/*
 * Loads the user profile as soon as the ViewModel is created and republishes each emitted result
 * through a read-only StateFlow that starts at Loading. It also holds a Compose-observable Uri
 * slot that KycVerifiedAccessCardSaver fills after a successful save.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.profile.GetUserProfileUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KycVerifiedAccessCardViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase
): ViewModel() {

    private val _profileDetail = MutableStateFlow<Result<UserProfileResponse>>(Result.Loading())
    val profileDetail: StateFlow<Result<UserProfileResponse>> = _profileDetail.asStateFlow()

    /**
     * Holds a Uri, not a bitmap, and stays null until the saver writes into it.
     */
    val imageBitmap: MutableState<Uri?> = mutableStateOf(null)

    init {
        getUserProfileDetails()
    }

    /**
     * This function is public, so calling it again starts another collection alongside any that is
     * still running, and each emission overwrites the current state.
     */
    fun getUserProfileDetails() {
        viewModelScope.launch {
            getUserProfileUseCase(Unit).collect {
                _profileDetail.value = it
            }
        }
    }
}
