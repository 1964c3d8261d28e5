/*
 * Searches for a single coupon matching the request through the coupon repository. It yields one
 * CouponDTO rather than a list.
 */
package com.solnerio.data.usecases.coupon

import com.solnerio.data.pojo.request_model.SearchCouponRequest
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.CouponRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class SearchCouponRequestUseCase(private val repository: CouponRepository) :
    BaseUseCase<SearchCouponRequest, CouponDTO>() {

    /**
     * No result shaping happens here, so how a missing coupon is reported is up to the
     * repository's Result.
     */
    override suspend fun getResult(params: SearchCouponRequest): Flow<Result<CouponDTO>> {
        return repository.searchCoupon(params)
    }

}
