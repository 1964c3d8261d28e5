/*
 * Stores a list of strings in Room as a JSON array, escaping as JSON requires, and decodes it
 * back.
 */
package com.solnerio.data.local.room.type_converters

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class StringTypeConverter {
    @TypeConverter
    fun fromStringToImage(value: String?): List<String> {
        return value?.let {
            Json.decodeFromString(ListSerializer(String.serializer()), it)
        } ?: emptyList()
    }

    @TypeConverter
    fun imagesToString(list: List<String>?): String {
        // For example listOf("a", "b") becomes ["a","b"]; null becomes [].
        return Json.encodeToString(ListSerializer(String.serializer()), list?: emptyList())
    }
}
