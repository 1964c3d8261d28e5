package com.solnerio.android.ui.utils.enums

/**
 * Three constants with no attached values; name() gives the uppercase text.
 */
enum class RequestStatusUpdateType {
    DAY_PASS, MRCR, MEMBERSHIP
}
