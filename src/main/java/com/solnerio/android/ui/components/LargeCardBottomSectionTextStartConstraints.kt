/*
 * Aligns an element to the parent's start and places it 4 dp below textStartFrom; only start and
 * top are linked, so its end and bottom stay free.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LargeCardBottomSectionTextStartConstraints(
    private val textStartFrom: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(parent.start)
        top.linkTo(anchor = textStartFrom.bottom, margin = 4.dp)
    }
}
