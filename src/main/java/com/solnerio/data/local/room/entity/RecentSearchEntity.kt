/*
 * Room row recording one recently searched space with its display name, image and price.
 */
package com.solnerio.data.local.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solnerio.data.pojo.sharedmodels.Price

/**
 * sNo defaults to 0, so Room assigns a fresh key on each insert, and repeated spaceIds become
 * separate rows.
 */
@Entity(tableName = "recentlySearchedSpace")
data class RecentSearchEntity(
    @PrimaryKey(autoGenerate = true) val sNo: Int = 0,
    val spaceId: String,
    val spaceName: String,
    val imageUrl: String?,
    val price: Price?
)
