package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.space

/**
* Composable lambdas of the MrCr requirement screen, cached as singletons.
*/
internal object ComposableSingletonsMrCrRequirementScreen {
    // Cache Composable Lambda: Start
    //-------------------------------

    // Shimmer placeholder item followed by a spacer
    internal var passShimmerItem: @Composable() (LazyItemScope.(Int) -> Unit) = { index: Int ->
            // Clip comes before shimmerEffect so the shimmer is drawn inside the extraSmall
            // rounded shape; swapping them would leave square shimmer corners. The index is not
            // read, so every placeholder looks the same.
            Box(
                modifier = Modifier
                    .height(MaterialTheme.space.space48)
                    .width(MaterialTheme.space.space70)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
            // The spacer is part of each item, so every placeholder, including the last, ends with
            // a space16 horizontal gap.
            Spacer(modifier = Modifier.width(MaterialTheme.space.space16))
        }

    // Empty card content
    internal var emptyCardContent: @Composable() (ColumnScope.() -> Unit) = {
    }

    //-------------------------------
    // Cache Composable Lambda: End
}
