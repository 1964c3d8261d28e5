/*
 * Draws the "all" chip in the membership status filters. The chip counts as selected only when
 * selectedIndex equals 5, and a click reports that same 5 as the filter id.
 */
package com.solnerio.android.ui.screens.membership.membership

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedTextWithIcon
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * A null selectedIndex, or any value other than 5, draws the chip as unselected.
 */
internal class MembershipStatusFilterItem(
    private val selectedIndex: Int?,
    private val onFilterClicked: (filterId: Int?, filterIndex: Int?) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        OutlinedTextWithIcon(
            modifier = Modifier
                .clip(MaterialTheme.shapes.extraSmall)
                .border(
                    BorderStroke(
                        MaterialTheme.space.space1,
                        if (selectedIndex != 5) secondaryBorderGradient else primaryBorderGradient
                    ), MaterialTheme.shapes.extraSmall
                )
                .clickable {
                    // The callback gets 5 as the id and null as the index.
                    onFilterClicked(5, null)
                },
            icon = null,
            text = stringResource(R.string.all),
            textColor = if (selectedIndex != 5) MaterialTheme.colorScheme.onSurface
            else MaterialTheme.colorScheme.primaryContainer
        )
    }
}
