/*
 * Holds a user profile decoded with kotlinx.serialization: name, contact, image and KYC fields,
 * plus corporate, employee and GST details, in one immutable data class.
 */
package com.solnerio.data.pojo.response_model.corporate

import com.solnerio.data.pojo.sharedmodels.GstDetails
import com.solnerio.data.pojo.sharedmodels.ImageSecond
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so by default each key must be present when decoding; the
 * nullable ones also accept an explicit null.
 */
@Serializable
data class UserProfileResponse(
    val corporateDetails: List<CorporateDetail>,
    val corporateEmployeeInfo: CorporateEmployeeInfo,
    val email: String,
    val firstName: String,
    val gstDetails: List<GstDetails>,
    val id: String,
    val image: ImageSecond?,
    val kycStatus: Int?,
    val lastName: String?,
    val middleName: String?,
    val mobile: String
)
