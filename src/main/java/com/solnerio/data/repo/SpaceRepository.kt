/*
 * Declares reads for space details, similar, trendy and popular spaces, categories, offerings,
 * space lists and search, plus a visit query post. Most calls return a Flow of Result for callers
 * to collect. Three return a plain List instead, so those carry no Result wrapper.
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
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface SpaceRepository {
    suspend fun getSpaceDetails(spaceId: String): Flow<Result<SpaceDetailResponse>>
    /**
     * Takes a PagingDataRequest rather than a space id and returns the list directly.
     */
    suspend fun getSimilarSpaces(pagingDataRequest: PagingDataRequest): List<SimilarSpaceResponse>
    suspend fun getTrendySpace(request: TrendySpaceRequest): Flow<Result<List<TrendySpaceResponse>>>
    /**
     * Shares TrendySpaceRequest with getTrendySpace; only the response type differs.
     */
    suspend fun getPopularSpace(request: TrendySpaceRequest): Flow<Result<List<PopularSpaceResponse>>>
    suspend fun getSpaceCategory(): Flow<Result<SpaceCategoryResponse>>
    /**
     * type is a non-null String supplied by callers, and no allowed values are defined here.
     */
    suspend fun getOfferings(type: String): Flow<Result<List<OfferingResponse>>>
    suspend fun getSpaceList(spaceRequest: SpaceRequest): List<SpaceDataResponse>
    suspend fun postVisitQuery(spaceVisitQueryRequest: SpaceVisitQueryRequest): Flow<Result<SpaceVisitQueryResponse>>
    suspend fun getSpacesBySearch(spacesBySearchRequest: SpacesBySearchRequest): List<SpacesBySearchResponse>
}
