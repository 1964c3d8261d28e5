/*
 * Constraint block passed to constrainAs that places a child directly under the add-money
 * suggestion, spanning the same horizontal bounds and anchored to the parent bottom.
 */
package com.solnerio.android.ui.screens.profile.wallet

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AddMoneyConstraints(
    private val addMoneySuggestion: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        start.linkTo(addMoneySuggestion.start)
        end.linkTo(addMoneySuggestion.end)
        top.linkTo(addMoneySuggestion.bottom, margin = 24.dp)
        bottom.linkTo(parent.bottom, margin = 16.dp)
        // fillToConstraints makes the width match the suggestion's start-to-end span.
        width = Dimension.fillToConstraints
    }
}
