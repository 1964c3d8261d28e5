/*
 * Builds three stateless Compose filter panels: a price range picker, a wrapping set of category
 * chips and a two-column grid of area chips. None of them stores a selection. The caller passes in
 * the current price range or a membership predicate, and gets each change back through a callback.
 * A chip only flips its look after the caller updates its own state and recomposes. Every panel
 * ends with a show-results button wired to the caller's callback.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.space.AreaInfo
import com.solnerio.data.pojo.response_model.space.Category

/**
 * Lays out four children in a ConstraintLayout: the min and max price labels share the top row,
 * the slider sits under them and the button under the slider. The range parameter is the current
 * selection and fixedPriceRange is the slider's outer bounds.
 */
@Composable
fun PriceSelector(
    modifier: Modifier,
    range: ClosedFloatingPointRange<Float>,
    fixedPriceRange: ClosedFloatingPointRange<Float>,
    onPriceChanged: (ClosedFloatingPointRange<Float>) -> Unit,
    onBtnShowResultClicked: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // Each of the four refs from createRefs is bound to exactly one child through constrainAs
        // below; an unused or reused ref would leave a child unconstrained.
        val (
            minPrice,
            maxPrice,
            slider,
            button
        ) = createRefs()

        // The label truncates the float with toInt, so a start of 149.9 shows as 149 and 0.5 shows
        // as 0.
        Text(
            modifier = Modifier
                .constrainAs(minPrice) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clip(RoundedCornerShape(MaterialTheme.space.space10))
                .background(MaterialTheme.colorScheme.primary)
                .padding(
                    vertical = MaterialTheme.space.space3,
                    horizontal = MaterialTheme.space.space8
                ),
            text = stringResource(R.string.min_price_dynamic, range.start.toInt()),
            style =
            MaterialTheme.typography.labelSmall.copy(color = Color.White)
        )

        Text(
            modifier = Modifier
                .constrainAs(maxPrice) {
                    // The max label links to minPrice.top rather than parent.top, so both labels
                    // stay on one baseline row; its end link pins it to the right edge.
                    top.linkTo(minPrice.top)
                    end.linkTo(parent.end)
                }
                .clip(RoundedCornerShape(MaterialTheme.space.space10))
                .background(MaterialTheme.colorScheme.primary)
                .padding(
                    vertical = MaterialTheme.space.space3,
                    horizontal = MaterialTheme.space.space8
                ),
            text = stringResource(R.string.max_price_dynamic, range.endInclusive.toInt()),
            style = MaterialTheme.typography.labelSmall.copy(color = Color.White)
        )

        // onPriceChanged is passed straight through and fires on each drag step. The slider only
        // moves if the caller writes the new range back into range, because range is the value
        // shown.
        RangeSlider(
            modifier = Modifier
                .constrainAs(slider) {
                    top.linkTo(minPrice.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            value = range,
            onValueChange = onPriceChanged,
            valueRange = fixedPriceRange,
            colors = SliderDefaults.colors(
                activeTickColor = Color.White,
                inactiveTrackColor = MaterialTheme.colorScheme.outline,
                inactiveTickColor = Color.White,
            )
        )

        // Linking start and end to the parent centres the button horizontally under the slider.
        SimpleButtonWithBorder(
            modifier = Modifier
                .constrainAs(button) {
                    top.linkTo(slider.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            caption = R.string.show_results,
            onClick = onBtnShowResultClicked
        )
    }
}


/**
 * Emits a spacer, a FlowRow of chips and a button as sibling nodes, so the caller's enclosing
 * layout decides how they stack. Selection is read through isSpaceCategoryIdContains and toggled
 * through onSpaceCategoryFilterChanged, both keyed by categoryId.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SpaceCategoryFilters(
    filters: List<Category>,
    isSpaceCategoryIdContains: (String) -> Boolean,
    onSpaceCategoryFilterChanged: (String) -> Unit,
    onBtnShowResultClicked: () -> Unit
) {

    // This spacer is a sibling of the FlowRow, so it only adds top gap when the caller places
    // these children in a column.
    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

    // The height is fixed at space208 regardless of how many chips wrap onto new lines, and this
    // FlowRow has no scroll modifier.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(MaterialTheme.space.space208)
            .padding(
                horizontal = MaterialTheme.space.space16,
                vertical = MaterialTheme.space.space0
            ),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
    ) {

        // The loop walks by index over all filters. A category whose nested name is null produces
        // no chip at all. One with a name but a null categoryId still shows, styled as unselected,
        // and ignores clicks.
        repeat(filters.size) { index ->

            filters[index].categoryInfo?.category?.name?.let { filterName ->
                OutlinedTextWithIcon(
                    Modifier
                        .border(
                            BorderStroke(
                                MaterialTheme.space.space1,
                                filters[index].categoryId?.let {
                                    // The predicate is called up to four times per chip on each
                                    // recomposition, once each for border, icon, tint and text
                                    // colour. It should be cheap and return the same answer each
                                    // time.
                                    if (isSpaceCategoryIdContains(it))
                                        primaryBorderGradient
                                    else
                                        secondaryBorderGradient
                                } ?: secondaryBorderGradient
                            ),
                            MaterialTheme.shapes.extraSmall
                        )
                        .clickable {
                            // Only a non-null id reaches the callback; the caller decides whether
                            // this adds or removes the id from its selection.
                            filters[index].categoryId?.let {
                                onSpaceCategoryFilterChanged(it)
                            }
                        },
                    icon = filters[index].categoryId?.let {
                        if (isSpaceCategoryIdContains(it))
                            Icons.Default.Done
                        else
                            Icons.Default.Add
                    } ?: Icons.Default.Add,
                    iconTint = filters[index].categoryId?.let {
                        // Selected chips tint the icon with the primary colour, unselected ones
                        // with the outline colour, matching the primary versus secondary border
                        // gradient.
                        if (isSpaceCategoryIdContains(it))
                            MaterialTheme.colorScheme.primary
                        else
                            MaterialTheme.colorScheme.outline
                    } ?: MaterialTheme.colorScheme.outline,
                    iconSize = MaterialTheme.space.space24,
                    textColor = filters[index].categoryId?.let {
                        // Text uses primaryContainer when selected and onSurface otherwise, so all
                        // four visual states switch together on the same predicate result.
                        if (isSpaceCategoryIdContains(it))
                            MaterialTheme.colorScheme.primaryContainer
                        else
                            MaterialTheme.colorScheme.onSurface
                    } ?: MaterialTheme.colorScheme.onSurface,
                    text = filterName
                )
            }
        }
    }



    // This spacer separates the chip row from the results button in the caller's layout.
    Spacer(modifier = Modifier.height(MaterialTheme.space.space8))

    // This button calls the same show-results callback as the one in PriceSelector; it fills the
    // width minus 16-unit side padding.
    SimpleButtonWithBorder(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.space.space16,
                vertical = MaterialTheme.space.space0
            ),
        caption = R.string.show_results,
        onClick = onBtnShowResultClicked
    )
}

/**
 * Shows area chips in a scrollable two-column grid with the same styling rules as the category
 * chips. Selection is keyed by area.id, and the predicate and change callback are supplied by the
 * caller.
 */
@Composable
fun SpaceAreaFilters(
    filters: List<AreaInfo>,
    onSpaceAreaFilterChanged: (String) -> Unit,
    isSpaceAreaIdContains: (String) -> Boolean,
    onBtnShowResultClicked: () -> Unit
) {
    // With two fixed columns, five areas fill three rows, the last holding one chip in the left
    // column. The grid is lazy and has a fixed height of space280, so extra rows scroll inside it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .height(MaterialTheme.space.space280)
            .padding(
                horizontal = MaterialTheme.space.space16,
                vertical = MaterialTheme.space.space0
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
    ) {

        // Full-width leading row spanning both columns
        item(span = { GridItemSpan(2) }) {

        }

        // An entry whose area or area name is null emits nothing in its cell. An entry with a name
        // but a null id shows as unselected and does not respond to clicks.
        items(filters) { areaInfo ->
            areaInfo.area?.name?.let { areaName ->
                OutlinedTextWithIcon(
                    Modifier
                        .border(
                            BorderStroke(
                                MaterialTheme.space.space1,
                                areaInfo.area?.id?.let {
                                    // A selected area gets the primary border gradient; a null id
                                    // falls through to the secondary gradient like an unselected
                                    // one.
                                    if (isSpaceAreaIdContains(it))
                                        primaryBorderGradient
                                    else
                                        secondaryBorderGradient
                                } ?: secondaryBorderGradient
                            ),
                            MaterialTheme.shapes.extraSmall
                        )
                        .clickable {
                            // The callback receives the area id, not the name, so the caller's
                            // predicate must check membership by the same id.
                            areaInfo.area?.id?.let {
                                onSpaceAreaFilterChanged(it)
                            }
                        },
                    icon = areaInfo.area?.id?.let {
                        if (isSpaceAreaIdContains(it))
                            Icons.Default.Done
                        else
                            Icons.Default.Add
                    } ?: Icons.Default.Add,
                    iconTint = areaInfo.area?.id?.let {
                        if (isSpaceAreaIdContains(it))
                            MaterialTheme.colorScheme.primary
                        else
                            MaterialTheme.colorScheme.outline
                    } ?: MaterialTheme.colorScheme.outline,
                    iconSize = MaterialTheme.space.space24,
                    textColor = areaInfo.area?.id?.let {
                        if (isSpaceAreaIdContains(it))
                            MaterialTheme.colorScheme.primaryContainer
                        else
                            MaterialTheme.colorScheme.onSurface
                    } ?: MaterialTheme.colorScheme.onSurface,
                    text = areaName
                )
            }
        }
    }

    // This spacer is emitted after the grid as a sibling, relying on the caller's column to place
    // it below.
    Spacer(modifier = Modifier.height(MaterialTheme.space.space8))

    // The button sits outside the lazy grid, so it stays visible while the grid scrolls.
    SimpleButtonWithBorder(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.space.space16,
                vertical = MaterialTheme.space.space0
            ),
        caption = R.string.show_results,
        onClick = onBtnShowResultClicked
    )
}
