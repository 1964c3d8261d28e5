/*
 * Serializable offer with a required id and name, grouping a list of MembershipOfferItem entries.
 */
package com.solnerio.data.pojo.response_model.membership

import kotlinx.serialization.Serializable

@Serializable
data class MembershipOffer(
    val id: String,
    val memberships: List<MembershipOfferItem>,
    val name: String
)
