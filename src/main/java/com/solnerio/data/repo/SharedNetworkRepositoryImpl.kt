/*
 * Forwards each shared read and the purchase update to KtorApiInterface without change. Expression
 * bodies let each return type come from the network call, and that type must still satisfy the
 * interface's declared type. A null offersCategoryId passes through untouched.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.remote.KtorApiInterface

class SharedNetworkRepositoryImpl(private val network: KtorApiInterface) :
    SharedNetworkRepository {
    override suspend fun getCategories() = network.getCategories()
    override suspend fun getPurchaseUpdate(purchaseUpdateRequest: PurchaseUpdateRequest) =
        network.getPurchaseUpdate(purchaseUpdateRequest)

    override suspend fun getOffers(offersCategoryId: String?) =
        network.getOffers(offersCategoryId)

    override suspend fun getOfferCategories() =
        network.getOfferCategories()

    override suspend fun getAppVersionResponse() = network.getAppVersionResponse()
    override suspend fun getFlexBoardBanner() = network.getFlexBoardBanner()
}
