/*
 * Builds the sticky header of the membership list: an optional personal/corporate tab row, a fixed
 * gap, then the filter row for whichever tab is selected. The account flag and both filter results
 * are fixed when the class is built, while tab and filter selection are read from the view model
 * during composition, so the header redraws when that state changes. Tab and filter clicks go back
 * to view model methods, which update the same state the header reads.
 */
package com.solnerio.android.ui.screens.membership.membership

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.R
import com.solnerio.android.ui.components.TitleAndIconTab
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.MembershipFilter
import com.solnerio.data.remote.Result

/**
 * Each filter result stays in its Result wrapper and is handed unchanged to
 * MembershipFilterWithDivider, so loading and error handling for both tabs happens there and not
 * in this class.
 */
internal class MembershipContentStickyHeader(
    private val hasCorporateAccount: Boolean,
    private val viewModel: MembershipViewModel,
    private val corporateMembershipFilters: Result<List<MembershipFilter>>,
    private val personalMembershipFilters: Result<List<MembershipFilter>>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)

        ) {
            // Tabs appear only with a corporate account. Without them, the filters still follow
            // isCorporateTabSelected: 1 picks corporate, and any other value picks personal,
            // matching the titles order.
            if (hasCorporateAccount) {
                TitleAndIconTab(
                    titles = listOf(R.string.personal, R.string.corporate),
                    icons = listOf(R.drawable.ic_user_10, R.drawable.ic_team_19),
                    selectedIndex = viewModel.isCorporateTabSelected.intValue,
                    onTabClicked = viewModel::onTabChanged,
                    modifier = Modifier
                        .padding(horizontal = MaterialTheme.space.space70)
                        .height(MaterialTheme.space.space38)
                        .clip(RoundedCornerShape(MaterialTheme.space.space8))
                        .background(Color.Transparent)
                )
            }
            // The spacer sits outside the tab check, so the filter row keeps the same top gap
            // whether or not the tabs are shown.
            Spacer(Modifier.height(MaterialTheme.space.space16))

            //membership filters
            if (viewModel.isCorporateTabSelected.intValue == 1) { // Corporate tab
                // The index is collected inside the branch, so only the visible tab's flow is
                // collected, and only while the lifecycle is at least STARTED.
                val selectedCorporateFilterIndex by viewModel.selectedCorporateFilterIndex.collectAsStateWithLifecycle()
                // Each tab passes its own filter data, selection and handlers, so the two tabs
                // keep separate selections.
                MembershipFilterWithDivider(
                    data = corporateMembershipFilters,
                    selectedFilterIndex = selectedCorporateFilterIndex,
                    getMembershipFilters = viewModel::getCorporateMembershipFilters,
                    onMembershipFilterClicked = viewModel::onCorporateMembershipFiltersClicked
                )
            } else { // Personal tab
                val selectedPersonalFilterIndex by viewModel.selectedPersonalFilterIndex.collectAsStateWithLifecycle()
                MembershipFilterWithDivider(
                    data = personalMembershipFilters,
                    selectedFilterIndex = selectedPersonalFilterIndex,
                    getMembershipFilters = viewModel::getPersonalMembershipFilters,
                    onMembershipFilterClicked = viewModel::onPersonalMembershipFiltersClicked
                )
            }
        }
    }
}
