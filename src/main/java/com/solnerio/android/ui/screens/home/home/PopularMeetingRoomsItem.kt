/*
 * Renders the failed state of the trending meeting rooms row as a single lazy-row item. It shows
 * an error section as wide as the screen, with the message taken from the error result. A retry
 * button asks the view model to fetch the trending spaces again.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse
import com.solnerio.data.remote.Result

internal class PopularMeetingRoomsItem(
    private val trendyMeetingRooms: Result<List<PopularSpaceResponse>>,
    private val viewModel: HomeViewModel
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val errorModifier = Modifier
            .height(MaterialTheme.space.space230)
            .width(LocalConfiguration.current.screenWidthDp.dp)
        // The result must be an Error here; any other Result makes this cast throw a
        // ClassCastException.
        val message = with(trendyMeetingRooms as Result.Error) {
            errorResponse.error.message
        }
        // The retry passes an empty callback and only re-requests the trending spaces.
        val onRetry = remember(viewModel) {
            {
                viewModel.getTrendyMeetingSpace {  }
            }
        }
        ShowErrorSection(
            modifier = errorModifier,
            message = message,
            onRetry = onRetry,
        )
    }
}
