/*
 * Links the icon's top and bottom to the UPI id text, which centres it vertically on the text, and
 * pins its end to the parent's end.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MoreUPIDropDownIconConstraints(private val textUPIIDName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(textUPIIDName.top)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(textUPIIDName.bottom)
    }
}
