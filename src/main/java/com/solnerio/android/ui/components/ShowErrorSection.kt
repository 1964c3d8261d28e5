/*
 * Renders a centred error state with a retry action: the no-data icon, a message and a Retry text
 * button. It keeps no state; every tap is passed straight to onRetry. The message comes from a
 * literal string when one is given, and otherwise from a string resource id.
 */
package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * Full-width error state: the no-data icon, the message below it and a retry button. message wins
 * over messageRes when both are given.
 */
@Composable
fun ShowErrorSection(
    modifier: Modifier = Modifier,
    iconSize: Dp = MaterialTheme.space.space100,
    iconPadding: Dp = MaterialTheme.space.default,
    message: String? = null,
    @StringRes messageRes: Int = R.string.something_went_wrong,
    onRetry: () -> Unit
) {
    // As with the empty states, vertical centring depends on the caller giving the column extra
    // height.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same icon and tint as the empty state. Only the content description differs.
        Icon(
            painter = painterResource(id = R.drawable.ic_no_data),
            contentDescription = "error icon",
            modifier = Modifier
                .padding(iconPadding)
                .size(iconSize),
            tint = MaterialTheme.colorScheme.primary
        )
        // The message is limited to two lines. No overflow is set, so the default clipping cuts
        // off longer text with no ellipsis.
        Text(
            text = message ?: stringResource(messageRes),
            modifier = Modifier.padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = MaterialTheme.typography.bodyLarge
        )
        // The button is always shown and calls onRetry on every tap, with nothing to stop repeated
        // taps.
        TextButton(onClick = onRetry) {
            Text(
                text = stringResource(R.string.retry),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
