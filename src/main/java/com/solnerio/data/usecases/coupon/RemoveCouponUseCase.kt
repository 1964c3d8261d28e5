/*
 * Removes a coupon by forwarding the request to the coupon repository's patch call, with Unit as
 * its result type.
 */
package com.solnerio.data.usecases.coupon

import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CouponRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class RemoveCouponUseCase(private val repository: CouponRepository) :
    BaseUseCase<CouponRequest, Unit>() {

    /**
     * Mirrors ApplyCouponUseCase with the same request type but calls the remove method instead.
     */
    override suspend fun getResult(params: CouponRequest): Flow<Result<Unit>> {
        return repository.patchRemoveCoupon(params)
    }

}
