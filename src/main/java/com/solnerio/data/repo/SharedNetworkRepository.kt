/*
 * Declares app-wide calls not tied to one feature: categories, offers and offer categories, the
 * app version and the flex board banner, plus a purchase update. Each returns a Flow of Result.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.pojo.response_model.other.AppVersionResponse
import com.solnerio.data.pojo.response_model.other.CategoryResponse
import com.solnerio.data.pojo.response_model.other.FlexBoardBannerResponse
import com.solnerio.data.pojo.response_model.other.offers.OfferCategoriesResponse
import com.solnerio.data.pojo.response_model.other.offers.OfferResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface SharedNetworkRepository {
    suspend fun getCategories(): Flow<Result<List<CategoryResponse>>>
    /**
     * Takes a PurchaseUpdateRequest and returns Unit, so callers see only the outcome and no data.
     */
    suspend fun getPurchaseUpdate(purchaseUpdateRequest: PurchaseUpdateRequest): Flow<Result<Unit>>
    /**
     * offersCategoryId may be null and is passed on as given.
     */
    suspend fun getOffers(offersCategoryId: String?): Flow<Result<List<OfferResponse>>>
    suspend fun getOfferCategories(): Flow<Result<List<OfferCategoriesResponse>>>
    suspend fun getAppVersionResponse(): Flow<Result<AppVersionResponse>>
    suspend fun getFlexBoardBanner(): Flow<Result<FlexBoardBannerResponse>>
}
