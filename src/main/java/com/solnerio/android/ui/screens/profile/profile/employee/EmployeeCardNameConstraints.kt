/*
 * Places a ConstraintLayout child under the textName reference. Its start lines up with textName's
 * start, and its top sits 16 dp below textName's bottom.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmployeeCardNameConstraints(
    private val textName: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(textName.start)
        top.linkTo(textName.bottom, margin = 16.dp)
    }
}
