/*
 * Carries a postal address to and from JSON through kotlinx.serialization, with keys identical to
 * the property names.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a JSON null for any key decodes without error.
 */
@Serializable
data class Address(
    @SerialName("city") val city: String?,
    @SerialName("fullAddress") val fullAddress: String?,
    @SerialName("l1") val l1: String?,
    @SerialName("l2") val l2: String?,
    @SerialName("landMark") val landMark: String?,
    @SerialName("pincode") val pincode: String?,
    @SerialName("state") val state: String?
)
