package com.solnerio.android.ui.screens.visit.list

/**
 * Handles visit data operations:
 * - Loads visits
 */
internal fun GetVisitsAction(
    viewModel: BookingViewModel
): () -> Unit = viewModel::getVisits
