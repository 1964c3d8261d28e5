package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the icon to the parent's start edge, 16dp below the parent's top.
 */
internal object DeskOfferCardStartTopConstraints : (ConstrainScope) -> Unit {
    /**
     * Only start and top are linked; the icon's size comes from its own size modifier.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(
            anchor = constrainScope.parent.start
        )
        constrainScope.top.linkTo(
            anchor = constrainScope.parent.top,
            margin = 16.dp
        )
    }
}
