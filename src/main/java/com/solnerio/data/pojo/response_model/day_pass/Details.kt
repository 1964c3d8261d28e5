/*
 * Wraps an optional PassDetails so kotlinx.serialization can decode the day pass response.
 */
package com.solnerio.data.pojo.response_model.day_pass

import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val passDetails: PassDetails?
)
