/*
 * Copies a referral code to the Compose clipboard as plain text, then confirms it with a toast.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import android.content.ClipData

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

import com.solnerio.android.ui.utils.helper.Helper

internal suspend fun copyReferralCode(clipboard: Clipboard, code: String) {
    val clipData = ClipData.newPlainText("Referral Code", code)
    val clipEntry = ClipEntry(clipData)
    clipboard.setClipEntry(clipEntry)
    // The toast runs only after the suspending clipboard write has returned.
    Helper.showToast("Referral Code copied!")
}
