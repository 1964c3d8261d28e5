/*
 * Eight constants ordered by declaration, from UPCOMING at ordinal 0 to PENDING last.
 */
package com.solnerio.android.ui.utils.enums

enum class MembershipStatus{
    UPCOMING,
    ONGOING,
    COMPLETED,
    CANCELLED,
    RESCHEDULED,
    AUTO_CANCELLED,
    REQUESTED,
    PENDING
}
