/*
 * Declares the coupon contract: listing coupons, searching for one, and applying or removing a
 * coupon, each returning a Flow of Result.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.request_model.GetCouponRequest
import com.solnerio.data.pojo.request_model.SearchCouponRequest
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface CouponRepository {
    suspend fun getCoupons(getCouponRequest: GetCouponRequest): Flow<Result<List<CouponDTO>>>
    suspend fun searchCoupon(searchCouponRequest: SearchCouponRequest): Flow<Result<CouponDTO>>
    /**
     * Apply and remove share the CouponRequest type and both yield Unit, so success carries no
     * updated coupon data.
     */
    suspend fun patchApplyCoupon(couponRequest: CouponRequest): Flow<Result<Unit>>
    suspend fun patchRemoveCoupon(couponRequest: CouponRequest): Flow<Result<Unit>>

}
