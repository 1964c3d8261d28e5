package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Places the coupon code right below the discount label, start-aligned with it.
internal fun codeBelowTitleConstraints(textDiscount: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(textDiscount.start)
    top.linkTo(textDiscount.bottom, 8.dp)
}
