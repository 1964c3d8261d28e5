package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.solnerio.android.R

/**
 * Row-scoped label slot; stringResource resolves during composition, so the text follows the
 * current locale.
 */
private val lambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.set_as_default),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Same primary colour and SemiBold weight as the default label, but in bodyLarge.
 */
private val lambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.unavailable),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * No weight override, so the weight comes from bodyMedium itself.
 */
private val lambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.link_wallet),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.bodyMedium,
    )
}
