/*
 * Defines five constants, one for each dialog case a caller can select.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type

enum class DialogType {

    IdFlip,

    IdSubmit,
    PhotoSubmit,
    OTPVerified,
    Error
}
