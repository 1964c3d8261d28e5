/*
 * Puts an element directly under the given reference with no gap; its size follows its content.
 */
package com.solnerio.android.ui.screens.day_pass.booking

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PhoneFieldConstraints(private val phoneFiled: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(phoneFiled.bottom)
            // A margin of -4 dp pulls the start 4 dp outward, past the reference's start edge.
            start.linkTo(phoneFiled.start, margin = (-4).dp)
        }
    }
}
