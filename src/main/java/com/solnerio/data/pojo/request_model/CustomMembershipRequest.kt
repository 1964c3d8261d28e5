/*
 * Request pairing a nullable type string with a nested brand-specification purchase request.
 */
package com.solnerio.data.pojo.request_model

data class CustomMembershipRequest(
    val type: String?,
    val purchaseBundleBrandSpecificationRequest: PurchaseBundleBrandSpecificationRequest,
)
