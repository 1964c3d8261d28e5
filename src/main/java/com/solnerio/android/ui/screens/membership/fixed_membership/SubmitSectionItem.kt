/*
 * Adapts SubmitSection into a composable lazy-list item that holds the view model, the navigation
 * controller and the summary result.
 */
package com.solnerio.android.ui.screens.membership.fixed_membership

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.remote.Result

/**
 * The response is fixed when the item is built, so showing a newer Result needs a new instance.
 */
internal class SubmitSectionItem(private val viewModel: FixedMembershipRequirementViewModel,private val navController: NavController,private val response: Result<MembershipSummaryResponse>) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        SubmitSection(viewModel, navController, response)
    }

}
