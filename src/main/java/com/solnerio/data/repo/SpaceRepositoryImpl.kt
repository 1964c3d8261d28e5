/*
 * Implements SpaceRepository by passing each call unchanged to the injected KtorApiInterface and
 * returning whatever the client gives back. It adds no caching, mapping or error handling of its
 * own, so any change in how spaces are fetched or parsed belongs in the client. Most methods
 * return a Flow of Result, while the three list-style lookups return a plain List.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.PagingDataRequest
import com.solnerio.data.pojo.request_model.SpaceRequest
import com.solnerio.data.pojo.request_model.SpaceVisitQueryRequest
import com.solnerio.data.pojo.request_model.SpacesBySearchRequest
import com.solnerio.data.pojo.request_model.TrendySpaceRequest
import com.solnerio.data.pojo.response_model.membership.visit.SpaceVisitQueryResponse
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse
import com.solnerio.data.pojo.response_model.space.OfferingResponse
import com.solnerio.data.pojo.response_model.space.SpaceCategoryResponse
import com.solnerio.data.pojo.response_model.space.SpaceDataResponse
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.response_model.space_search.SpacesBySearchResponse
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

/**
 * The client is the only field, and nothing is stored between calls.
 */
class SpaceRepositoryImpl(
    private val ktorApiInterface: KtorApiInterface
) : SpaceRepository {
    override suspend fun getTrendySpace(request: TrendySpaceRequest): Flow<Result<List<TrendySpaceResponse>>> {
        return ktorApiInterface.getTrendySpace(request)
    }

    /**
     * Popular spaces reuse TrendySpaceRequest as their query, so the same request type drives both
     * this call and getTrendySpace.
     */
    override suspend fun getPopularSpace(request: TrendySpaceRequest): Flow<Result<List<PopularSpaceResponse>>> {
        return ktorApiInterface.getPopularSpace(request)
    }

    /**
     * Returns the list directly rather than a Flow of Result, so no Result wrapper is added for
     * this call.
     */
    override suspend fun getSpaceList(spaceRequest: SpaceRequest): List<SpaceDataResponse> {
        return ktorApiInterface.getSpaceList(spaceRequest)
    }


    /**
     * The id goes to the client's getSpaceDetail exactly as given, and a blank value is not
     * checked here.
     */
    override suspend fun getSpaceDetails(spaceId: String): Flow<Result<SpaceDetailResponse>> {
        return ktorApiInterface.getSpaceDetail(spaceId)
    }

    /**
     * Like getSpaceList, this hands back a plain list; paging comes only from the fields of the
     * request.
     */
    override suspend fun getSimilarSpaces(pagingDataRequest: PagingDataRequest): List<SimilarSpaceResponse> {
        return ktorApiInterface.getSimilarSpaces(pagingDataRequest)
    }

    /**
     * The search request is not trimmed or validated here before it reaches the client.
     */
    override suspend fun getSpacesBySearch(spacesBySearchRequest: SpacesBySearchRequest): List<SpacesBySearchResponse> {
return ktorApiInterface.getSpacesBySearch(spacesBySearchRequest)
    }

    override suspend fun getSpaceCategory(): Flow<Result<SpaceCategoryResponse>> {
        return ktorApiInterface.getSpaceCategory()
    }

    /**
     * Posts a visit query for a space; the client's response Flow is returned untouched.
     */
    override suspend fun postVisitQuery(spaceVisitQueryRequest: SpaceVisitQueryRequest): Flow<Result<SpaceVisitQueryResponse>> {
        return ktorApiInterface.postVisitQuery(spaceVisitQueryRequest)
    }

    /**
     * type is passed through as a raw string with no check against known values.
     */
    override suspend fun getOfferings(type: String): Flow<Result<List<OfferingResponse>>> {
        return ktorApiInterface.getOfferings(type)
    }
}
