/*
 * Seat descriptor whose nullable fields Gson maps to JSON keys of the same names.
 */
package com.solnerio.data.pojo.sharedmodels

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Also kotlinx-serializable; every field except description is a var and can be reassigned after
 * construction.
 */
@Serializable
data class SeatDetails(
    @SerializedName("id")
    var id: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("name")
    var name: String?,

    @SerializedName("icon")
    var icon: String?,

    @SerializedName("blackIcon")
    var blackIcon: String?,
)
