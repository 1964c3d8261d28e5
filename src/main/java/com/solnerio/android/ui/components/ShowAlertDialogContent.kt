package com.solnerio.android.ui.components

import androidx.compose.runtime.Composable

/**
 * Holds all eleven dialog arguments so they can be handed to ShowAlertDialog later; the two
 * numbers are the caller's change flags and are not passed on.
 */
class ShowAlertDialogContent(
    private val title: String, private val message: String, private val positiveBtnText: String, private val negativeBtnText: String,
    private val isShowCloseBtn: Boolean, private val isShowNegativeBtn: Boolean,
    private val onClose: () -> Unit, private val onDismiss: () -> Unit, private val onConfirm: () -> Unit,
    private val changedFlags: Int, private val defaultFlags: Int
) {

    @Composable
    operator fun invoke() {
        ShowAlertDialog(
            title, message, positiveBtnText, negativeBtnText,
            isShowCloseBtn, isShowNegativeBtn,
            onClose, onDismiss, onConfirm
        )
    }
}
