package com.solnerio.android.ui.utils.enums

/**
 * Four constants; valueOf needs the exact uppercase name, for example "DAY_PASS".
 */
enum class VisitType {
    MEMBERSHIP_VISIT, DAY_PASS, MEETING_ROOM, CONFERENCE_ROOM
}
