/*
 * Pairs a payment id, which may be null, with a flag for whether the payment finished.
 */
package com.solnerio.data.pojo.other

data class RazorpayTransaction(
    val paymentId:String?,
    val isPaymentDone:Boolean
)
