/*
 * Serializable model of one wallet transaction: timestamp, Price amount, credit flag, integer
 * status and type codes, and a note.
 */
package com.solnerio.data.pojo.response_model.wallet

import com.solnerio.data.pojo.sharedmodels.Price
import kotlinx.serialization.Serializable

@Serializable
data class WalletTransactionsCreditDebitResponse(
    val createdAt: String,
    val id: String,
    val isCredit: Boolean,
    val transactionAmount: Price,
    val transactionStatus: Int,
    val transactionType: Int,
    val transactionNote:String
)
