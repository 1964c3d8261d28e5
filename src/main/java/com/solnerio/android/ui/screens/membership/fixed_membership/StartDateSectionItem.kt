/*
 * Adapts GrabStartDateSection into a composable lazy-list item that holds the view model and does
 * not use the item scope it receives.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class StartDateSectionItem(private val viewModel: FixedMembershipRequirementViewModel) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        GrabStartDateSection(viewModel)
    }

}
