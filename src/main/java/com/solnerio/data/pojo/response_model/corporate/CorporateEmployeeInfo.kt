/*
 * Serializable record of one corporate employee with nested corporate data; every field is
 * nullable, so JSON null values decode without error.
 */
package com.solnerio.data.pojo.response_model.corporate

import kotlinx.serialization.Serializable

@Serializable
data class CorporateEmployeeInfo (
    val corporateData: CorporateData?,
    val corporateId: String?,
    val email: String?,
    val firstName: String?,
    val id: String?,
    val lastName: String?,
    val middleName: String?,
    val mobile: String?
)
