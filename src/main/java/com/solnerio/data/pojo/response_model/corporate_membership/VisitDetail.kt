/*
 * Serializable model holding a category with its remaining, total and concluded visit counts, each
 * of which may be null.
 */
package com.solnerio.data.pojo.response_model.corporate_membership

import kotlinx.serialization.Serializable

@Serializable
data class VisitDetail(
    val category: String?,
    val remainingVisits: Int?,
    val totalVisits: Int?,
    val concludedVisits: Int?
)
