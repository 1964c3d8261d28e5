/*
 * Describes one space offering as a spaceExploration table row and as a kotlinx-serializable
 * object, so one class serves both storage and decoding.
 */
package com.solnerio.data.local.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * id is the primary key, so at most one row per id. The List category column needs a Room type
 * converter. The three offering fields default to null when absent.
 */
@Entity(tableName = "spaceExploration")
@Serializable
data class SpaceExplorationEntity(
    @ColumnInfo(name = "description") val description: String,
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "seatId") val seatId: String?,
    @ColumnInfo(name = "status") val status: Int,
    @ColumnInfo(name = "category") val category: List<String>,
    @ColumnInfo(name = "offeringName") val offeringName: String? = null,
    @ColumnInfo(name = "redirectionLink") val redirectionLink: String? = null,
    @ColumnInfo(name = "offeringImage") val offeringImage: String? = null,
)
