/*
 * Holds a non-null id and transaction id; Gson and kotlinx serialization both map them to the keys
 * id and transactionId.
 */
package com.solnerio.data.pojo.request_model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MrCrRequestDTO(

    @SerializedName("id")
    val id: String,

    @SerializedName("transactionId")
    val transactionId: String,

)
