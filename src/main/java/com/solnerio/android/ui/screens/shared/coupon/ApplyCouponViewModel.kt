/*
 * Drives the coupon screen: it fetches the coupon list into a state flow, tracks the typed code,
 * applies a chosen coupon and resolves a typed code to a coupon id. All requests run in
 * viewModelScope, and their collectors end when the view model is cleared. Applying and searching
 * report back through callbacks and toasts rather than through state, so the caller decides what
 * happens on success. couponCode is held here, but the search takes its code as an argument
 * instead of reading it.
 */
package com.solnerio.android.ui.screens.shared.coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.request_model.GetCouponRequest
import com.solnerio.data.pojo.request_model.SearchCouponRequest
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.coupon.GetCouponUseCase
import com.solnerio.data.usecases.coupon.SearchCouponRequestUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale

class ApplyCouponViewModel(
    private val getCouponUseCase: GetCouponUseCase,
    private val applyCouponUseCase: ApplyCouponUseCase,
    private val searchCouponRequestUseCase: SearchCouponRequestUseCase
) : ViewModel() {
    private val _getCouponFlow: MutableStateFlow<Result<List<CouponDTO>>> =
        MutableStateFlow(Result.Loading())
    val getCouponFlow: StateFlow<Result<List<CouponDTO>>> = _getCouponFlow.asStateFlow()


    /**
     * Null means no apply attempt is recorded, and applyCoupon checks this value before it sends a
     * request.
     */
    private val _couponStatusFlow: MutableStateFlow<Result<Unit>?> =
        MutableStateFlow(null)
    val couponStatusFlow: StateFlow<Result<Unit>?> = _couponStatusFlow.asStateFlow()

    /**
     * Holds the text field's value and is written through onCouponChanged.
     */
    val couponCode = MutableStateFlow("")

    fun onCouponChanged(couponId: String) {
        couponCode.value = couponId
    }

    fun getCoupons(couponRequest: GetCouponRequest) {
        viewModelScope.launch {
            getCouponUseCase.invoke(couponRequest).collect {
                _getCouponFlow.value = it
            }
        }
    }

    fun applyCoupon(
        id: String,
        couponId: String,
        onCouponApplied: () -> Unit
    ) {
        viewModelScope.launch {
            // Only proceed when no status is set yet or a request is still loading
            if (_couponStatusFlow.value != null && _couponStatusFlow.value !is Result.Loading) {
                return@launch
            }
            applyCouponUseCase.invoke(
                CouponRequest(
                    id = id,
                    couponId = couponId
                )
            ).collect {
                _couponStatusFlow.value
                // onCouponApplied runs once for each Success emission, on the main dispatcher that
                // viewModelScope uses.
                if (it is Result.Success) {
                    onCouponApplied()
                }
                if (it is Result.Error) {
                    Helper.showToast(it.errorResponse.error.message)
                }
            }
        }
    }

    fun searchCouponCode(
        couponCode: String,
        couponRequest: GetCouponRequest,
        onCouponMatched: (String) -> Unit
    ) {
        // Codes shorter than three characters are rejected before any request is made, so "AB"
        // only shows a toast.
        if (couponCode.length < 3) {
            Helper.showToast("Coupon Code is not Valid")
            return
        }
        viewModelScope.launch {
            // The code is upper-cased with Locale.ROOT, so "save10" is sent as "SAVE10" whatever
            // the device locale is.
            searchCouponRequestUseCase.invoke(
                SearchCouponRequest(
                    couponCode = couponCode.uppercase(Locale.ROOT),
                    couponRequest = couponRequest
                )
            ).collectLatest {
                if (it is Result.Success) {
                    // A success with a null body or a null id matches nothing, and the callback is
                    // skipped.
                    it.body?.id?.let { couponId ->
                        onCouponMatched(couponId)
                    }
                }
                if (it is Result.Error) {
                    Helper.showToast(it.errorResponse.error.message)
                }
            }
        }
    }

}
