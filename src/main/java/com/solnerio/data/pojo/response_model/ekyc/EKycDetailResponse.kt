/*
 * Serializable e-KYC detail payload; kycStatus, kycRejectionDetails and pancard may be null, while
 * the names, email and id must be present when decoding.
 */
package com.solnerio.data.pojo.response_model.ekyc

import kotlinx.serialization.Serializable

@Serializable
data class EKycDetailResponse(
    val email: String,
    val firstName: String,
    val id: String,
    val kycStatus: Int?,
    val kycRejectionDetails: KycRejectionDetails?,
    val lastName: String,
    val middleName: String,
    val pancard: Pancard?
)
