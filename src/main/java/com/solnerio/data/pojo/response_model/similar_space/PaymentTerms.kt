/*
 * Pairs an integer cycle with a term string, both nullable, for kotlinx.serialization decoding.
 */
package com.solnerio.data.pojo.response_model.similar_space

import kotlinx.serialization.Serializable

@Serializable
data class PaymentTerms(
    val cycle: Int?,
    val term: String?
)
