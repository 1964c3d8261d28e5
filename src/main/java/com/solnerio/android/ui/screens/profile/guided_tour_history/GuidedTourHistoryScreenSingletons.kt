/*
 * Holds ready-made composable item lambdas for the guided tour history list, so a lazy list can
 * pass them straight to its item builders. The shimmer row takes the item index, which fits an
 * indexed builder used to repeat placeholders while data loads, but it ignores that index, so
 * every placeholder looks the same. The empty-state item takes no argument and is meant for a
 * single item slot. Because both are vals on an object, each is built once and the same lambda
 * instance is reused.
 */
package com.solnerio.android.ui.screens.profile.guided_tour_history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.solnerio.android.ui.components.GuidedTourShimmer
import com.solnerio.android.ui.theme.space
import com.solnerio.data.R

/**
 * Has no state; all members are internal, so only code in the same module can use them.
 */
object GuidedTourHistoryScreenSingletons {
    // Loading placeholder row: shimmer, spacing and a thin divider
    internal val tourShimmerRow: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        GuidedTourShimmer(Modifier.fillMaxWidth())
        Spacer(
            Modifier.height(MaterialTheme.space.space8)
        )
        HorizontalDivider(
            Modifier.fillMaxWidth(),
            0.3.dp,
            MaterialTheme.colorScheme.outline
        )
    }

    // Empty-state item shown when there are no bookings
    internal val noBookingsItem: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MaterialTheme.space.space100),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon uses the same space100 token as the column's top padding, and it is tinted
            // with the theme's primary color.
            Icon(
                painterResource(R.drawable.ic_no_data),
                "empty icon",
                Modifier.size(MaterialTheme.space.space100),
                MaterialTheme.colorScheme.primary
            )
            // The whole message is set in Light weight and centered, and the span below overrides
            // the weight only for its own text.
            Text(
                text = buildAnnotatedString {
                    // The newline splits the message into two centered lines.
                    append("No Bookings You don’t have any bookings.\n Try to request for a ")
                    // The ExtraBold style applies only to text appended inside this block, so the
                    // text before it stays Light.
                    withStyle(SpanStyle(fontWeight = FontWeight.ExtraBold)) {
                        append("Single Tour.")
                    }
                },
                modifier = Modifier.padding(top = MaterialTheme.space.space8),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
