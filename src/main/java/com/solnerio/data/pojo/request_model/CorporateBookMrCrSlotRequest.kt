/*
 * Bundles employee and membership ids with a slot body; unlike that body, it is not marked
 * serializable.
 */
package com.solnerio.data.pojo.request_model

data class CorporateBookMrCrSlotRequest(val employeeId:String, val membershipId:String, val slotBody:CorporateBookMrCrSlot)
