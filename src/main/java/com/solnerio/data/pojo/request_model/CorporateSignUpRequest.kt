/*
 * Gathers sign-up fields as strings; only the three name parts may be null, and totalEmployees is
 * text rather than a number.
 */
package com.solnerio.data.pojo.request_model

data class CorporateSignUpRequest(
    val companyName: String,
    val countryId: String,
    val email: String,
    val firstName: String?,
    val industryTypeId: String,
    val lastName: String?,
    val middleName: String?,
    val mobile: String,
    val totalEmployees: String
)
