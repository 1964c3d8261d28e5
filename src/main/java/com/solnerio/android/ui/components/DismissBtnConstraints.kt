/*
 * Constraint block placing an element 8dp in from the parent's top and end.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val DismissBtnConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 8.dp)
    end.linkTo(parent.end, margin = 8.dp)
}
