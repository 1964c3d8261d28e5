/*
 * Two constants with no fields, told apart only by identity or ordinal.
 */
package com.solnerio.android.ui.utils.enums

enum class EditProfileBottomSheet {
    ChangePhotoBottomSheet, OTPBottomSheet
}
