/*
 * Fetches eKYC details through a use case and publishes each result to a shared flow, then hands
 * the same result to a suspend callback the caller supplies.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solnerio.data.pojo.response_model.ekyc.EKycDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.ekyc.GetEKycDetailsUseCase

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PaymentConfirmationViewModel(private val getEKycDetailsUseCase: GetEKycDetailsUseCase) : ViewModel() {

     /**
      * With no replay, results emitted while nobody collects are not kept for later subscribers.
      */
     private val _eKycStatusDetail = MutableSharedFlow<Result<EKycDetailResponse>>()
     val eKycStatusDetail: SharedFlow<Result<EKycDetailResponse>> = _eKycStatusDetail.asSharedFlow()

     fun getEKycDetails(onEKycDetailGet: suspend (result: Result<EKycDetailResponse>) -> Unit) {
          viewModelScope.launch {
               // Each call starts a new collection in viewModelScope, and it is cancelled when the
               // ViewModel is cleared.
               getEKycDetailsUseCase(Unit).collect { result ->
                    _eKycStatusDetail.emit(result)
                    // The callback runs only after emit has returned.
                    onEKycDetailGet(result)
               }
          }
     }
}
