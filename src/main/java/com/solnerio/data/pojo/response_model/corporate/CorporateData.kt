/*
 * Serializable corporate contact record; id is required, while company, name parts, email and
 * mobile may be null.
 */
package com.solnerio.data.pojo.response_model.corporate

import kotlinx.serialization.Serializable

@Serializable
data class CorporateData(
    val companyName: String?,
    val email: String?,
    val firstName: String?,
    val id: String,
    val lastName: String?,
    val middleName: String?,
    val mobile: String?
)
