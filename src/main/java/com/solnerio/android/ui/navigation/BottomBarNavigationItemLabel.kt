/*
 * Renders a bottom-bar item's label from the screen's title string resource, in the theme's
 * primary colour at font weight 500.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.solnerio.android.ui.utils.sealed_classes.Screen

/**
 * As an AnimatedVisibilityScope extension, it can only be called from inside an
 * animated-visibility content block.
 */
@Composable
internal fun AnimatedVisibilityScope.BottomBarNavigationItemLabel(
    navigationItem: Screen
) {
    Text(
        text = stringResource(navigationItem.title),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.W500
    )
}
