package com.solnerio.android.ui.screens.profile.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R

//Stores the composable lambdas of the setting screen
internal object SettingScreenSingletons {
    //Content of the log out text button
    internal val logOutButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.log_out),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}
