package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * Empty state for a search or list with no results: a heading and the line below it.
 */
@Composable
fun ShowNoResultSection(@StringRes errorMsg1: Int, @StringRes errorMsg2: Int) {
    ShowEmptySection(
        modifier = Modifier.fillMaxWidth(),
        message = stringResource(errorMsg1),
        description = stringResource(errorMsg2)
    )
}
