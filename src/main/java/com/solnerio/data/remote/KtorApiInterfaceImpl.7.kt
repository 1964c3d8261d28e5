package com.solnerio.data.remote

import com.solnerio.data.pojo.response_model.membership.MembershipOffer
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class KtorApiInterfaceImpl(
    val httpClient: HttpClient
){

    //================================================================
    //Space Membership Offers
    //================================================================

    fun getSpaceMembershipOffer(spaceId: String): Flow<Result<List<MembershipOffer>>> = flow {
        // The flow is cold, so every collection sends a new request and emits Loading again.
        emitSpaceMembershipOffers(this@KtorApiInterfaceImpl, spaceId)
    }



}
