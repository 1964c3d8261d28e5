/*
 * Builds a constraint that centers an item between the parent's start and end edges, 24 dp below
 * the textMetro reference; because no width or height is set, its size is left to the library
 * default.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun TextMetroConstraint.constrain(
    constrainScope: ConstrainScope
) = with(constrainScope) {
    start.linkTo(parent.start)
    top.linkTo(textMetro.bottom, margin = 24.dp)
    end.linkTo(parent.end)
}

internal class TextMetroConstraint(
    val textMetro: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope
    ) = this@TextMetroConstraint.constrain(constrainScope = constrainScope)
}
