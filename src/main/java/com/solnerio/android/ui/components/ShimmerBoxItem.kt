/*
 * Draws one rounded shimmer bar as a loading placeholder row in a lazy list; the LazyItemScope
 * receiver goes unused but limits where invoke can be called.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.solnerio.android.ui.theme.space

object ShimmerBoxItem {
    @Composable
    fun LazyItemScope.invoke() {
        // Padding comes before clip, so the rounded clip and the shimmer drawn after it cover only
        // the inset area, leaving the side margins empty.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MaterialTheme.space.space48)
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                )
                .clip(MaterialTheme.shapes.small)
                .shimmerEffect(),
        )
    }
}
