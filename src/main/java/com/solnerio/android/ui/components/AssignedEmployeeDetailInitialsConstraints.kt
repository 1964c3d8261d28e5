/*
 * Places the initials element 8dp after nameFirstChar, with its top aligned to that reference's
 * top. The bottom stays unlinked, so its height follows its content.
 */
package com.solnerio.android.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AssignedEmployeeDetailInitialsConstraints(
    private val nameFirstChar: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraint: ConstrainScope) {
        with(constraint) {
            start.linkTo(nameFirstChar.end, 8.dp)
            top.linkTo(nameFirstChar.top)
        }
    }
}
