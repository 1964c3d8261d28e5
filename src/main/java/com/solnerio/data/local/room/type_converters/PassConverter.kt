/*
 * Keeps a list of Pass objects in one Room column as a JSON array string.
 */
package com.solnerio.data.local.room.type_converters

import androidx.room.TypeConverter
import com.solnerio.data.pojo.sharedmodels.Pass
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class PassConverter {
    @TypeConverter
    fun fromStringToImage(value: String?): List<Pass> {
        // The default Json instance rejects keys not in Pass, so stored text with extra fields
        // throws on read.
        return value?.let {
            Json.decodeFromString(ListSerializer(Pass.serializer()), it)
        } ?: emptyList()
    }

    @TypeConverter
    fun imagesToString(passes: List<Pass>?): String {
        return Json.encodeToString(ListSerializer(Pass.serializer()), passes ?: emptyList())
    }
}
