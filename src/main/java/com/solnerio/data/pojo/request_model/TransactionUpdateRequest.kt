/*
 * Serializable update holding transaction and payment ids, status, Razorpay order id and
 * signature, all nullable.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class TransactionUpdateRequest(
    val transactionId: String?,
    val status: Int?,
    val paymentId: String?,
    val razorpay_order_id: String?,
    val razorpay_signature: String?
)
