/*
 * Click handler that passes the coupon's id to the remove callback; if the id is null, the
 * callback is not called.
 */
package com.solnerio.android.ui.components

import com.solnerio.data.pojo.sharedmodels.CouponDetails

internal class AddCouponRemoveClick(
    private val onBtnRemoveClicked: (String) -> Unit,
    private val details: CouponDetails
) : () -> Unit {
    override fun invoke() {
        details.id?.let(onBtnRemoveClicked)
    }
}
