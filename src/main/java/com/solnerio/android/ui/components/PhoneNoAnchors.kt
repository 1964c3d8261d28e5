/*
 * Stacks a composable 4dp below the phone number text, aligned to its start edge, and ties its
 * bottom 16dp above the parent's bottom.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PhoneNoAnchors(private val textPhoneNo: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(startLayout: ConstrainScope) {
        startLayout.start.linkTo(textPhoneNo.start)
        startLayout.top.linkTo(textPhoneNo.bottom, margin = 4.dp)
        startLayout.bottom.linkTo(startLayout.parent.bottom, margin = 16.dp)
    }
}
