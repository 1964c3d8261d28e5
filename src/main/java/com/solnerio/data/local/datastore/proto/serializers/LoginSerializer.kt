/*
 * Encodes LoginResponse as UTF-8 JSON with the default Json settings, matching the
 * Serializer<LoginResponse> that LoginResponseDataStoreImpl accepts.
 */
package com.solnerio.data.local.datastore.proto.serializers

import androidx.datastore.core.Serializer
import com.solnerio.data.pojo.response_model.login.LoginResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object LoginSerializer : Serializer<LoginResponse> {
    /**
     * This is a getter, so each access builds a new, empty LoginResponse.
     */
    override val defaultValue: LoginResponse
        get() = LoginResponse()

    override suspend fun readFrom(input: InputStream): LoginResponse {
        return try {
            Json.decodeFromString(LoginResponse.serializer(),
                input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            e.printStackTrace()
            // Undecodable content becomes an empty LoginResponse. IOException passes through, and
            // readLoginInfo is where a read failure turns into an empty login.
            defaultValue
        }
    }

    override suspend fun writeTo(t: LoginResponse, output: OutputStream) {
        withContext(Dispatchers.IO) {
            output.write(
                Json.encodeToString(LoginResponse.serializer(), t).encodeToByteArray()
            )
        }
    }
}
