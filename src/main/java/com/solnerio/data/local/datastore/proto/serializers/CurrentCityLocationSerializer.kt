/*
 * Converts CurrentCityLocationData to UTF-8 JSON bytes and back for a DataStore, using the default
 * Json settings. DataStore calls readFrom when it loads the file and writeTo when it saves an
 * update.
 */
package com.solnerio.data.local.datastore.proto.serializers

import androidx.datastore.core.Serializer
import com.solnerio.data.pojo.response_model.datastore.CurrentCityLocationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object CurrentCityLocationSerializer : Serializer<CurrentCityLocationData> {
    override val defaultValue: CurrentCityLocationData
        get() = CurrentCityLocationData()

    override suspend fun readFrom(input: InputStream): CurrentCityLocationData {
        return try {
            // Reads the whole stream into memory and decodes it as UTF-8. The default Json
            // settings reject unknown keys by throwing SerializationException.
            Json.decodeFromString(CurrentCityLocationData.serializer(),
                input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            e.printStackTrace()
            // Content that cannot be decoded comes back as an empty CurrentCityLocationData, so a
            // corrupt file reads as defaults. IOException is not caught here.
            defaultValue
        }
    }

    override suspend fun writeTo(t: CurrentCityLocationData, output: OutputStream) {
        // Encoding and the blocking write both run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            output.write(
                Json.encodeToString(CurrentCityLocationData.serializer(), t).encodeToByteArray()
            )
        }
    }
}
