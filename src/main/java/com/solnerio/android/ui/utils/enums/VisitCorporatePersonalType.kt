package com.solnerio.android.ui.utils.enums

/**
 * Two constants: Personal has ordinal 0 and Corporate has ordinal 1.
 */
enum class VisitCorporatePersonalType {
    Personal, Corporate
}
