/*
 * Applies a coupon by forwarding the request to the coupon repository's patch call. The Unit
 * result type carries no data back.
 */
package com.solnerio.data.usecases.coupon

import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CouponRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class ApplyCouponUseCase(private val repository: CouponRepository) :
    BaseUseCase<CouponRequest, Unit>() {

    /**
     * Uses the same CouponRequest as RemoveCouponUseCase, and only the repository method differs.
     */
    override suspend fun getResult(params: CouponRequest): Flow<Result<Unit>> {
        return repository.patchApplyCoupon(params)
    }

}
