/*
 * Places a ConstraintLayout child 8 dp past nameFirstChar's end edge. Linking its top and bottom
 * to that reference's top and bottom centres it vertically beside nameFirstChar.
 */
package com.solnerio.android.ui.screens.profile.profile.employee

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmployeeCardFirstCharConstraints(
    private val nameFirstChar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(nameFirstChar.end, margin = 8.dp)
        top.linkTo(nameFirstChar.top)
        bottom.linkTo(nameFirstChar.bottom)
    }
}
