/*
 * Draws one membership filter entry in a lazy list. It looks up the filter at the given index and
 * skips filters without a name. It draws an outlined label whose border gradient and text color
 * switch to the primary style only when the index equals selectedIndex. Tapping the entry reports
 * the index and the filter's value through onFilterClicked.
 */
package com.solnerio.android.ui.screens.membership.membership

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.solnerio.android.ui.components.OutlinedTextWithIcon
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.MembershipFilter

class MembershipStatusItemContent(
    private val items: List<MembershipFilter>,
    private val selectedIndex: Int?,
    private val onFilterClicked: (Int, Int) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until items.size, or this lookup throws.
        val item = items[index]
        // A filter with a null name emits nothing for this index.
        item.name?.let { name ->
            val style = Modifier
                .clip(MaterialTheme.shapes.extraSmall)
                .border(
                    BorderStroke(
                        MaterialTheme.space.space1,
                        if (selectedIndex != index) secondaryBorderGradient else primaryBorderGradient
                    ),
                    MaterialTheme.shapes.extraSmall
                )
                .clickable {
                    // A null value makes the tap a no-op; for example, index 2 with value 5 calls
                    // onFilterClicked(2, 5).
                    item.value?.let { onFilterClicked(index, it) }
                }

            // The text color uses the same selectedIndex test as the border, so a null
            // selectedIndex leaves every entry unselected.
            OutlinedTextWithIcon(
                modifier = style,
                null,
                text = name,
                textColor = if (selectedIndex != index)
                    MaterialTheme.colorScheme.onSurface
                else
                    MaterialTheme.colorScheme.primaryContainer
            )
        }
    }
}
