package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Places the brand label 16dp from the parent's start and 12dp from its top.
 */
internal object PersonalMLBrandCardConstrainAs : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // Margins are fixed dp values, not theme spacing, so they stay the same when the theme
        // changes.
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 12.dp)
    }
}
