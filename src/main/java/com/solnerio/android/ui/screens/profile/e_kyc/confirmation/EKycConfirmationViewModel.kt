/*
 * Fetches e-KYC details once when the ViewModel is created and republishes each result through a
 * read-only StateFlow, so observers see Loading until the first emission.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.confirmation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.response_model.ekyc.EKycDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.ekyc.GetEKycDetailsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EKycConfirmationViewModel(
    private val getEKycDetailsUseCase: GetEKycDetailsUseCase
) : ViewModel() {

    private val _eKycDetail = MutableStateFlow<Result<EKycDetailResponse>>(Result.Loading())
    val eKycDetail: StateFlow<Result<EKycDetailResponse>> = _eKycDetail.asStateFlow()

    init {
        getEKycDetail()
    }

    /**
     * Only init calls this, so each instance loads the details once, and the collection stops when
     * viewModelScope is cancelled on clear.
     */
    private fun getEKycDetail() {

        viewModelScope.launch {
            getEKycDetailsUseCase(Unit).collect {
                _eKycDetail.value = it
            }
        }
    }
}
