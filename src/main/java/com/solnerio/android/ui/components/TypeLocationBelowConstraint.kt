/*
 * Places a composable 16 dp below the typeLocation reference, with its start edge aligned to that
 * reference's start edge; no end or bottom link is set.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TypeLocationBelowConstraint(
    private val typeLocation: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(typeLocation.start)
            top.linkTo(typeLocation.bottom, margin = 16.dp)
        }
    }
}
