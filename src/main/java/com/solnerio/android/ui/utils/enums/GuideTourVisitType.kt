/*
 * Six uppercase constants whose name() text matches each identifier exactly.
 */
package com.solnerio.android.ui.utils.enums

enum class GuideTourVisitType {
    REQUESTED, SCHEDULED, COMPLETED, CANCELLED, APPROVED, SPACE_CANCELLED
}
