/*
 * Declares Room queries over six tables: cached exploration, brand bundle, space list and space
 * detail rows, recent searches, and flex_ai_messages rows keyed by spaceId and prompt. The four
 * cache tables each get a read, an upsert keyed on the primary key and a delete of every row.
 * Reads returning Flow or PagingSource re-run when their table changes, while suspend reads return
 * one snapshot.
 */
package com.solnerio.data.local.room

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.solnerio.data.local.room.entity.BrandsBundleEntity
import com.solnerio.data.local.room.entity.FlexAIMessageEntity
import com.solnerio.data.local.room.entity.RecentSearchEntity
import com.solnerio.data.local.room.entity.SpaceDataEntity
import com.solnerio.data.local.room.entity.SpaceDetailEntity
import com.solnerio.data.local.room.entity.SpaceExplorationEntity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

@Dao
interface AppDao {
    // Exploration
    @Query("SELECT * FROM space_exploration")
    suspend fun getAllExploration(): List<SpaceExplorationEntity>

    /**
     * Inserts rows whose primary key is new and updates rows whose key already exists, so caching
     * the same items again does not duplicate them.
     */
    @Upsert
    suspend fun upsertAllExploration(list: List<SpaceExplorationEntity>)

    @Query("DELETE FROM space_exploration")
    suspend fun clearAllExploration()


    // Brand Bundle
    @Query("SELECT * FROM brands_bundle")
    suspend fun getBrandBundle(): List<BrandsBundleEntity>

    @Upsert
    suspend fun upsertAllBrandBundle(spaces: List<BrandsBundleEntity>)

    @Query("DELETE FROM brands_bundle")
    suspend fun clearAllBrandBundle()


    // Spaces
    @Query("SELECT * FROM spaces")
    fun spacePagingSource(): PagingSource<Int, SpaceDataEntity>

    @Upsert
    suspend fun upsertAllSpaces(spaces: List<SpaceDataEntity>)

    @Query("DELETE FROM spaces")
    suspend fun clearAllSpaces()


    // Space Detail
    @Query("SELECT * FROM space_detail WHERE spaceId = :spaceId")
    suspend fun getSpaceDetail(spaceId: String): List<SpaceDetailEntity>

    /**
     * Writes one detail row; reading it back by spaceId yields a list, which is empty when nothing
     * matches.
     */
    @Upsert
    suspend fun upsertSpace(space: SpaceDetailEntity)

    @Query("DELETE FROM space_detail")
    suspend fun clearAllSpaceDetail()


    // Recent Searches
    @Query("SELECT * FROM recent_search")
    fun getAllRecentSearch(): Flow<List<RecentSearchEntity>>

    /**
     * On a clash with a key or unique constraint, SQLite deletes the old row and inserts this one,
     * so saving the same search again replaces its stored values.
     */
    @Query("INSERT OR REPLACE INTO recent_search (spaceId, spaceName, imageUrl, amount, currency, precision) " +
            "VALUES (:spaceId, :spaceName, :imageUrl, :amount, :currency, :precision)")
    suspend fun upsertRecentSearch(
        spaceId: String,
        spaceName: String,
        imageUrl: String?,
        amount: Double?,
        currency: String?,
        precision: Int?
    )
    /**
     * Removes every recent search, after which the Flow from getAllRecentSearch emits an empty
     * list.
     */
    @Query("DELETE FROM recent_search")
    suspend fun deleteRecentSearchFromDb()



    // Flex AI Messages

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFlexAIMessage(flexAIMessage: FlexAIMessageEntity): Long

    // Updates the stored message with the given number; returns the number of updated rows
    @Query("UPDATE flex_ai_messages SET message = :message, messageDateTime = :messageDateTime WHERE msgNo = :msgNo")
    fun insertFlexAIMessageByPrompt(
        msgNo: Int,
        message: String?,
        messageDateTime: LocalDateTime = LocalDateTime.now()
    ): Int

    /**
     * Returns one space's messages oldest first, and emits a fresh list each time flex_ai_messages
     * changes.
     */
    @Query("SELECT * FROM flex_ai_messages WHERE spaceId = :spaceId ORDER BY createdAt ASC")
    fun getFlexAIMessages(spaceId: String): Flow<List<FlexAIMessageEntity>>
    /**
     * Only the first row is emitted, the oldest by createdAt, when several rows share a prompt;
     * emits null while no row has the prompt.
     */
    @Query("SELECT * FROM flex_ai_messages WHERE prompt = :prompt ORDER BY createdAt ASC")
    fun getFlexAIMessageByPrompt(prompt: String): Flow<FlexAIMessageEntity?>

    /**
     * Emits the newest message by createdAt across all spaces, or null while the table is empty.
     */
    @Query("SELECT * FROM flex_ai_messages ORDER BY createdAt DESC LIMIT 1")
    fun getLastFlexAIMsg(): Flow<FlexAIMessageEntity?>
}
