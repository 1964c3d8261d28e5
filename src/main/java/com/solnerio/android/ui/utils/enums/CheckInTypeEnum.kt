/*
 * Two lowercase constants, so their name() strings are exactly "qr" and "manual".
 */
package com.solnerio.android.ui.utils.enums

enum class CheckInTypeEnum {
    qr, manual
}
