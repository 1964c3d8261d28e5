/*
 * Builds a constraint block that aligns an element's start with the iconDistance reference's start
 * and puts its top 8dp below the bottom of amenitiesLazyRow.
 */
package com.solnerio.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Composable
private fun PopularMeetingSpaceCardIconConstraints(
    iconDistance: ConstrainedLayoutReference,
    amenitiesLazyRow: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    start.linkTo(iconDistance.start)
    top.linkTo(amenitiesLazyRow.bottom, margin = 8.dp)
}
