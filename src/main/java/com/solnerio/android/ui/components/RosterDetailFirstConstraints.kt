/*
 * Places a fixed 210×14 dp element 16dp in from the parent's top-start corner; being a stateless
 * object, one instance serves every composition without remember.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object RosterDetailFirstConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {

            start.linkTo(parent.start, 16.dp)
            top.linkTo(parent.top, 16.dp)

            width = Dimension.value(210.dp)
            height = Dimension.value(14.dp)
        }
    }
}
