/*
 * Holds two composable lambdas for root navigation icons, created once as object fields so every
 * caller reuses the same instances: a white back arrow and a query image from drawable resources.
 * Both take their size from MaterialTheme.space, so they follow the theme's spacing scale.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * Shared composable content lambdas used by the root navigation.
 */
object ComposableSingletonsRootNavigation {

    /**
     * The tint is fixed to white, so the arrow stays white whatever the theme's colors are.
     */
    internal val backArrowIcon: @Composable () -> Unit = { ->
        Icon(
            Icons.Default.ArrowBackIosNew,
            contentDescription = "arrow back",
            modifier = Modifier.size(MaterialTheme.space.space19),
            tint = Color.White
        )
    }

    /**
     * No tint is applied, so the drawable keeps its own colors, unlike backArrowIcon.
     */
    internal val raiseQueryIcon: @Composable () -> Unit = { ->
        Image(
            painterResource(R.drawable.raise_query_icon),
            contentDescription = "Query",
            modifier = Modifier.size(MaterialTheme.space.space32)
        )
    }
}
