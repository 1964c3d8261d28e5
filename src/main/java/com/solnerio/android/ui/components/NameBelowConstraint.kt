/*
 * Places a composable 16 dp below the name reference while aligning its start edge with the
 * typeLocation reference's start; no end or bottom link is set.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NameBelowConstraint(
    private val typeLocation: ConstrainedLayoutReference,
    private val name: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            start.linkTo(typeLocation.start)
            top.linkTo(name.bottom, margin = 16.dp)
        }
    }
}
