/*
 * Serializable tour detail; every field is nullable, so each may decode as null.
 */
package com.solnerio.data.pojo.response_model.guided_tour

import kotlinx.serialization.Serializable

@Serializable
data class Detail(
    val space: Space?,
    val spaceId: String?,
    val time: String?,
    val tourDate: String?,
    val visitorId: String?
)
