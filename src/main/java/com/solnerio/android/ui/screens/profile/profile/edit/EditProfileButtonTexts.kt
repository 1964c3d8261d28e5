package com.solnerio.android.ui.screens.profile.profile.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R

// Content of the "change profile picture" text button
internal val changeProfilePictureButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(
            R.string.change_profile_picture
        ),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.primary
    )
}
// Content of the first "verify" text button
internal val verifyPhoneButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(
            R.string.verify
        ),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.primary
    )
}
// Content of the second "verify" text button
internal val verifyEmailButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(
            R.string.verify
        ),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.primary
    )
}
