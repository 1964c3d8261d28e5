package com.solnerio.android.ui.utils.enums

/**
 * Ten uppercase constants; valueOf accepts only these exact names and throws
 * IllegalArgumentException otherwise.
 */
enum class WalletTransactionTypes {
    PASS_BOOKING, WALLET_RECHARGE, CASHBACK, VISIT_CANCEL_REFUND, CASHBACK_RECLAIM, MEMBERSHIP_PURCHASE, FNB_PAYMENT, REFERRAL_REWARD, ADD_ON_HOUR, MEMBERSHIP_PURCHASE_CASHBACK
}
