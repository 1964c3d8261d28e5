/*
 * Rejection record nested in EKycDetailResponse; decoding needs all four string fields.
 */
package com.solnerio.data.pojo.response_model.ekyc

import kotlinx.serialization.Serializable

@Serializable
data class KycRejectionDetails(
    val description: String,
    val rejectedAt: String,
    val rejectedBy: String,
    val title: String
)
