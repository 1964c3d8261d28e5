/*
 * Fetches a list of coupons for the given request from the coupon repository and returns its flow
 * of wrapped lists without change.
 */
package com.solnerio.data.usecases.coupon

import com.solnerio.data.pojo.request_model.GetCouponRequest
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CouponRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetCouponUseCase(private val repository: CouponRepository) :
    BaseUseCase<GetCouponRequest, List<CouponDTO>>() {

    /**
     * If the repository emits an empty list, it passes straight through to the caller.
     */
    override suspend fun getResult(params: GetCouponRequest): Flow<Result<List<CouponDTO>>> {
        return repository.getCoupons(params)
    }

}
