/*
 * Serializable holder for a count and a nullable list of possibly null industry types; neither
 * value has a default.
 */
package com.solnerio.data.pojo.response_model.corporate.suite

import kotlinx.serialization.Serializable

@Serializable
data class CorporateIndustryTypeDTO(
    val count: Int?,
    val industryTypes: List<IndustryType?>?
)
