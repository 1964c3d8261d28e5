/*
 * Four constants; valueOf lookups must match these uppercase names exactly.
 */
package com.solnerio.android.ui.utils.enums

enum class CouponType {
    PASS, FIXED_MEMBERSHIP, MULTI_MEMBERSHIP, MEETING_ROOM
}
