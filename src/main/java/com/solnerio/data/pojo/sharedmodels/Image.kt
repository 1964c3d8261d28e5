/*
 * Serializable model pairing optional image locations with an optional seatId.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val images: List<ImageItem>?,
    val seatId: String?
)
