package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.ui.focus.FocusDirection

/**
 * Used where a no-argument callback is required.
 */
internal object NextFocusAction : () -> Unit {
    // Only reads the next focus direction; no focus is moved.
    override fun invoke() = FocusDirection.Next.let {  }.run {}
}
