/*
 * Serializable booking payload carrying a duration and a seat count as integers.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class MrCrBooking(val duration: Int, val seats : Int)
