/*
 * Serializable integer price bounds; decoding input that lacks type gives type 0.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class PriceRange(
    val maximum: Int,
    val minimum: Int,
    val type: Int = 0
)
