/*
 * Draws one selectable area chip for a lazy grid. It looks up the item at the given index and asks
 * a caller predicate whether that item is selected. The border gradient, icon, icon tint and text
 * color all switch on that answer. Tapping hands the whole AreaInfo back to the caller, so the
 * chip only changes once the caller updates what the predicate reads. A null area shows the na
 * string resource as its label.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.solnerio.android.R
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.space.AreaInfo

/**
 * Holds the list and both callbacks, so the grid can call an instance like an item content lambda
 * with a scope and an index.
 */
class SpaceAreaItemContent(
    private val items: List<AreaInfo>,
    private val isSpaceAreaIdContains: (String) -> Boolean,
    private val onSpaceAreaFilterChanged: (AreaInfo) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        // Selection is matched by areaId, so entries that share an id always show the same state.
        val isSelected = isSpaceAreaIdContains(item.areaId)
        // The border and the click handler are chained into one modifier that is handed to
        // OutlinedTextWithIcon. The click lambda is remembered per callback and item, so it is
        // rebuilt only when either one changes.
        Modifier
            .border(
                border = BorderStroke(
                    width = MaterialTheme.space.space1,
                    brush = if (isSelected) primaryBorderGradient else secondaryBorderGradient
                ),
                shape = MaterialTheme.shapes.extraSmall
            )
            .clickable(
                onClick = remember(onSpaceAreaFilterChanged, item) {
                    { onSpaceAreaFilterChanged(item) }
                }
            )
            .let { modifier ->
                OutlinedTextWithIcon(
                    modifier = modifier,
                    icon = when (isSelected) {
                        // A selected chip shows a check mark, and an unselected one shows a plus.
                        true -> Icons.Default.Done
                        else -> Icons.Default.Add
                    },
                    iconTint = when (isSelected) {
                        true -> MaterialTheme.colorScheme.primary
                        else -> MaterialTheme.colorScheme.outline
                    },
                    iconSize = MaterialTheme.space.space24,
                    maxLines = 1,
                    text = item.area?.name ?: stringResource(id = R.string.na),
                    textColor = when (isSelected) {
                        true -> MaterialTheme.colorScheme.primaryContainer
                        else -> MaterialTheme.colorScheme.onSurface
                    },
                )
            }
    }
}
