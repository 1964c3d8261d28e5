/*
 * Holds one membership entry decoded by kotlinx.serialization; each field may be JSON null, but
 * none has a default, so each key must appear.
 */
package com.solnerio.data.pojo.response_model.similar_space

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable()
data class Membership(
    val duration: String?,
    val graceAmount: Price?,
    val isAllowedAddonHrs: Boolean?,
    val isMultiSeater: Boolean?,
    val membershipAmount: Price?,
    val membershipId: String?,
    val seatId: String?,
    val seatsInUnit: Int?,
    val status: Int?
)
