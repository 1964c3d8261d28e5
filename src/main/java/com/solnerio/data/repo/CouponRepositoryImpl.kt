/*
 * Implements the coupon contract by delegating every call, with its argument unchanged, to
 * KtorApiInterface and returning that Flow directly.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.request_model.GetCouponRequest
import com.solnerio.data.pojo.request_model.SearchCouponRequest
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class CouponRepositoryImpl(private val network: KtorApiInterface):CouponRepository {

    override suspend fun getCoupons(getCouponRequest: GetCouponRequest): Flow<Result<List<CouponDTO>>> =
        network.getCoupons(getCouponRequest)

    override suspend fun patchApplyCoupon(couponRequest: CouponRequest): Flow<Result<Unit>> =
        network.patchApplyCoupon(couponRequest)

    override suspend fun patchRemoveCoupon(couponRequest: CouponRequest): Flow<Result<Unit>> =
        network.patchRemoveCoupon(couponRequest)

    /**
     * The search yields a single CouponDTO rather than a list. Nothing here handles a search that
     * matches nothing, so that outcome comes from the network layer.
     */
    override suspend fun searchCoupon(searchCouponRequest: SearchCouponRequest): Flow<Result<CouponDTO>> =
        network.searchCoupon(searchCouponRequest)
}
