/*
 * Serializable data holder of four nullable strings for a membership's ID, name, type and type ID;
 * each may be null.
 */
package com.solnerio.data.pojo.response_model.booking.personal

import kotlinx.serialization.Serializable

@Serializable
data class MembershipDetails(
    val membershipId: String?,
    val membershipName: String?,
    val membershipType: String?,
    val membershipTypeId: String?
)
