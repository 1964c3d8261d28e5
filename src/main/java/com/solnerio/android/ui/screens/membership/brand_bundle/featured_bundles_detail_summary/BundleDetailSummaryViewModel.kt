/*
 * Drives a bundle purchase summary screen: it loads the summary for a transaction id into a state
 * flow that the UI reads, and fetches it again after each successful GST or coupon change so the
 * shown totals follow the server. Payment completion goes back to the caller through a callback
 * rather than shared state. Two boolean flows hold whether the dialog is shown and whether the
 * rules section is expanded. Every request runs in viewModelScope, so it is cancelled when the
 * view model is cleared, and onKeyGet is passed through each refresh until a 401 hands it to
 * clearPreferenceData.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary

import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.enums.RequestStatusUpdateType
import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetPurchaseBundleSummaryUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BundleDetailSummaryViewModel(
    private val getPurchaseBundleSummaryUseCase: GetPurchaseBundleSummaryUseCase,
    private val postPurchaseUpdateUseCase: PostPurchaseUpdateUseCase,
    private val patchRemoveGSTUseCase: PatchRemoveGSTUseCase,
    private val patchApplyGSTUseCase: PatchApplyGSTUseCase,
    private val removeCouponUseCase: RemoveCouponUseCase,
    private val applyCouponUseCase: ApplyCouponUseCase,
    datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository ,
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * Starts as Loading so the screen shows progress before the first fetch emits; after that,
     * each emission of a fetch replaces it, errors included.
     */
    private val _getPurchaseBundleSummaryFlow = MutableStateFlow<Result<BundleSummaryDTO>>(
        Result.Loading()
    )
    val getPurchaseBundleSummaryFlow: StateFlow<Result<BundleSummaryDTO>> = _getPurchaseBundleSummaryFlow.asStateFlow()

    val isShowDialogFlow = MutableStateFlow<Boolean>(false)

    fun isShowDialog(isShow: Boolean) {
        isShowDialogFlow.value = isShow
    }

    /**
     * The rules section starts expanded; onExpandChanged flips the value, so two calls bring it
     * back to expanded.
     */
    val isExpandRules = MutableStateFlow<Boolean>(true)

    fun onExpandChanged() {
        isExpandRules.value = !isExpandRules.value
    }

    /**
     * When isChecked is true the GST entry is applied, and when it is false it is removed; both
     * send the same request. Only a Success triggers a refresh, so Loading or Error results are
     * dropped and the summary keeps its last value. The transaction id is passed to
     * getBundleSummary as its membership id.
     */
    fun gstOperation(isChecked: Boolean, transactionId: String ,gstId : String,onKeyGet : (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = if (!isChecked) {
                patchRemoveGSTUseCase.invoke(
                    GSTOperationRequest(transactionId, gstId)
                )
            } else {
                patchApplyGSTUseCase.invoke(
                    GSTOperationRequest(transactionId, gstId)
                )
            }

            response.collect { result ->
                if (result is Result.Success<*>){
                    getBundleSummary(transactionId,onKeyGet)
                }
            }
        }
    }

    /**
     * Each call launches a new collector, so rapid repeated calls can overlap, and whichever emits
     * last sets the flow. On a 401 error the preferences are cleared first, and then the error is
     * still published.
     */
    fun getBundleSummary(membershipId: String, onKeyGet: (Boolean) -> Unit) {
        viewModelScope.launch {
            getPurchaseBundleSummaryUseCase.invoke(membershipId)
                .collect { result ->
                    // An unauthorized response clears the stored session data
                    if (result is Result.Error<*> && result.errorResponse.error.statusCode == 401){
                        clearPreferenceData(onKeyGet)
                    }
                    _getPurchaseBundleSummaryFlow.value = result
                }
        }
    }

    /**
     * Every emitted result is forwarded to the callback, including any loading or error states.
     * The status type is sent as the enum's ordinal, so reordering RequestStatusUpdateType changes
     * the number sent.
     */
    fun postPurchaseUpdate(membershipId: String, razorpayPaymentId: String,onStatusResponseGet :  (Result<Unit>) -> Unit ) {
        viewModelScope.launch {
            postPurchaseUpdateUseCase.invoke(PurchaseUpdateRequest(
                membershipId,
                razorpayPaymentId,
                RequestStatusUpdateType.MEMBERSHIP.ordinal,
                null
            )
            ).collect { result ->
                onStatusResponseGet(result)
            }
        }
    }

    /**
     * As in gstOperation, a success fetches the summary again under the same transaction id, and
     * failures are not shown here.
     */
    fun applyCoupon(transactionId: String,couponId : String,onKeyGet: (Boolean) -> Unit) {
        viewModelScope.launch {
           applyCouponUseCase.invoke(CouponRequest(transactionId, couponId)).collect { result ->
               if (result is Result.Success<*>){
                   getBundleSummary(transactionId,onKeyGet)
               }
           }
        }
    }

    /**
     * Works like applyCoupon but uses the remove use case with the same request shape.
     */
    fun removeCoupon(transactionId: String,couponId : String,onKeyGet: (Boolean) -> Unit) {
        viewModelScope.launch {
            removeCouponUseCase.invoke(CouponRequest(transactionId, couponId)).collect { result ->
                if (result is Result.Success<*>){
                    getBundleSummary(transactionId,onKeyGet)
                }
            }
        }
    }
}
