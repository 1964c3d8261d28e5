/*
 * Holder without @Serializable that pairs a membership id with its serializable start-date body.
 */
package com.solnerio.data.pojo.request_model

class MembershipStartDateRequest(val membershipId: String, val membershipStartDate: MembershipStartDate)
