/*
 * Lays out a one-time-code sheet and passes the entered code to the caller. The parent owns
 * otpValue and gets each edit through onValueChangeAction, so the field shows only what the parent
 * passes back. Verification starts in two ways, both calling verifyAction with the code:
 * automatically when OtpTextField reports a complete code, and from the button. isLoading disables
 * the button and also goes to the code field. The countdown text is worked out from remainingTime
 * on each recomposition, so the caller drives the timer by updating that value.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * Body of the OTP sheet: title with a close button, the description, the code boxes, the resend
 * line and the verify button. A full code is verified at once. With showResendTimer the resend
 * line also shows remainingTime (ms) as mm:ss.
 */
@Composable
fun OTPBottomSheet(
    otpValue: String,
    remainingTime: Long,
    titleText: String,
    description: String,
    isError: Boolean = false,
    isLoading: Boolean = false,
    showResendTimer: Boolean = true,
    onValueChangeAction: (String) -> Unit = {},
    onResendAction: () -> Unit = {},
    verifyAction: (String) -> Unit,
    onCloseAction: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
    ) {
        // The title takes weight 1f, so the close button keeps its own size and stays at the end
        // of the row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = titleText,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            IconButton(onClick = onCloseAction) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = "close icon")
            }
        }
        Text(
            text = description,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // On each change the new value goes up first and only then does a complete code trigger
        // verifyAction, so the parent receives the code before verification is asked for.
        OtpTextField(
            otpText = otpValue,
            isError = isError,
            isLoading = isLoading,
            onOtpTextChange = { value, isComplete ->
                onValueChangeAction(value)
                if (isComplete) verifyAction(value)
            }
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onResendAction) {
                Text(
                    text = stringResource(R.string.resend_passcode),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            if (showResendTimer) {
                // Integer division drops partial seconds; for example 125999 ms gives 125 s, which
                // formats as 02:05.
                val seconds = remainingTime / 1000
                Text(
                    text = "%02d:%02d".format(seconds / 60, seconds % 60),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // The required length of 4 is fixed here and does not depend on how OtpTextField decides a
        // code is complete.
        ButtonWithLoader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = MaterialTheme.space.space24),
            caption = R.string.verify,
            enabled = otpValue.length == 4 && !isLoading,
            isLoading = isLoading,
            onClick = { verifyAction(otpValue) }
        )
    }
}
