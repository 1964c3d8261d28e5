package com.solnerio.android.ui.components

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that copies the coupon code to the clipboard.
 *
 * @param coroutineScope Scope for async clipboard operations
 * @param clipboardManager Clipboard manager for copying operations
 * @param coupon The coupon data with code to copy
 */
internal class CouponCardCopyAction(
    private val coroutineScope: CoroutineScope,
    private val clipboardManager: Clipboard,
    private val coupon: CouponDTO,
) : () -> Unit {
    override fun invoke() {
        // setClipEntry is a suspend call, so it runs in the given scope. If that scope is
        // cancelled, nothing is copied.
        coroutineScope.launch {
            // A null coupon code copies an empty string rather than failing.
            val clipData = ClipData.newPlainText("Coupon Code", coupon.couponCode ?: "")
            val clipEntry = ClipEntry(clipData)
            clipboardManager.setClipEntry(clipEntry)
        }
    }
}
