/*
 * Draws a loading placeholder for a membership card as shimmering boxes placed inside the caller's
 * ConstraintLayout. Every Box has a fixed size and is anchored by constraints to the parent or to
 * an earlier box, so moving one anchor shifts everything chained to it. A left block of 160×224dp
 * sits under a small top bar, a middle column stacks labels and small icons, and a right column
 * stacks 92dp-wide boxes. A horizontal divider spanning the parent's width, less 16dp on each
 * side, is placed below them.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

/**
 * As an extension on ConstraintLayoutScope it can only be called inside a ConstraintLayout content
 * lambda, and its body expands there because it is inline; the suppressions silence the
 * inline-has-no-benefit warning and the naming check on this PascalCase composable.
 */
@Suppress("NOTHING_TO_INLINE", "FunctionName")
@Composable
internal inline fun ConstraintLayoutScope.MembershipsCorporateCardShimmerContent() {
    // The references are split over two createRefs() calls of ten and eight, and every one is used
    // below; in each constrainAs block, parent means the enclosing ConstraintLayout.
    val (shimmerImage, labelPrice, iconDate, labelName, iconPeriod, labelPeriod, iconCorporate, labelCorporate, iconDescription, labelDescription) = createRefs()
    val (rowMembership, iconTitleChevron, labelTitle, labelSubtitle, divider, labelUsedTitle, labelUsedDate, divider2) = createRefs()
    // Each Box has no content, so its size comes only from the fixed Dimension.value width and
    // height; clip comes before shimmerEffect so that anything the latter draws stays inside the
    // theme shape.
    Box(
        modifier = Modifier
            .constrainAs(iconPeriod) {
                start.linkTo(parent.start, margin = 16.dp)
                top.linkTo(parent.top, margin = 13.dp)
                width = Dimension.value(68.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    // The tall block starts 8dp under the top-left bar, which puts its top at 13 + 16 + 8 = 37dp
    // from the parent's top.
    Box(
        modifier = Modifier
            .constrainAs(shimmerImage) {
                start.linkTo(iconPeriod.start)
                top.linkTo(iconPeriod.bottom, margin = 8.dp)
                width = Dimension.value(160.dp)
                height = Dimension.value(224.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    Box(
        modifier = Modifier
            .constrainAs(labelPrice) {
                start.linkTo(shimmerImage.end, margin = 16.dp)
                top.linkTo(shimmerImage.top)
                width = Dimension.value(68.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    // The start is 16 + 68 + 32 = 116dp from the parent's start, and the top is aligned with the
    // top-left bar at 13dp.
    Box(
        modifier = Modifier
            .constrainAs(labelName) {
                top.linkTo(iconPeriod.top)
                start.linkTo(iconPeriod.end, margin = 32.dp)
                width = Dimension.value(110.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    // This is the only Box clipped with shapes.small instead of shapes.extraSmall.
    Box(
        modifier = Modifier
            .constrainAs(labelPeriod) {
                top.linkTo(labelName.bottom, margin = 8.dp)
                start.linkTo(labelName.start)
                width = Dimension.value(110.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.small)
            .shimmerEffect(),
    )
    // The icon and label pairs below hang off labelPeriod. This icon's top is 37 + 16 + 15 = 68dp,
    // the next icon's is 68 + 24 + 8 = 100dp, and its label starts at 116 + 20 + 8 = 144dp.
    Box(
        modifier = Modifier
            .constrainAs(iconDate) {
                start.linkTo(labelPeriod.start)
                top.linkTo(labelPeriod.bottom, margin = 15.dp)
                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    Box(
        modifier = Modifier
            .constrainAs(iconCorporate) {
                start.linkTo(iconDate.start)
                top.linkTo(iconDate.bottom, margin = 8.dp)
                width = Dimension.value(20.dp)
                height = Dimension.value(20.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    Box(
        modifier = Modifier
            .constrainAs(labelCorporate) {
                top.linkTo(iconCorporate.top)
                start.linkTo(iconCorporate.end, margin = 8.dp)
                width = Dimension.value(110.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    Box(
        modifier = Modifier
            .constrainAs(iconDescription) {
                start.linkTo(iconCorporate.start)
                top.linkTo(iconCorporate.bottom, margin = 8.dp)
                width = Dimension.value(20.dp)
                height = Dimension.value(20.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    // The last label in the middle column follows the same icon + 8dp pattern and is aligned with
    // the top of its 20dp icon.
    Box(
        modifier = Modifier
            .constrainAs(labelDescription) {
                top.linkTo(iconDescription.top)
                start.linkTo(iconDescription.end, margin = 8.dp)
                width = Dimension.value(110.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    // Both start and end are linked while the width is fixed at 92dp, so ConstraintLayout centres
    // the box, with its default 0.5 bias, between labelPeriod's end + 16dp and parent end − 16dp.
    Box(
        modifier = Modifier
            .constrainAs(rowMembership) {
                top.linkTo(labelPeriod.top)
                start.linkTo(labelPeriod.end, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.value(92.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    Box(
        modifier = Modifier
            .constrainAs(iconTitleChevron) {
                top.linkTo(rowMembership.bottom, margin = 8.dp)
                start.linkTo(rowMembership.start)
                width = Dimension.value(24.dp)
                height = Dimension.value(24.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    // Linking both the top and the bottom to the 24dp chevron centres this 16dp box vertically on
    // it, 4dp from each edge. Horizontally it is centred between chevron end + 10dp and
    // rowMembership's end.
    Box(
        modifier = Modifier
            .constrainAs(divider) {
                top.linkTo(iconTitleChevron.top)
                bottom.linkTo(iconTitleChevron.bottom)
                start.linkTo(iconTitleChevron.end, margin = 10.dp)
                end.linkTo(rowMembership.end)
                width = Dimension.value(92.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    Box(
        modifier = Modifier
            .constrainAs(labelUsedTitle) {
                top.linkTo(divider.bottom, margin = 16.dp)
                start.linkTo(divider.start)
                width = Dimension.value(92.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    // labelUsedTitle starts at divider.start with the same 92dp width, so the start-to-end span
    // here is exactly 92dp and this box lines up with both.
    Box(
        modifier = Modifier
            .constrainAs(labelTitle) {
                top.linkTo(labelUsedTitle.bottom, margin = 8.dp)
                start.linkTo(labelUsedTitle.start)
                end.linkTo(divider.end)
                width = Dimension.value(92.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    Box(
        modifier = Modifier
            .constrainAs(labelSubtitle) {
                top.linkTo(labelTitle.bottom, margin = 8.dp)
                start.linkTo(labelTitle.start)
                width = Dimension.value(92.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    // This box is anchored to the chevron rather than to the boxes stacked under divider, so its
    // vertical position does not depend on them.
    Box(
        modifier = Modifier
            .constrainAs(divider2) {
                top.linkTo(iconTitleChevron.bottom, margin = 8.dp)
                start.linkTo(iconTitleChevron.start)
                width = Dimension.value(92.dp)
                height = Dimension.value(16.dp)
            }.clip(MaterialTheme.shapes.extraSmall)
            .shimmerEffect(),
    )
    // The divider is the only element given fillToConstraints. It stretches between the two 16dp
    // parent margins, sits 24dp below divider2, and uses the theme's outline colour instead of a
    // shimmer.
    HorizontalDivider(
        modifier = Modifier.constrainAs(labelUsedDate) {
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                top.linkTo(divider2.bottom, margin = 24.dp)
                width = Dimension.fillToConstraints
            },
        color = MaterialTheme.colorScheme.outline,
    )
}
