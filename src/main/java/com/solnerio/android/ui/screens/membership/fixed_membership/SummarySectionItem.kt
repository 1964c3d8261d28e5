/*
 * Adapts SummarySection into a composable lazy-list item that renders with the view model and a
 * summary Result captured at construction.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.remote.Result

/**
 * The Result is handed to SummarySection unchanged, whatever state it holds.
 */
internal class SummarySectionItem(private val viewModel: FixedMembershipRequirementViewModel,private val response: Result<MembershipSummaryResponse>) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        SummarySection(viewModel, response)
    }

}
