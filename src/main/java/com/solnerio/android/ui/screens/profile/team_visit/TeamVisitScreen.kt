package com.solnerio.android.ui.screens.profile.team_visit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.components.MembershipsCorporateCardShimmer
import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.theme.space

// Shimmer placeholder item for a lazy list
internal val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
    MembershipsCorporateCardShimmer(modifier = Modifier.fillMaxWidth())
}

/**
 * Empty-state item for a lazy list. It takes no index, unlike the shimmer lambdas, so it fits a
 * single item slot, and it is full width with top padding from the theme spacing.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    ShowEmptySection(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.space.space100)
    )
}

// Shimmer placeholder item for a lazy list
internal val lambda3: @Composable LazyItemScope.(Int) -> Unit = {
    MembershipsCorporateCardShimmer(modifier = Modifier.fillMaxWidth())
}
