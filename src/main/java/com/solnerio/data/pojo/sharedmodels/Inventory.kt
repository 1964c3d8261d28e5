/*
 * Serializable model pairing a nullable total count with a required updatedAt string.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class Inventory(
    val total: Int?,
    val updatedAt: String
)
