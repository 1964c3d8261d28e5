package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Pins the discount label to the top start corner of the parent.
internal val parentStartTopConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 16.dp)
    top.linkTo(parent.top, 16.dp)
}
