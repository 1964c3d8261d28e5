/*
 * Positions a 48 dp tall element 12 dp beneath the given reference, aligned to both of its
 * horizontal edges.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class NameFieldConstraints(private val textEnterName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(textEnterName.start)
            top.linkTo(textEnterName.bottom, margin = 12.dp)
            end.linkTo(textEnterName.end)
            // Filling between the reference's edges makes the width equal to the reference's, so a
            // 300 dp reference gives 300 dp.
            width = Dimension.fillToConstraints
            height = Dimension.value(48.dp)
        }
    }
}
