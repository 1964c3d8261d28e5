/*
 * Serializable request body carrying a wallet amount and its transaction type.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class AddWalletRequest (val amount:Int,val transactionType: TransactionType)
