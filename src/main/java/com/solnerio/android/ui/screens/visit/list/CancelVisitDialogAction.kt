package com.solnerio.android.ui.screens.visit.list

/**
 * Handles the cancel visit dialog functionality:
 * - Shows the cancel visit dialog
 */
internal fun CancelVisitDialogAction(
    viewModel: BookingViewModel
): () -> Unit = viewModel::showCancelVisitDialog
