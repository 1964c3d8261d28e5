/*
 * Draws one loading placeholder for the space list: a shimmer card styled for the current screen,
 * then a fixed gap below it.
 */
package com.solnerio.android.ui.screens.space.list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solnerio.android.ui.components.LargeSpaceCardShimmer
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.SpaceType

@Composable
fun LazyItemScope.Content(i: Int, spaces: Spaces) {
    // The card style comes from spaces.screen: "DayPassType" and "MrCrType" map to their own
    // SpaceType, and any other string falls back to MembershipType.
    LargeSpaceCardShimmer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16, vertical = 0.dp),
        membershipId = null,
        spaceType = when (spaces.screen) {
            "DayPassType" -> SpaceType.DayPassType
            "MrCrType" -> SpaceType.MrCrType
            else -> SpaceType.MembershipType
        },
    )
    // The vertical gap uses the same space16 token as the horizontal padding, so stacked
    // placeholders are spaced evenly.
    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

}
