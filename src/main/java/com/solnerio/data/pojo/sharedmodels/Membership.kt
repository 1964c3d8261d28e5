/*
 * Serializable membership record with nullable duration, seat id and two Price amounts.
 */
package com.solnerio.data.pojo.sharedmodels

import kotlinx.serialization.Serializable

@Serializable
data class Membership (
    val duration : String?,
    val graceAmount : Price?,
    val membershipAmount : Price?,
    val seatId : String?
)
