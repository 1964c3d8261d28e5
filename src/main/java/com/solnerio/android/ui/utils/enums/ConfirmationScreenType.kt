/*
 * Seven constants whose ordinals follow declaration order, with DayPass at zero.
 */
package com.solnerio.android.ui.utils.enums

enum class ConfirmationScreenType {
    DayPass, FixedMembership, MultiLocationMembership, MrCr, Brand, Bundle, Custom
}
