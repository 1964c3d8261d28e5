package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Places the element at the parent's top-start corner.
@Suppress("FunctionName")
internal val TopStartTitleShimmerConstraints: ConstrainScope.() -> Unit =
    {
        start.linkTo(parent.start, margin = 16.dp)
        top.linkTo(parent.top, margin = 13.dp)
        width = Dimension.value(dp = 68.dp)
        height = Dimension.value(dp = 16.dp)
    }
