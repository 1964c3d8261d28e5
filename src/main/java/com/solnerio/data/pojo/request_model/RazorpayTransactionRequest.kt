/*
 * Pairs a price, kept as a string, with an integer transaction id type.
 */
package com.solnerio.data.pojo.request_model

data class RazorpayTransactionRequest(
    val price: String,
    val transactionIdType: Int
)
