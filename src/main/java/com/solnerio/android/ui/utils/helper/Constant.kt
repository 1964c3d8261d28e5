/*
 * Holds shared string keys, status values, coupon and bundle identifiers, tier names and payment
 * codes used across the app. It also builds one ready-made dialog event that prompts the user to
 * log in.
 */
package com.solnerio.android.ui.utils.helper

import com.solnerio.data.local.event.AppEvent

object Constant {
    const val REQUESTED = "REQUESTED"
    const val REJECTED = "REJECTED"

    const val BRAND_BUNDLE_COUPON_ID = "brand_bundle_coupon_id"
    const val MEMBERSHIP_COUPON_ID = "membership_coupon_id"
    const val DAY_PASS_COUPON_ID = "day_pass_coupon_id"
    const val MR_CR_COUPON_ID = "mr_cr_coupon_id"

    const val MULTI_LOCATION_BUNDLE = "MULTILOCATION_BUNDLE"
    const val MULTI_LOCATION_BRAND = "MULTILOCATION_BRAND"
    const val MULTI_LOCATION_CUSTOM = "MULTILOCATION_CUSTOM"

    const val PLATINUM_PLUS = "Platinum+"
    const val PLATINUM = "Platinum"
    const val GOLD = "Gold"
    const val SILVER = "Silver"
    const val STANDARD = "Standard"

    const val PERSONAL = "personal"
    const val CORPORATE = "corporate"

    const val FIXED = "FIXED"

    const val PAYMENT_ID = "payment_id"

    /**
     * Created once when the object initializes, so every caller that uses it gets the same
     * ShowDialog instance with a fixed title and message.
     */
    val logOutEvent = AppEvent.ShowDialog(
        "Please Login first!",
        "Hi! You currently not logged into the app. Please log in to proceed."
    )

    const val PAYMENT_RESULT_CODE = 101
    const val IS_FROM_WALLET_SCREEN = "is_from_wallet_screen"
    const val IS_PAYMENT_DONE = "is_payment_done"

    const val WALLET_PAYMENT = "WALLET-PAYMENT"
    const val DEMO_PAYMENT_WALLET = "DEMO_PAYMENT-WALLET"
}
