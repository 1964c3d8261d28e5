/*
 * Stacks a divider and a SimpleButton in a Column. The caller's modifier applies to the Column,
 * while the button gets its own full-width modifier with fixed insets.
 */
package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space

/**
 * Bottom bar of a detail screen: a divider on top and a full-width button under it.
 */
@Composable
fun BottomButtonSection(
    modifier: Modifier = Modifier,
    @StringRes buttonText: Int,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        HorizontalDivider(color = MaterialTheme.colorScheme.outline)
        // Padding comes after fillMaxWidth, so the button's width is the column width minus two
        // space16 side insets. The button has space16 above it and space24 below it.
        SimpleButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    bottom = MaterialTheme.space.space24
                ),
            caption = buttonText,
            onClick = onClick
        )
    }
}
