/*
 * Pairs a space ID with one MrCrVisit record in a single request.
 */
package com.solnerio.data.pojo.request_model

data class MrCrVisitRequest(
    val spaceId: String,
    val mrCrVisit: MrCrVisit
)
