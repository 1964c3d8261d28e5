/*
 * Lays out one coupon row in a ConstraintLayout. A title sits on the start edge. At the end sits
 * either a remove TextButton or a next icon, depending on whether couponDetails is null, so only
 * one of the two end elements is ever composed. Each child is constrained to the parent and never
 * to a sibling.
 */
package com.solnerio.android.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.CouponDetails

/**
 * Coupon row. With a coupon it shows the code and a remove button, which passes the coupon id to
 * onRemoveCoupon; without one it shows the apply-coupon label and a next icon (the caller's
 * modifier makes the row clickable).
 */
@Composable
fun AddCoupon(
    modifier: Modifier = Modifier,
    couponDetails: CouponDetails?,
    onRemoveCoupon: (String) -> Unit
) {
    ConstraintLayout(modifier) {
        val (titleRef, removeButtonRef, nextIconRef) = createRefs()
        // The same space16 inset is the title's start margin and also the end margin of whichever
        // end element is shown.
        val startMargin = MaterialTheme.space.space16
        val verticalMargin = MaterialTheme.space.space18
        // The title is linked to both the parent top and bottom with space18 margins, so its
        // height plus those two margins sets the row height unless the end element is taller. For
        // example, a 16dp line of text gives a 52dp row.
        Text(
            text = couponDetails?.code ?: stringResource(id = R.string.apply_coupon),
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start, startMargin)
                top.linkTo(parent.top, verticalMargin)
                bottom.linkTo(parent.bottom, verticalMargin)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
        if (couponDetails != null) {
            // The click does nothing when the coupon has no id, because let runs onRemoveCoupon
            // only on a non-null id.
            TextButton(
                onClick = { couponDetails.id?.let(onRemoveCoupon) },
                modifier = Modifier.constrainAs(removeButtonRef) {
                    end.linkTo(parent.end, startMargin)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                content = RemoveButton
            )
        } else {
            // The icon is centred between the parent top and bottom with no margin. The title has
            // equal top and bottom margins, so both share the row's middle.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.NavigateNext,
                contentDescription = "navigate next icon",
                modifier = Modifier.constrainAs(nextIconRef) {
                    end.linkTo(parent.end, startMargin)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )
        }
    }
}
