/*
 * Models a city from a location response; tierId alone has no default and can't be null, so
 * kotlinx.serialization requires it, while the other fields may be absent.
 */
package com.solnerio.data.pojo.response_model.location

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CityResponse(
    val id: String? = null,
    val name: String? = null,
    val state: State? = null,
    val stateId: String? = null,
    @SerializedName("tierId")
    val tierId: String,
    @SerializedName("tier")
    val tier: Tier? = null
)
