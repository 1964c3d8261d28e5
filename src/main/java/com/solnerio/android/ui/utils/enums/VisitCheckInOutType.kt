package com.solnerio.android.ui.utils.enums

/**
 * Two constants with no fields: CheckIn at ordinal 0, CheckOut at 1.
 */
enum class VisitCheckInOutType {
    CheckIn, CheckOut
}
