/*
 * Renders the shared empty state: a primary-tinted no-data icon, a bold message and an optional
 * description, all centred. The icon size and padding, the message and the description can each be
 * overridden. The default message comes from a string resource, so the text follows the app's
 * locale.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * Empty state: the no-data icon, a message (no-data text when none is given) and an optional
 * description; a blank description is left out.
 */
@Composable
fun ShowEmptySection(
    modifier: Modifier = Modifier,
    iconSize: Dp = MaterialTheme.space.space100,
    iconPadding: Dp = MaterialTheme.space.default,
    message: String? = null,
    description: String? = null
) {
    // The content is centred vertically only within whatever height the caller's modifier
    // provides.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes before size, so iconPadding adds to the space the icon takes. For example,
        // a size of 100 with padding of 8 takes 116dp across.
        Icon(
            painter = painterResource(id = R.drawable.ic_no_data),
            contentDescription = "empty icon",
            modifier = Modifier
                .padding(iconPadding)
                .size(iconSize),
            tint = MaterialTheme.colorScheme.primary
        )
        // Only a null message falls back to the resource. A non-null message is shown as given,
        // even when blank.
        Text(
            text = message ?: stringResource(R.string.data_not_found_label),
            modifier = Modifier.padding(top = MaterialTheme.space.space16),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // isNullOrBlank treats null, empty and whitespace alike. The check lets description be
        // used as a non-null String inside the block.
        if (!description.isNullOrBlank()) {
            Text(
                text = description,
                modifier = Modifier.padding(top = MaterialTheme.space.space8),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
