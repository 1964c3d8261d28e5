/*
 * Converts a list of SpaceSafety objects to a JSON array string for Room and back.
 */
package com.solnerio.data.local.room.type_converters

import androidx.room.TypeConverter
import com.solnerio.data.pojo.sharedmodels.SpaceSafety
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class SpaceSafetyConverter {
    @TypeConverter
    fun fromStringToImage(value: String?): List<SpaceSafety> {
        // A null column gives an empty list instead of null, so readers never see a null list from
        // this converter.
        return value?.let {
            Json.decodeFromString(ListSerializer(SpaceSafety.serializer()), it)
        } ?: emptyList()
    }

    @TypeConverter
    fun imagesToString(spaceSafeties: List<SpaceSafety>?): String {
        return Json.encodeToString(ListSerializer(SpaceSafety.serializer()), spaceSafeties ?: emptyList())
    }
}
