/*
 * Six top-level composable lambdas each render one string resource as a single Text with identical
 * styling: extra-light weight, the theme's outline color and bodyMedium typography. They hold no
 * state and need no call order. Each has the type @Composable () -> Unit, so it can be passed to
 * any slot that takes that shape. Color and typography are read from MaterialTheme during
 * composition, so they follow whichever theme encloses the caller.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.profile_detils

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.solnerio.android.R

/**
 * Placeholder texts shown in the empty input fields of the profile detail screen.
 */

val emailPlaceholder: @Composable () -> Unit = @Composable {
    // The explicit fontWeight is applied on top of bodyMedium, so it replaces the weight that
    // style would otherwise give.
    Text(
        text = stringResource(R.string.email_example),
        fontWeight = FontWeight.ExtraLight,
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodyMedium
    )
}

val companyNamePlaceholder: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.enter_your_company_name),
        fontWeight = FontWeight.ExtraLight,
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodyMedium
    )
}

val fullNamePlaceholder: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.enter_full_name),
        fontWeight = FontWeight.ExtraLight,
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodyMedium
    )
}


val designationPlaceholder: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.enter_your_designation_here),
        fontWeight = FontWeight.ExtraLight,
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodyMedium
    )
}

val blankPlaceholder: @Composable () -> Unit = @Composable {
    Text(
        text = stringResource(R.string.blank_placeholder),
        fontWeight = FontWeight.ExtraLight,
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodyMedium
    )
}

val addressPlaceholder: @Composable () -> Unit = @Composable {
    // stringResource resolves the text against the current configuration on each composition, so a
    // locale change shows the translated text.
    Text(
        text = stringResource(R.string.enter_your_address_here),
        fontWeight = FontWeight.ExtraLight,
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodyMedium
    )
}
