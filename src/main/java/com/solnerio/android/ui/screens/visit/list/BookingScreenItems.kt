/*
 * Supplies the pieces of the bookings list that are not booking rows: a loading placeholder, an
 * empty state and an error card with a retry button. None of them holds state, and the error card
 * hands its button press straight to the caller's onRetry.
 */
package com.solnerio.android.ui.screens.visit.list

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.VisitCardShimmer
import com.solnerio.android.ui.theme.space

/**
 * One placeholder row of the bookings list while a page loads.
 */
@Composable
internal fun ShowBookingsShimmer() {
    VisitCardShimmer(Modifier.fillMaxWidth())
}

/**
 * The bookings list when the loaded page holds no visit.
 */
@Composable
internal fun ShowVisitsIsEmpty() {
    // The large top padding from the space scale pushes the empty section well below the top of
    // the area it is placed in.
    ShowEmptySection(modifier = Modifier.padding(top = MaterialTheme.space.space159))
}

/**
 * Groups the error card under one name and holds no state.
 */
internal object UtilCards {
    /**
     * A failed page load below the loaded rows: the message, and a button that retries it.
     */
    @Composable
    fun ErrorCard(
        @StringRes message: Int,
        @StringRes retryButtonText: Int,
        showIcon: Boolean,
        onRetry: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.space.space16),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Callers choose whether the icon sized by space40 shows; the message and the retry
            // button show in every case.
            if (showIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_error_confirmation),
                    contentDescription = "error icon",
                    modifier = Modifier.size(MaterialTheme.space.space40)
                )
            }
            // Centred and in the theme's error colour, so a long message wraps in the middle of
            // the card.
            Text(
                text = stringResource(message),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            // The button calls onRetry directly, so any retrying and reloading is left to the
            // caller.
            OutlinedButton(text = retryButtonText, onClick = onRetry)
        }
    }
}
