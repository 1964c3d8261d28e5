/*
 * Renders the positive button's label as bold text in the theme's body-medium style, and is called
 * like a composable function that takes a RowScope.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class AlertPositiveButtonContent(
    private val positiveBtnText: String
) {

    /**
     * As an operator invoke, an instance can stand wherever a RowScope content lambda is expected.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = positiveBtnText,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold
        )
    }
}
