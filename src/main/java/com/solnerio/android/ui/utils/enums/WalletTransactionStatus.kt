package com.solnerio.android.ui.utils.enums

/**
 * Three constants with no values, so name() gives "PENDING", "SUCCESS" or "FAILED".
 */
enum class WalletTransactionStatus {
    PENDING, SUCCESS, FAILED
}
