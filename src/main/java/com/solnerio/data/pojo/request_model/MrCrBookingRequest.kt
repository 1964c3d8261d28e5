/*
 * Data class without @Serializable that pairs an id string with an MrCrBooking payload.
 */
package com.solnerio.data.pojo.request_model

data class MrCrBookingRequest(val id : String,val mrCrBooking: MrCrBooking)
