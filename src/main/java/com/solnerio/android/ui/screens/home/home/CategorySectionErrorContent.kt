/*
 * Shows a horizontal error row in a lazy list when loading categories fails. It displays the error
 * message and offers a retry that asks the view model to fetch the categories again.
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
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.other.CategoryResponse
import com.solnerio.data.remote.Result

class CategorySectionErrorContent(
    private val categories: Result<List<CategoryResponse>>,
    private val viewModel: HomeViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier = Modifier
            .height(MaterialTheme.space.space60)
            .width((LocalConfiguration.current.screenWidthDp - 32).dp)
        // The cast assumes callers use this only when categories is a Result.Error; any other
        // Result throws ClassCastException here.
        val errorText = (categories as Result.Error).errorResponse.error.message
        val retryAction = remember(viewModel) {
            { viewModel.getCategories { } }
        }
        ShowHorizontalError(
            modifier = modifier,
            message = errorText,
            onRetry = retryAction
        )
    }
}
