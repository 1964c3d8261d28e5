/*
 * Adapts GrabAdditionalInformation into a composable lazy-list item that holds the view model and
 * passes it on each time it is composed.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class AdditionalInformationItem(private val viewModel: FixedMembershipRequirementViewModel) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        GrabAdditionalInformation(viewModel)
    }

}
