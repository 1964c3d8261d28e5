/*
 * Serializable coordinate pair where a missing lat or lng decodes as 0.0, while an explicit null
 * stays null.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val lat: Double? = 0.0,
    val lng: Double? = 0.0
)
