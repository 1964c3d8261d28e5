/*
 * Serializable check-in response holding an id, membership name and nested Details, each nullable.
 */
package com.solnerio.data.pojo.response_model.corporate_membership

import kotlinx.serialization.Serializable

@Serializable
data class CorporateMLCheckInResponse(
    val details: Details?,
    val id: String?,
    val membershipName: String?
)
