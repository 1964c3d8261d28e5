/*
 * Each constant maps to a lowercase string value that differs from its name.
 */
package com.solnerio.android.ui.utils.enums

enum class MLPurchaseType(val value: String) {
    ALL("all"),
    DAY_PASS("daypass"),
    MR_CR("mrcr")
}
