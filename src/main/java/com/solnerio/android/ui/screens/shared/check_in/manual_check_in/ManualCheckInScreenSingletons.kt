package com.solnerio.android.ui.screens.shared.check_in.manual_check_in

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.solnerio.android.R

/**
 * Both lambdas are created once and shared. Their text is looked up with stringResource at each
 * composition, so it follows the current locale. The RowScope receiver limits them to Row-scoped
 * content slots.
 */
object ManualCheckInScreenSingletons {
    /**
     * Text button content with the prompt "Check in via QR code or" in `bodyMedium`,
     * SemiBold weight and `colorScheme.primary` colour.
     */
    internal val qrCheckInButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.check_in_via_qr_code_or),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * Text button content with the label "Call support" in `bodyMedium` with
     * `colorScheme.primary` colour.
     */
    internal val callSupportButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.call_support),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
