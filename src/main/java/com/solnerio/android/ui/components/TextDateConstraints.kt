/*
 * Puts a fixed 85 by 16dp element 3dp below the date text, aligned to its start. The layout is the
 * same as the booking id and duration label variants.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextDateConstraints(private val textDate: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(textDate.start)
            top.linkTo(textDate.bottom, margin = 3.dp)
            width = Dimension.value(85.dp)
            height = Dimension.value(16.dp)
        }
    }
}
