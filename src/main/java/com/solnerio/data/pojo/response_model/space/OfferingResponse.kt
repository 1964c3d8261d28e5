/*
 * Holds one offering record decoded from JSON by property name.
 */
package com.solnerio.data.pojo.response_model.space

import kotlinx.serialization.Serializable

/**
 * With no defaults or nullable types, any missing or null key makes decoding fail.
 */
@Serializable
data class OfferingResponse(
    val category: List<String>,
    val description: String,
    val id: String,
    val name: String,
    val offeringImage: String,
    val offeringName: String,
    val redirectionLink: String,
    val seatId: String,
    val startingFrom: String,
    val status: Int
)
