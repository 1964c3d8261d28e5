package com.solnerio.android.ui.utils.enums

/**
 * Each constant holds a status string; InProcess maps to "In-Process" with a hyphen.
 */
enum class TicketStatus(val status: String) {
    Open("Open"),
    InProcess("In-Process"),
    Closed("Closed")
}
