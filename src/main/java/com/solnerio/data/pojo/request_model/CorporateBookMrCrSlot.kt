/*
 * Serializable slot-booking body: space, pass, visit date and time range, all as strings.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class CorporateBookMrCrSlot(val endTime:String, val passId:String, val spaceId:String, val startTime:String, val visitDate:String)
