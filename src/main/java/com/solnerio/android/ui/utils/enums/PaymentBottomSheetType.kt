/*
 * Two constants; adding one breaks every exhaustive when expression over this enum.
 */
package com.solnerio.android.ui.utils.enums

enum class PaymentBottomSheetType {
    CreditDebitCardBottomSheet, UPIBottomSheet
}
