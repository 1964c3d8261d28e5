/*
 * Holds one brands bundle as a serializable value. Only id and tax are non-null, so callers must
 * handle missing amounts, details, status and visit counts.
 */
package com.solnerio.data.local.room.entity

import com.solnerio.data.pojo.response_model.membership.brands_bundles.Details
import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class BrandsBundleEntity(
    val description: String?,
    val details: Details?,
    val graceAmount: Price?,
    val id: String,
    val membershipAmount: Price?,
    val status: Int?,
    val tnc: String?,
    val totalVisits: Int?,
    val typeId: Int?,
    val tax: Int
)
