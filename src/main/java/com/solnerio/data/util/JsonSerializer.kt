/*
 * Encodes and decodes with the default kotlinx Json instance. Reified T selects the serializer
 * from the call site's type. Decoding malformed or mismatched JSON throws.
 */
package com.solnerio.data.util

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class JsonSerializer {
    companion object {
        inline fun <reified T> encodeValueIntoJson(t: T): String {
            return Json.encodeToString<T>(t)
        }

        inline fun <reified T> decodeValueFromJson(json: String): T {
            return Json.decodeFromString<T>(json)
        }
    }
}
