/*
 * Serializable pair of a nullable count and a nullable list of CountryCode values.
 */
package com.solnerio.data.pojo.response_model.corporate.suite

import kotlinx.serialization.Serializable

@Serializable
data class CountryIdDTO(
    val count: Int?,
    val countryCodes: List<CountryCode>?
)
