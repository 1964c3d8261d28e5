/*
 * Serves city and popular-area lookups by handing each call straight to the injected
 * KtorApiInterface, with no caching, mapping or error handling of its own.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.PopularAreaRequest
import com.solnerio.data.remote.KtorApiInterface

class LocationRepositoryImpl(private val ktorApiInterface: KtorApiInterface) : LocationRepository {
    override suspend fun getCitiesResponse() = ktorApiInterface.getCitiesResponse()

    override suspend fun getPoplarAreas(request: PopularAreaRequest) =
        ktorApiInterface.getPoplarAreas(request)
}
