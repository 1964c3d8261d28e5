/*
 * Serializable wrapper holding a start date as an unparsed string.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class MembershipStartDate(val startDate : String)
