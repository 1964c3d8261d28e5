/*
 * Drives a brand bundle purchase summary screen. It loads the bundle summary for a transaction
 * into a state flow, and it loads the summary again after any GST or coupon change succeeds.
 * getBrandSummary is the only writer of that flow and publishes every emitted Result, including
 * Loading and Error, so the UI sees each stage. An unauthorized error calls clearPreferenceData
 * with the caller's onKeyGet callback. The payment update result goes straight back through a
 * callback and is never stored, while two plain flows hold dialog visibility and the rules
 * expansion state.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.featured_brand_detail_summary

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
import com.solnerio.data.usecases.membership.ml_memberships.GetPurchaseBrandSummaryUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BrandDetailSummaryViewModel(
    private val getPurchaseBrandSummaryUseCase: GetPurchaseBrandSummaryUseCase,
    private val postPurchaseUpdateUseCase: PostPurchaseUpdateUseCase,
    private val patchRemoveGSTUseCase: PatchRemoveGSTUseCase,
    private val patchApplyGSTUseCase: PatchApplyGSTUseCase,
    private val removeCouponUseCase: RemoveCouponUseCase,
    private val applyCouponUseCase: ApplyCouponUseCase,
    datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository,appDataBaseRepository) {

    /**
     * Starts as Loading, so the screen shows progress before the first fetch emits anything.
     */
    private val _getPurchaseBrandSummaryFlow:MutableStateFlow<Result<BundleSummaryDTO>> = MutableStateFlow(Result.Loading())
    val getPurchaseBrandSummaryFlow = _getPurchaseBrandSummaryFlow.asStateFlow()

    val isShowDialogFlow = MutableStateFlow(false)
    /**
     * Rules start expanded, and each onExpandChanged call flips the current value.
     */
    val isExpandRules = MutableStateFlow(true)

    fun isShowDialog(isShow:Boolean){
        isShowDialogFlow.value = isShow
    }

    fun onExpandChanged(){
        isExpandRules.value = !isExpandRules.value
    }

    fun gstOperation(
        isChecked:Boolean,
        transactionId:String,
        gstId:String,
        onKeyGet: (Boolean) -> Unit
    ) {
        viewModelScope.launch{
            // A true isChecked applies GST and a false one removes it. Only a Success response
            // leads to a reload, and any other result is ignored here.
            when(isChecked){
                true -> {
                    patchApplyGSTUseCase(GSTOperationRequest(transactionId,gstId)).collect {
                        when(it){
                            is Result.Success -> {
                                // getBrandSummary launches its own coroutine, so this collector
                                // goes on without waiting for the reload to finish.
                                getBrandSummary(transactionId,onKeyGet)
                            }else -> Unit
                        }
                    }
                }else -> {
                patchRemoveGSTUseCase(GSTOperationRequest(transactionId,gstId)).collect {
                    when(it){
                        is Result.Success -> {
                            getBrandSummary(transactionId,onKeyGet)
                        }else -> Unit
                    }
                }
            }
            }
        }
    }

    fun getBrandSummary(
        transactionId: String,
        onKeyGet: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            getPurchaseBrandSummaryUseCase(transactionId).collect {
                when(it){
                    is Result.Error -> {
                        // Only HTTP 401 gets special handling. Any other error code still reaches
                        // the flow below, where the UI can react to it.
                        when(it.errorResponse.error.statusCode) {
                            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                clearPreferenceData(onKeyGet)
                            }
                        }
                    }else -> Unit
                }
                // This runs after the status check for every emission, so an unauthorized Error is
                // published even while session data is being cleared.
                _getPurchaseBrandSummaryFlow.value = it
            }
        }
    }

    fun postPurchaseUpdate(
        membershipId:String,
        razorpayPaymentId:String,
        onStatusResponseGet: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch {
            postPurchaseUpdateUseCase(
                PurchaseUpdateRequest(
                    id = membershipId,
                    paymentId = razorpayPaymentId,
                    statusUpdateType = RequestStatusUpdateType.MEMBERSHIP.ordinal,
                    transactionId = null
                )
            ).collect {
                // Each emitted result is forwarded without filtering, so the callback can run once
                // per emission.
                onStatusResponseGet(it)
            }
        }
    }

    fun applyCoupon(
        transactionId:String,
        couponId:String,
        onKeyGet: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            // Follows the same pattern as the GST path: a successful apply triggers a fresh
            // summary fetch for the same transaction.
            applyCouponUseCase(CouponRequest(transactionId,couponId)).collect {
                when(it){
                    is Result.Success -> {
                        getBrandSummary(transactionId,onKeyGet)
                    }else -> Unit
                }
            }
        }
    }

    fun removeCoupon(
        transactionId:String,
        couponId:String,
        onKeyGet: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            removeCouponUseCase(CouponRequest(transactionId,couponId)).collect {
                when(it){
                    is Result.Success -> {
                        // Reloading after removal lets the summary flow show the totals the server
                        // recalculated without the coupon.
                        getBrandSummary(transactionId,onKeyGet)
                    }else -> Unit
                }
            }
        }
    }

}
