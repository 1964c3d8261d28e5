package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Keeps the discount amount at the parent's end, vertically aligned with the discount label.
internal fun amountAlignedConstraints(textDiscount: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    end.linkTo(parent.end, 16.dp)
    top.linkTo(textDiscount.top)
    bottom.linkTo(textDiscount.bottom)
}
