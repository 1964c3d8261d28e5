/*
 * Serializable country entry with dial and ISO codes; every field is nullable, and mobile length
 * limits are strings, not numbers.
 */
package com.solnerio.data.pojo.response_model.corporate.suite

import kotlinx.serialization.Serializable

@Serializable
data class CountryCode(
    val countryName: String?,
    val dialCode: String?,
    val id: String?,
    val isoCode: String?,
    val maxMobileLength: String?,
    val minMobileLength: String?,
    val status: Int?
)
