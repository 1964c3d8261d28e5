/*
 * Draws one chip in a row of filter chips and picks its border, icon tint and text color from
 * whether that filter counts as applied. Each chip's index selects one rule. Indices 0 and 1 use
 * their own flag in filterAppliedFlags. Index 2 also needs isPriceChanged. Index 3 depends only on
 * isRatingPopular. Indices of 4 and up always get the applied look. A click reports the index and
 * title to onFilterClicked.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

@Suppress("NAME_SHADOWING", "LocalVariableName")
class FilterSectionItemContent(
    private val items: Array<String>,
    private val filterAppliedFlags: List<Boolean>,
    private val isPriceChanged: Boolean,
    private val isRatingPopular: Boolean,
    private val onFilterClicked: (Int, String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie inside items, or this throws; the same title is shown and passed back on
        // click.
        val title = items[index]
        val backgroundColorState = MaterialTheme.colorScheme.background
        // Clipping before the background keeps the fill inside the extraSmall corners, matching
        // the border shape applied below.
        val primaryModifier =
            Modifier
                .clip(shape = MaterialTheme.shapes.extraSmall
                )
                .background(color = backgroundColorState)

        // Unapplied chips get secondaryBorderGradient. For example, index 2 with isPriceChanged
        // true but filterAppliedFlags[2] false is unapplied. With isPriceChanged false,
        // filterAppliedFlags[2] is never read, so the list may hold only two entries.
        val border =
            if (index == 0 && !filterAppliedFlags[0]) {

                secondaryBorderGradient
            } else if (index == 1 && !filterAppliedFlags[1]) {
                secondaryBorderGradient
            } else if (index == 2 && (!isPriceChanged || !filterAppliedFlags[2])) {
                secondaryBorderGradient
            } else if (index == 3 && !isRatingPopular) {
                secondaryBorderGradient
            } else {
                primaryBorderGradient
            }
        // The stroke width comes from the theme spacing, and the chosen gradient is its brush.
        val compactBorder = BorderStroke(
            MaterialTheme.space.space1,
            brush =  border
        )

        val secondaryBorderModifier = primaryModifier.border(
            border =  compactBorder,
            shape =  MaterialTheme.shapes.extraSmall
        )

        // The border, iconTint and textColor condition chains repeat the same four tests, so
        // changing when a filter counts as applied means editing all three together.
        OutlinedTextWithIcon(
            modifier =
                secondaryBorderModifier
                    .clickable(
                        onClick =  { onFilterClicked(index, title) }
                    ),
            iconTint = if (index == 0 && !filterAppliedFlags[0]) {
                MaterialTheme.colorScheme.outline

            } else if (index == 1 && !filterAppliedFlags[1]) {
                MaterialTheme.colorScheme.outline

            } else if (index == 2 && (!isPriceChanged || !filterAppliedFlags[2])) {
                MaterialTheme.colorScheme.outline

            } else if (index == 3 && !isRatingPopular) {
                MaterialTheme.colorScheme.outline

            } else {
                MaterialTheme.colorScheme.primary
            } ,
            text =  title,
            textColor = if (index == 0 && !filterAppliedFlags[0]) {
                MaterialTheme.colorScheme.onSurface

            } else if (index == 1 && !filterAppliedFlags[1]) {
                MaterialTheme.colorScheme.onSurface

            } else if (index == 2 && (!isPriceChanged || !filterAppliedFlags[2])) {
                MaterialTheme.colorScheme.onSurface
            } else if (index == 3 && !isRatingPopular) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.primaryContainer
            } ,
        )
    }
}
