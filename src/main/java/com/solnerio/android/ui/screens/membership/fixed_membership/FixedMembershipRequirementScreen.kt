package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.solnerio.android.R

// Underlined label shown inside the "continue without flex board" text button.
internal val lambda1: @Composable RowScope.() -> Unit = @Composable {
    // Passing an explicit color makes Text ignore LocalContentColor, so the container's content
    // colour does not tint this label.
    Text(
        text = stringResource(id = R.string.continue_without_flex_board),
        style = MaterialTheme.typography.bodySmall,
        textDecoration = TextDecoration.Underline,
        color = MaterialTheme.colorScheme.onSurface,
    )
}
