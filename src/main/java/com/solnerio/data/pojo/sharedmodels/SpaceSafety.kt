/*
 * Serializable record of one safety entry: icon, description, heading, id and the isBasicSafetyStd
 * flag.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class SpaceSafety(
    val blackIcon: String,
    val description: String,
    val heading: String,
    val id: String,
    val isBasicSafetyStd: Boolean
)
