/*
 * Stores a list of Amenity objects in Room as one JSON array string and reads it back.
 */
package com.solnerio.data.local.room.type_converters

import androidx.room.TypeConverter
import com.solnerio.data.pojo.response_model.space_detail.Amenity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class AmenityConverter {
    @TypeConverter
    fun fromStringToImage(value: String?): List<Amenity> {
        // A null column reads back as an empty list; malformed JSON or unknown keys make
        // decodeFromString throw.
        return value?.let {
            Json.decodeFromString(ListSerializer(Amenity.serializer()), it)
        } ?: emptyList()
    }

    @TypeConverter
    fun imagesToString(amenities: List<Amenity>?): String {
        return Json.encodeToString(ListSerializer(Amenity.serializer()), amenities ?: emptyList())
    }
}
