package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Empty grid cell.
internal val GridSpacerItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier)
}
