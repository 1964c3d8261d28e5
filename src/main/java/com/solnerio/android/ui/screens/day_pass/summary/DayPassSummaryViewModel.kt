/*
 * Holds state for a day-pass summary screen by fetching the summary for a transaction into a
 * StateFlow. Applying or removing GST or a coupon sends a request, and only a successful result
 * triggers a fresh summary fetch, so the flow picks up the new totals. Purchase-update results go
 * straight to the caller's callback instead of into held state. Every refetch passes along
 * onKeyGet, which clearPreferenceData receives when a 401 error arrives. Two boolean flows track
 * dialog visibility and whether the rules section is expanded.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.enums.RequestStatusUpdateType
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
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DayPassSummaryViewModel (
    private val postPurchaseUpdateUseCase: PostPurchaseUpdateUseCase,
    private val getDayPassSummaryUseCase: GetDayPassSummaryUseCase,
    private val patchRemoveGSTUseCase: PatchRemoveGSTUseCase,
    private val patchApplyGSTUseCase: PatchApplyGSTUseCase,
    private val removeCouponUseCase: RemoveCouponUseCase,
    private val applyCouponUseCase: ApplyCouponUseCase,
    datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {
	/**
	 * Starts as Loading so the screen has a state before the first emission arrives.
	 */
	private val _dayPassSummaryFlow = MutableStateFlow<Result<DayPassSummaryDTO>>(Result.Loading())
	val dayPassSummaryFlow: StateFlow<Result<DayPassSummaryDTO>> = _dayPassSummaryFlow.asStateFlow()
	/**
	 * Each call launches a new collector, so quick repeated calls after GST or coupon changes can
	 * overlap, and the last value written wins.
	 */
	fun getDayPassSummary(transactionId: String, onKeyGet: (Boolean) -> Unit) {
		viewModelScope.launch {
			getDayPassSummaryUseCase(transactionId).collect {
				// An unauthorized response clears the stored session data
				if (it is Result.Error && it.errorResponse.error.statusCode == 401) {
					clearPreferenceData(onKeyGet)
				}
				// The error is still published after the session data is cleared, so the UI also
				// receives it.
				_dayPassSummaryFlow.value = it
			}
		}
	}

	/**
	 * The request type is sent as the ordinal of DAY_PASS, so reordering RequestStatusUpdateType
	 * changes the number sent.
	 */
	fun postPurchaseUpdate(dayPassId: String, razorpayPaymentId: String, onStatusResponseGet: (Result<Unit>) -> Unit) {
		viewModelScope.launch {
			postPurchaseUpdateUseCase(
				PurchaseUpdateRequest(
					dayPassId,
					razorpayPaymentId,
					RequestStatusUpdateType.DAY_PASS.ordinal,
					null
				)
			).collect {
				// Every emission, including Loading and Error, is forwarded unchanged.
				onStatusResponseGet(it)
			}
		}
	}

	//gst operation
	fun gstOperation(isChecked: Boolean, transactionId: String, gstId: String, onKeyGet: (Boolean) -> Unit) {
		viewModelScope.launch {
			// An unchecked box removes GST and a checked box applies it. Results other than
			// Success are not acted on, so the summary is left as it was.
			if (!isChecked) {
				patchRemoveGSTUseCase(GSTOperationRequest(transactionId, gstId)).collect {
					if (it is Result.Success) {
						getDayPassSummary(transactionId = transactionId, onKeyGet = onKeyGet)
					}
				}
			} else {
				patchApplyGSTUseCase(GSTOperationRequest(transactionId, gstId)).collect {
					if (it is Result.Success) {
						getDayPassSummary(transactionId = transactionId, onKeyGet = onKeyGet)
					}
				}
			}
		}
	}

	// Coupon Operations
	fun applyCoupon(transactionId: String, couponId: String, onKeyGet: (Boolean) -> Unit) {
		viewModelScope.launch {
			applyCouponUseCase(CouponRequest(transactionId, couponId)).collect {
				// Only a successful apply triggers a refetch.
				if (it is Result.Success) {
					getDayPassSummary(transactionId = transactionId, onKeyGet = onKeyGet)
				}
			}
		}
	}

	fun removeCoupon(transactionId: String, couponId: String, onKeyGet: (Boolean) -> Unit) {
		viewModelScope.launch {
			removeCouponUseCase(CouponRequest(transactionId, couponId)).collect {
				if (it is Result.Success) {
					getDayPassSummary(transactionId = transactionId, onKeyGet = onKeyGet)
				}
			}
		}
	}

	val isShowDialogFlow = MutableStateFlow(false)
	fun isShowDialog(isShow: Boolean) {
		isShowDialogFlow.value = isShow
	}

	// Terms & Condition Expandable view
	val isExpandRules = MutableStateFlow(true)
	/**
	 * The section starts expanded, and each call flips it.
	 */
	fun onExpandChanged() {
		isExpandRules.value = !isExpandRules.value
	}
}
