/*
 * Each constant carries a distinct Int value from 1 to 4, one above its ordinal.
 */
package com.solnerio.android.ui.utils.enums

enum class DocType(val value: Int){
    AadharCard(1),
    PanCard(2),
    DrivingLicence(3),
    Passport(4)
}
