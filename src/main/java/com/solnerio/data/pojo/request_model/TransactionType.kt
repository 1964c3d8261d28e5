/*
 * Wraps a single integer transaction type in a kotlinx-serializable object.
 */
package com.solnerio.data.pojo.request_model

import kotlinx.serialization.Serializable

@Serializable
data class TransactionType(
    val transactionType: Int,
)
