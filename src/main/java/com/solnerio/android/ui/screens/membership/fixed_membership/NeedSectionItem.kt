/*
 * Adapts GrabNeedSection into a composable lazy-list item that holds the space id and view model
 * and passes both on each time it is composed.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class NeedSectionItem(private val spaceId: String, private val viewModel: FixedMembershipRequirementViewModel) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        GrabNeedSection(spaceId, viewModel)
    }

}
