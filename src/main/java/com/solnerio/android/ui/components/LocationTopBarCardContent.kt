/*
 * Wraps a composable slot so it can be called inside a Column scope, where it renders unchanged.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class LocationTopBarCardContent(private val cpsIcon: @Composable () -> Unit) {
    @Composable
    operator fun ColumnScope.invoke() {
        cpsIcon()
    }
}
