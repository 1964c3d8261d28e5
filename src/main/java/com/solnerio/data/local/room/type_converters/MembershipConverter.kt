/*
 * Round-trips a list of Membership objects through a JSON array string so Room can keep it in one
 * column.
 */
package com.solnerio.data.local.room.type_converters

import androidx.room.TypeConverter
import com.solnerio.data.pojo.sharedmodels.Membership
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class MembershipConverter {
    @TypeConverter
    fun fromStringToImage(value: String?): List<Membership> {
        // Null reads as an empty list; text that isn't a valid Membership array makes the decode
        // throw.
        return value?.let {
            Json.decodeFromString(ListSerializer(Membership.serializer()), it)
        } ?: emptyList()
    }

    @TypeConverter
    fun imagesToString(memberships: List<Membership>?): String {
        return Json.encodeToString(ListSerializer(Membership.serializer()), memberships ?: emptyList())
    }
}
