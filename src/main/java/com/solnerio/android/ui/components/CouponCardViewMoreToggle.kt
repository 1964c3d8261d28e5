package com.solnerio.android.ui.components

import androidx.compose.runtime.MutableState

/**
 * Click handler that toggles the expanded state of the coupon description.
 *
 * @param isViewMore State for expand/collapse toggle
 */
internal class CouponCardViewMoreToggle(
    private val isViewMore: MutableState<Boolean>,
) : (Int) -> Unit {
    /**
     * The index is ignored, and every call flips the flag.
     */
    override fun invoke(index: Int) {
        isViewMore.value = !isViewMore.value
    }
}
