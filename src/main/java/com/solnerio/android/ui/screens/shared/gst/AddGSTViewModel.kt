/*
 * Holds the GST entry form's state as mutable flows: company name, GST number, address, and dialog
 * and focus flags. The UI writes these through the change methods, and each submit method builds
 * its request from the flows' current values. patchGSTDetail sends name, number and address
 * through the add use case, mirrors every emitted result into patchGSTDetailFlow and passes it to
 * the caller. applyGST pairs a transaction id with the entered GST number and only forwards
 * results to its callback.
 */
package com.solnerio.android.ui.screens.shared.gst

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.utils.helper.Validator
import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.pojo.request_model.GSTUpdateRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.gst.PatchAddGSTSUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AddGSTViewModel(
    private val patchAddGSTSUseCase: PatchAddGSTSUseCase,
    private val applyGSTUseCase: PatchApplyGSTUseCase,
) : ViewModel() {

    /**
     * Starts as Loading, so observers see Loading before any patch request has run.
     */
    private val _patchGSTDetailFlow = MutableStateFlow<Result<Unit>>(Result.Loading())
    val patchGSTDetailFlow = _patchGSTDetailFlow.asStateFlow()
    val isShowDialog = MutableStateFlow(false)
    val isGstFocused = MutableStateFlow(false)
    val companyNameFlow = MutableStateFlow("")
    val companyGSTNoFlow = MutableStateFlow("")
    val companyAddress = MutableStateFlow("")

    fun onShowDialog(showDialog: Boolean) {
        isShowDialog.value = showDialog
    }

    fun onGSTFocusChanged() {
        // Only ever sets true; nothing here resets it, so the flag stays set once focus first
        // arrives.
        isGstFocused.value = true
    }

    fun onCompanyNameChanged(companyName: String) {
        this.companyNameFlow.value = companyName
    }

    fun companyGSTNoChanged(companyGSTNo: String) {
        // Input longer than 15 characters is ignored
        if (companyGSTNo.length < 16) {
            // An over-long value is dropped whole rather than cut. Pasting 16 characters keeps the
            // previous value unchanged.
            this.companyGSTNoFlow.value = companyGSTNo
        }
    }

    fun onCompanyAddressChanged(address: String) {
        companyAddress.value = address
    }

    fun isValidGSTNo(): Boolean {
        // Validation runs only when asked, not on every keystroke, so the stored number may be
        // invalid.
        return Validator.isValidGSTNo(companyGSTNoFlow.value)
    }

    fun applyGST(
        transactionId: String,
        onApplyGSTResult: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch {
            val request =GSTOperationRequest(transactionId,companyGSTNoFlow.value)
            // Each emission goes straight to the callback and is never stored in a flow.
            applyGSTUseCase.invoke(request).collect {
                onApplyGSTResult(it)
            }
        }
    }

    fun patchGSTDetail(
        onGSTResult: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch {
            val request = GSTUpdateRequest(
                companyNameFlow.value,
                companyGSTNoFlow.value,
                companyAddress.value
            )
            patchAddGSTSUseCase.invoke(request).collect {
                // Stored before the callback so the flow and the caller see the same result.
                _patchGSTDetailFlow.value = it
                onGSTResult(it)
            }
        }
    }
}
