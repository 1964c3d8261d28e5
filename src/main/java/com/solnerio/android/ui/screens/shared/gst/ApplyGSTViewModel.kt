/*
 * Loads a list of GST records and applies a chosen GST to an id. getGSTList copies each result
 * into getGSTListFlow, which starts as Loading. applyGST records every result in applyGSt and
 * reacts only to Success, with a fixed message to the caller, and to Error, with a toast of the
 * server's message. Other results only update the flow.
 */
package com.solnerio.android.ui.screens.shared.gst

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.pojo.sharedmodels.GSTResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.gst.GetGSTListUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ApplyGSTViewModel(
    private val applyGSTUseCase: PatchApplyGSTUseCase,
    private val getGSTListUseCase: GetGSTListUseCase
) : ViewModel() {

    private val _getGSTListFlow: MutableStateFlow<Result<List<GSTResponse>>> =
        MutableStateFlow(Result.Loading())
    val getGSTListFlow = _getGSTListFlow.asStateFlow()

    /**
     * Null means no apply attempt has been made yet, which is distinct from Loading.
     */
    private val _applyGstFlow: MutableStateFlow<Result<Unit>?> = MutableStateFlow(null)
    val applyGSt = _applyGstFlow.asStateFlow()

    /**
     * No method in this class changes this flag; the UI sets it directly.
     */
    val isShowApplyGSTDialog = MutableStateFlow(false)

    fun applyGST(id: String, gstId: String, onResultGet: (String) -> Unit) {
        viewModelScope.launch {
            applyGSTUseCase.invoke(GSTOperationRequest(id, gstId)).collect {
                _applyGstFlow.value = it
                if (it is Result.Success) {
                    onResultGet("GST applied Successfully!")
                }
                if (it is Result.Error) {
                    Helper.showToast(it.errorResponse.error.message)
                }
            }
        }
    }

    fun getGSTList() {
        viewModelScope.launch {
            // Each call starts a new collection, so repeated calls run side by side and all write
            // to the same flow.
            getGSTListUseCase.invoke(Unit).collect {
                _getGSTListFlow.value = it
            }
        }
    }
}
