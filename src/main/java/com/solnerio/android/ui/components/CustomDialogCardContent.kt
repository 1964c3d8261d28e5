/*
 * Wraps caller-supplied composable content so it can be invoked with a ColumnScope, fitting a
 * column-receiver content slot.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class CustomDialogCardContent(
    private val content: @Composable () -> Unit
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        content()
    }
}
