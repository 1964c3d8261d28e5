/*
 * Pins a composable to the parent's bottom and stretches it across the parent's width less 16dp on
 * each side, as a reusable ConstrainScope lambda.
 */
package com.solnerio.android.ui.screens.day_pass.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ConstrainFillWidth : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }

}
