/*
 * Implements AppDataBaseRepository on a single AppDatabase and sends every call to its appDao.
 * Only upsertAllSpaces adds logic: it maps network space responses to entities and wraps its clear
 * and its write in a Room transaction. The rest are direct delegations, so two separate calls are
 * never atomic together.
 */
package com.solnerio.data.repo.room

import androidx.room.withTransaction
import com.solnerio.data.local.room.AppDatabase
import com.solnerio.data.local.room.entity.BrandsBundleEntity
import com.solnerio.data.local.room.entity.FlexAIMessageEntity
import com.solnerio.data.local.room.entity.SpaceDetailEntity
import com.solnerio.data.local.room.entity.SpaceExplorationEntity
import com.solnerio.data.local.room.mapper.toSpaceDataEntity
import com.solnerio.data.pojo.response_model.space.SpaceDataResponse

class AppDataBaseRepositoryImpl(private val appDatabase: AppDatabase) : AppDataBaseRepository {
    override suspend fun upsertAllSpaces(isRefresh: Boolean, spaceList: List<SpaceDataResponse>) {
        // withTransaction keeps the clear and the upsert together. Observers of the space table do
        // not see it empty mid-refresh, and if anything inside throws, the clear is rolled back
        // too.
        appDatabase.withTransaction {
            if (isRefresh) {
                appDatabase.appDao().clearAllSpaces()
            }
            // Mapping runs inside the transaction. If toSpaceDataEntity fails on, say, the fifth
            // of 20 responses, the table keeps its earlier contents even on a refresh.
            appDatabase.appDao().upsertAllSpaces(spaceList.map { it.toSpaceDataEntity() })
        }
    }

    override fun spacePagingSource() = appDatabase.appDao().spacePagingSource()

    override suspend fun clearAllSpaces() = appDatabase.appDao().clearAllSpaces()

    override suspend fun upsertAllBrandBundle(brandBundles: List<BrandsBundleEntity>) =
        appDatabase.appDao().upsertAllBrandBundle(brandBundles)

    override suspend fun getBrandBundle() = appDatabase.appDao().getBrandBundle()

    /**
     * Clearing and refilling bundles takes two calls with no shared transaction, so a reader
     * between them can see an empty table.
     */
    override suspend fun clearAllBrandBundle() = appDatabase.appDao().clearAllBrandBundle()

    override suspend fun upsertSpace(space: SpaceDetailEntity) =
        appDatabase.appDao().upsertSpace(space)

    override suspend fun getSpaceDetail(spaceId: String) =
        appDatabase.appDao().getSpaceDetail(spaceId)

    override suspend fun clearAllSpaceDetail() = appDatabase.appDao().clearAllSpaceDetail()

    override suspend fun upsertAllExploration(list: List<SpaceExplorationEntity>) =
        appDatabase.appDao().upsertAllExploration(list)

    override suspend fun getAllExploration() = appDatabase.appDao().getAllExploration()

    override suspend fun clearAllExploration() = appDatabase.appDao().clearAllExploration()

    override suspend fun upsertRecentSearch(
        spaceId: String,
        spaceName: String,
        imageUrl: String?,
        amount: Double?,
        currency: String?,
        precision: Int?
    ) = appDatabase.appDao()
        .upsertRecentSearch(spaceId, spaceName, imageUrl, amount, currency, precision)

    override suspend fun deleteRecentSearchFromDb() =
        appDatabase.appDao().deleteRecentSearchFromDb()

    override fun getAllRecentSearch() = appDatabase.appDao().getAllRecentSearch()

    override fun getFlexAIMessageByPrompt(prompt: String) =
        appDatabase.appDao().getFlexAIMessageByPrompt(prompt)

    /**
     * Runs synchronously on the calling thread, because the override is not suspend.
     */
    override fun insertFlexAIMessageByPrompt(msgNo: Int, message: String?) =
        appDatabase.appDao().insertFlexAIMessageByPrompt(msgNo, message)

    override fun insertFlexAIMessage(flexAIMessage: FlexAIMessageEntity) =
        appDatabase.appDao().insertFlexAIMessage(flexAIMessage)

    override fun getFlexAIMessages(spaceId: String) =
        appDatabase.appDao().getFlexAIMessages(spaceId)

    override fun getLastFlexAIMsg() = appDatabase.appDao().getLastFlexAIMsg()
}
