/*
 * Holds a tour's space id, time, date and visitor id as nullable strings for kotlinx
 * serialization.
 */
package com.solnerio.data.pojo.response_model.guided_tour

import kotlinx.serialization.Serializable

@Serializable
data class NewTourDetail(
    val spaceId: String?,
    val time: String?,
    val tourDate: String?,
    val visitorId: String?
)
