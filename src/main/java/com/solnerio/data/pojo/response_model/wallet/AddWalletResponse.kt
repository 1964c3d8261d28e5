/*
 * Serializable response carrying a transaction id and an order id.
 */
package com.solnerio.data.pojo.response_model.wallet

import kotlinx.serialization.Serializable

@Serializable
data class AddWalletResponse(
    val transactionId: String,
    val order_id: String,
)
