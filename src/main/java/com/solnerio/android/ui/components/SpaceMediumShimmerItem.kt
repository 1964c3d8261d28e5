package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

// List item shimmer: a bordered card slightly narrower than the screen.
internal val SpaceMediumShimmerItem: @Composable LazyItemScope.(Int) -> Unit = {
    SpaceMediumShimmer(
        Modifier
            .height(MaterialTheme.space.space164)
            .width((LocalConfiguration.current.screenWidthDp - 80).dp)
            .clip(MaterialTheme.shapes.medium)
            .border(
                BorderStroke(MaterialTheme.space.space1, secondaryBorderGradient),
                MaterialTheme.shapes.medium
            )
    )
}
