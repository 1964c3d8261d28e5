/*
 * Draws a themed Material 3 checkbox inside a ConstraintLayout. The checkbox shows gstCheck and
 * passes each toggle straight to onGstCheckChanged, so it only changes when the caller supplies a
 * new gstCheck.
 */
package com.solnerio.android.ui.components

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Must be invoked inside the ConstraintLayout content that owns constraintLayoutScope, because
 * saveDetailsCheckBox is a reference belonging to that scope.
 */
private class GstNoSectionCheckbox(
    private val gstCheck: Boolean,
    private val onGstCheckChanged: (Boolean) -> Unit,
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val saveDetailsCheckBox: ConstrainedLayoutReference
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // gst details Check box
        val chackBoxColor = CheckboxDefaults.colors(
            checkedColor = MaterialTheme.colorScheme.primary,
            uncheckedColor = MaterialTheme.colorScheme.surfaceVariant,
            checkmarkColor = MaterialTheme.colorScheme.onPrimary
        )
        Checkbox(
            checked = gstCheck,
            onCheckedChange = onGstCheckChanged,
            modifier = with(constraintLayoutScope) {
                // constrainAs is an extension available only within ConstraintLayoutScope, which
                // is why the modifier is built inside the with block.
                Modifier.constrainAs(
                    ref = saveDetailsCheckBox,
                    constrainBlock = GstNoSectionCheckboxConstraint
                )
            },
            colors = chackBoxColor,
        )
    }
}
