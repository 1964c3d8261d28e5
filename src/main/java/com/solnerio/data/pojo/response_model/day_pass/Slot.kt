/*
 * Holds one day-pass slot decoded by kotlinx.serialization from JSON keys available, date and
 * price.
 */
package com.solnerio.data.pojo.response_model.day_pass

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The date stays a raw String, unparsed.
 */
@Serializable
data class Slot(
    @SerialName("available") val available: Int,
    @SerialName("date") val date: String,
    @SerialName("price") val price: Price,
)
