/*
 * Serializable model pairing a nullable Area with a required areaId and a count.
 */
package com.solnerio.data.pojo.response_model.space

import kotlinx.serialization.Serializable

@Serializable
data class AreaInfo(
    val area: Area?,
    val areaId: String,
    val count: Int
)
