/*
 * Draws one placeholder desk card as a lazy-list item, outlined with secondaryBorderGradient in
 * the medium shape.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

internal object DeskCardShimmerItem {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Taken from the current configuration, in whole dp.
        val screenWidth = LocalConfiguration.current.screenWidthDp

        // Integer division sets the width: a 360dp screen gives (360 - 32) / 2 = 164dp, and 361dp
        // also gives 164dp.
        DeskCardShimmer(
            modifier = Modifier
                .width(((screenWidth - 32) / 2).dp)
                .border(
                    width = MaterialTheme.space.space1,
                    brush = secondaryBorderGradient,
                    shape = MaterialTheme.shapes.medium,
                )
        )
    }
}
