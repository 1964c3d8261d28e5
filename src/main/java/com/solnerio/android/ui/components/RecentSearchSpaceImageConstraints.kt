/*
 * Constrains an element to a fixed 52dp square, 12dp inside the parent's start, top and bottom
 * edges; the recent-search card uses it for its image.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

@Composable
internal fun RecentSearchSpaceImageConstraints(): ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, margin = 12.dp)
    top.linkTo(parent.top, margin = 12.dp)
    bottom.linkTo(parent.bottom, margin = 12.dp)
    height = Dimension.value(52.dp)
    width = Dimension.value(52.dp)
}
