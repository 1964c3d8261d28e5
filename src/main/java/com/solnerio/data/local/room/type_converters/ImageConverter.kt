/*
 * Converts a list of Image objects to and from a JSON array string for a single Room column.
 */
package com.solnerio.data.local.room.type_converters

import androidx.room.TypeConverter
import com.solnerio.data.pojo.sharedmodels.Image
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class ImageConverter {
    @TypeConverter
    fun fromStringToImage(value: String?): List<Image> {
        return value?.let {
            Json.decodeFromString(ListSerializer(Image.serializer()), it)
        } ?: emptyList()
    }

    @TypeConverter
    fun imagesToString(images: List<Image>?): String {
        // A null list is written as [], which reads back as an empty list, not null.
        return Json.encodeToString(ListSerializer(Image.serializer()), images ?: emptyList())
    }
}
