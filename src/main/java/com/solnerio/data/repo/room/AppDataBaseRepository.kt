/*
 * Declares the local Room-backed store for spaces, brand bundles, space details, explorations,
 * recent searches and FlexAI chat messages. Suspend members do one-shot reads and writes. The Flow
 * and PagingSource members give results the caller observes or pages through.
 */
package com.solnerio.data.repo.room

import androidx.paging.PagingSource
import com.solnerio.data.local.room.entity.BrandsBundleEntity
import com.solnerio.data.local.room.entity.FlexAIMessageEntity
import com.solnerio.data.local.room.entity.RecentSearchEntity
import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.local.room.entity.SpaceDetailEntity
import com.solnerio.data.local.room.entity.SpaceExplorationEntity
import com.solnerio.data.pojo.response_model.space.SpaceDataResponse
import kotlinx.coroutines.flow.Flow

interface AppDataBaseRepository {
    /**
     * When isRefresh is true, the existing spaces are wiped before spaceList is written, within
     * one transaction, so a refresh replaces the table rather than adding to it.
     */
    suspend fun upsertAllSpaces(isRefresh: Boolean, spaceList: List<SpaceDataResponse>)
    fun spacePagingSource(): PagingSource<Int, SpaceDataEntity>
    suspend fun clearAllSpaces()

    suspend fun upsertAllBrandBundle(brandBundles: List<BrandsBundleEntity>)
    suspend fun getBrandBundle(): List<BrandsBundleEntity>
    suspend fun clearAllBrandBundle()

    suspend fun upsertSpace(space: SpaceDetailEntity)

    suspend fun getSpaceDetail(spaceId: String): List<SpaceDetailEntity>
    suspend fun clearAllSpaceDetail()
    suspend fun upsertAllExploration(list: List<SpaceExplorationEntity>)
    suspend fun getAllExploration(): List<SpaceExplorationEntity>
    suspend fun clearAllExploration()
    suspend fun upsertRecentSearch(
        spaceId: String, spaceName: String, imageUrl: String?, amount: Double?,
        currency: String?, precision: Int?
    )

    suspend fun deleteRecentSearchFromDb()
    fun getAllRecentSearch(): Flow<List<RecentSearchEntity>>
    fun getFlexAIMessageByPrompt(prompt: String): Flow<FlexAIMessageEntity?>
    /**
     * These two inserts are not suspend, unlike the other writes, so they run on the calling
     * thread and the caller has to choose a background one.
     */
    fun insertFlexAIMessageByPrompt(msgNo: Int, message: String?): Int
    fun insertFlexAIMessage(flexAIMessage: FlexAIMessageEntity): Long
    fun getFlexAIMessages(spaceId: String): Flow<List<FlexAIMessageEntity>>
    fun getLastFlexAIMsg(): Flow<FlexAIMessageEntity?>
}
