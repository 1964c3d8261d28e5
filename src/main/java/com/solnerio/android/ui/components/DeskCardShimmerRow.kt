/*
 * Draws a loading placeholder for one lazy-list item: a horizontally scrolling row of three card
 * shimmers, then an outline-colored divider inset the same way as in ButtonShimmerWithDividerItem.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space

internal object DeskCardShimmerRow {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The row's padding insets the first and last card by 16, and spacedBy puts 24 between
        // neighbouring cards.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24)
        ) {
            // The card count is fixed at three, and each card gets its index, 0, 1 or 2, through
            // DeskCardShimmerItem's invoke.
            items(3) {
                with(DeskCardShimmerItem) { invoke(it) }
            }
        }

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space24,
                    end = MaterialTheme.space.space16,
                ),
            color = MaterialTheme.colorScheme.outline
        )
    }
}
