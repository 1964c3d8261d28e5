/*
 * Holds the booking summary shown on a summary screen and runs the network actions that change it:
 * applying or removing a coupon or GST entry, a purchase update after payment, and a corporate
 * status update. Each action launches a coroutine in viewModelScope, collects its use case's flow
 * and acts only on Success and Error, ignoring any other result. Coupon and GST changes that
 * succeed reload the summary through getMrCrSummary or getCorporateMrCrSummary, and both write
 * into the one state flow the screen observes. Results the screen must act on, such as a 401 or a
 * finished update, return through caller-supplied callbacks, while coupon and corporate-update
 * errors appear as toasts.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.enums.RequestStatusUpdateType
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import com.solnerio.data.usecases.day_pass.GetDayPassSummaryUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import com.solnerio.data.usecases.ml_mr_cr.GetMrCrCorporateBookingSummaryUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateBookingUpdateStatusUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies the use cases, and the two repositories are only passed through to BaseViewModel.
 */
@HiltViewModel
class MrCrSummaryViewModel @Inject constructor(
    private val applyCouponUseCase: ApplyCouponUseCase,
    private val removeCouponUseCase: RemoveCouponUseCase,
    private val patchApplyGSTUseCase: PatchApplyGSTUseCase,
    private val patchRemoveGSTUseCase: PatchRemoveGSTUseCase,
    private val postPurchaseUpdateUseCase: PostPurchaseUpdateUseCase,
    private val getDayPassSummaryUseCase: GetDayPassSummaryUseCase,
    private val getMrCrCorporateBookingSummaryUseCase: GetMrCrCorporateBookingSummaryUseCase,
    private val postMrCrCorporateBookingUpdateStatusUseCase: PostMrCrCorporateBookingUpdateStatusUseCase,
    datastoreRepository: DatastoreRepository,
    dataBaseRepository: AppDataBaseRepository
) : BaseViewModel(
    datastoreRepository = datastoreRepository,
    appDataBaseRepository = dataBaseRepository
) {

    /**
     * Starts as Loading so observers see a loading state before the first fetch finishes. Both
     * summary loaders overwrite it with every value their flow emits, so it holds whatever was
     * emitted last by either loader.
     */
    private val _mrCrSummary = MutableStateFlow<Result<DayPassSummaryDTO>>(Result.Loading())
    val mrCrSummary: StateFlow<Result<DayPassSummaryDTO>> = this._mrCrSummary.asStateFlow()

    /**
     * Tracks whether the rules section is expanded. It starts collapsed and only onExpandChanged
     * flips it.
     */
    val isExpandRules = MutableStateFlow(false)
    /**
     * This is Compose state rather than a flow, so composables that read it recompose directly.
     * Within this class only postPurchaseUpdate changes it, and only ever to false.
     */
    val progressBarVisibilityState: MutableState<Boolean> = mutableStateOf(false)

    fun showProgressDialog(isShow: Boolean) {
        progressBarVisibilityState.value = isShow
    }

    fun onExpandChanged(){
        isExpandRules.value = !isExpandRules.value
    }

    /**
     * Reports a payment for a booking. The status type is sent as the ordinal of
     * RequestStatusUpdateType.MRCR, so reordering that enum changes the number the server
     * receives. The transactionId field is always sent as null here.
     */
    fun postPurchaseUpdate(
        bookingId: String,
        razorpayPaymentId: String,
        onStatusResponseGet: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch {
            postPurchaseUpdateUseCase(
                PurchaseUpdateRequest(
                    id = bookingId,
                    paymentId = razorpayPaymentId,
                    statusUpdateType = RequestStatusUpdateType.MRCR.ordinal,
                    transactionId = null
                )
            ).collect { result ->
                when (result) {
                    is Result.Success -> {
                        // Success and Error both hide the progress dialog and then hand the result
                        // to the caller. Loading and any other state are ignored, so the dialog
                        // stays as the caller set it until a final result arrives.
                        showProgressDialog(false)
                        onStatusResponseGet(result)
                    }

                    is Result.Error -> {
                        showProgressDialog(false)
                        onStatusResponseGet(result)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * isChecked true applies the GST entry and false removes it, and both branches build the same
     * request from transactionId and gstId. Only success is acted on, by reloading through
     * getMrCrSummary with an empty 401 callback. A failed reload therefore shows up only as an
     * Error value in mrCrSummary.
     */
    fun gstOperation(
        isChecked: Boolean,
        transactionId: String,
        gstId: String
    ) {
        viewModelScope.launch {
            if(!isChecked){
                patchRemoveGSTUseCase(
                    GSTOperationRequest(
                        id = transactionId,
                        gstId = gstId
                    )
                ).collect { apiResponse ->
                    when (apiResponse) {
                        is Result.Success -> {
                            getMrCrSummary(
                                transactionId = transactionId
                            ) {

                            }
                        }

                        is Result.Error -> {

                        }

                        else -> {}
                    }
                }
            }else{
                patchApplyGSTUseCase(
                    GSTOperationRequest(
                        id = transactionId,
                        gstId = gstId
                    )
                ).collect { apiResponse ->
                    when (apiResponse) {
                        is Result.Success -> {
                            getMrCrSummary(
                                transactionId = transactionId
                            ) {

                            }
                        }

                        is Result.Error -> {

                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * membershipId is never sent to the server; it only decides which summary to reload after
     * success. A non-null value, for example "m1", reloads through getCorporateMrCrSummary, and
     * null reloads through getMrCrSummary.
     */
    fun applyCoupon(
        membershipId: String?,
        transactionId: String,
        couponId: String,
    ) {
        viewModelScope.launch {
            applyCouponUseCase(
                CouponRequest(
                    id = transactionId,
                    couponId = couponId
                )
            ).collect { apiResponse ->
                when (apiResponse) {
                    is Result.Success -> {
                        if (membershipId != null) {
                            getCorporateMrCrSummary(
                                transactionId = transactionId
                            ) {

                            }
                        } else {
                            getMrCrSummary(
                                transactionId = transactionId
                            ) {

                            }
                        }
                    }

                    is Result.Error -> {
                        // The server's error message is shown as a toast and nothing else changes,
                        // so mrCrSummary keeps its last value.
                        Helper.showToast(apiResponse.errorResponse.error.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A successful removal reloads through getMrCrSummary and has no corporate branch, whatever
     * the booking type.
     */
    fun removeCoupon(
        transactionId: String,
        couponId: String
    ) {
        viewModelScope.launch {
            removeCouponUseCase(
                CouponRequest(
                    id = transactionId,
                    couponId = couponId
                )
            ).collect { apiResponse ->
                when (apiResponse) {
                    is Result.Success -> {
                        getMrCrSummary(
                            transactionId = transactionId
                        ) {

                        }
                    }

                    is Result.Error -> {
                        Helper.showToast(apiResponse.errorResponse.error.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Loads the summary through the day-pass summary use case and mirrors every emission, Loading
     * included, into mrCrSummary. Each call starts its own collection, so two overlapping calls
     * both write into the same flow.
     */
    fun getMrCrSummary(transactionId: String, on401ErrorGet: () -> Unit) {
        viewModelScope.launch {
            getDayPassSummaryUseCase(transactionId).collect { mrCrSummary ->
                _mrCrSummary.value = mrCrSummary

                when (mrCrSummary) {

                    is Result.Success -> {}

                    is Result.Error -> {
                        // Only a 401 reaches the caller. Any other error is visible only through
                        // the Error value already stored in mrCrSummary.
                        if (mrCrSummary.errorResponse.error.statusCode == 401) {
                            on401ErrorGet()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Works like getMrCrSummary but fetches from the corporate booking summary use case. Both
     * loaders feed the one mrCrSummary flow, so an observer cannot tell which source produced a
     * value.
     */
    fun getCorporateMrCrSummary(transactionId: String, on401ErrorGet: () -> Unit) {
        viewModelScope.launch {
            getMrCrCorporateBookingSummaryUseCase(transactionId).collect { mrCrSummary ->
                _mrCrSummary.value = mrCrSummary

                when (mrCrSummary) {

                    is Result.Success -> {}

                    is Result.Error -> {
                        if (mrCrSummary.errorResponse.error.statusCode == 401) {
                            on401ErrorGet()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Posts the corporate status update for transactionId. onResultGet runs only on success,
     * errors become a toast, and the summary is not reloaded here.
     */
    fun postCorporateMrCrUpdateStatus(transactionId: String, onResultGet: () -> Unit) {
        viewModelScope.launch {
            postMrCrCorporateBookingUpdateStatusUseCase(transactionId).collect { corporateMrCrUpdate ->
                when(corporateMrCrUpdate) {
                    is Result.Success -> {
                        onResultGet()
                    }
                    is Result.Error -> {
                        Helper.showToast(corporateMrCrUpdate.errorResponse.error.message)
                    }
                    else -> {

                    }
                }
            }
        }
    }

}
