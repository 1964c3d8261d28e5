/*
 * Kotlinx-serializable response model holding a nullable id and transaction id, so a JSON null in
 * either field decodes without error.
 */
package com.solnerio.data.pojo.response_model.membership.brand_bundle_specification

import kotlinx.serialization.Serializable

@Serializable
data class BookBrandBundleResponse(
    val id: String?,
    val transactionId: String?,
)
