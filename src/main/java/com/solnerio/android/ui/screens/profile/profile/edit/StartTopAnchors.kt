package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Stateless, so a single shared instance serves every caller; pins the element 16dp from the
 * parent's start and top.
 */
internal object StartTopAnchors : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(
            anchor = p1.parent.start,
            margin = 16.dp
        )
        p1.top.linkTo(
            anchor = p1.parent.top,
            margin = 16.dp
        )
    }
}
