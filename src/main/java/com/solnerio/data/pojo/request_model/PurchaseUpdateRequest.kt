/*
 * Holds a purchase status update as four nullable fields, serializable with kotlinx.serialization.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseUpdateRequest(val id: String?, val paymentId:String?, val statusUpdateType: Int?, val transactionId: String?)
