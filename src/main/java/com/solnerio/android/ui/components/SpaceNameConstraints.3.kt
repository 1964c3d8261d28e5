/*
 * Places a fixed 16dp by 16dp element 16dp in from the parent's start and 12dp below spaceName, so
 * its size never changes with its content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SpaceNameConstraints(
    private val spaceName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(spaceName.bottom, margin = 12.dp)
            width = Dimension.value(16.dp)
            height = Dimension.value(16.dp)
        }
    }
}
