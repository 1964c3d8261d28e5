/*
 * Stores LocalDateTime in Room as ISO local date-time text; parse reads the same format back.
 */
package com.solnerio.data.local.room.type_converters

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeConverter {
    @TypeConverter
    fun fromStringToLocalDateTime(value: String?): LocalDateTime {
        // A null column yields the current time at read, so the value changes between reads.
        return value?.let {
            LocalDateTime.parse(it)
        } ?: LocalDateTime.now()
    }

    @TypeConverter
    fun imagesToString(localDateTime: LocalDateTime): String {
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
}
