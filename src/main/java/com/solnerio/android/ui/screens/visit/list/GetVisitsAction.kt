package com.solnerio.android.ui.screens.visit.list

/**
 * Handles visit data operations:
 * - Loads visits
 */
private fun GetVisitsAction(
    viewModel: BookingViewModel
): () -> Unit = viewModel::getVisits
