/*
 * Adapts GrabDurationSection into a composable lazy-list item that holds the view model; the item
 * scope it receives is not passed on.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DurationSectionItem(private val viewModel: FixedMembershipRequirementViewModel) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        GrabDurationSection(viewModel)
    }

}
