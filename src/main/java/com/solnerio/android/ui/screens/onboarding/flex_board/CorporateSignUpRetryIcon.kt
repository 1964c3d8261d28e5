/*
 * Draws the standard Material refresh icon, tinted with the theme's error color and sized by the
 * theme's space50 spacing value; it takes no parameters and has no click handling of its own.
 */
package com.solnerio.android.ui.screens.onboarding.flex_board

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space

@Suppress("FunctionName", "ObjectLiteralToLambda", "RedundantSuspendModifier")
@Composable
internal fun CorporateSignUpRetryIcon(): Unit {
    // The contentDescription text is what screen readers announce for this icon.
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = "retry button",
        modifier = Modifier.size(MaterialTheme.space.space50),
        tint = MaterialTheme.colorScheme.error
    )
}
