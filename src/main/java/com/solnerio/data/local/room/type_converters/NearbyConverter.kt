/*
 * Serializes a list of Nearby entries to a JSON array string for Room and back.
 */
package com.solnerio.data.local.room.type_converters

import androidx.room.TypeConverter
import com.solnerio.data.pojo.response_model.space_detail.Nearby
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class NearbyConverter {
    @TypeConverter
    fun fromStringToImage(value: String?): List<Nearby> {
        return value?.let {
            Json.decodeFromString(ListSerializer(Nearby.serializer()), it)
        } ?: emptyList()
    }

    @TypeConverter
    fun imagesToString(nearby: List<Nearby>?): String {
        // Null and empty lists are both written as [], so the two can't be told apart after
        // storage.
        return Json.encodeToString(ListSerializer(Nearby.serializer()), nearby ?: emptyList())
    }
}
