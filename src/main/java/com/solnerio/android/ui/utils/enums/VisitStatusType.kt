package com.solnerio.android.ui.utils.enums

/**
 * Ten uppercase constants; valueOf throws IllegalArgumentException for any name not listed here.
 */
enum class VisitStatusType {
    REQUESTED, UPCOMING, RESCHEDULED, CHECKED_IN, PAYMENT_PENDING, COMPLETED, CANCELLED, SPACE_CANCELLED, AUTO_CANCELLED, PENDING
}
