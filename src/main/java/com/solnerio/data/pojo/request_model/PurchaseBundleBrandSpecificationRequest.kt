/*
 * Serializable request carrying a required membership name and Details that may be null.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseBundleBrandSpecificationRequest(
    val membershipName: String,
    val details: Details?
)
