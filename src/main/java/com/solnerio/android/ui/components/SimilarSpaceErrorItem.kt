/*
 * Shows a full-width horizontal error row inside a lazy list when loading the similar-spaces
 * paging list fails, with a retry action that reloads the list.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse

class SimilarSpaceErrorItem(
    private val similarWorkSpaces: LazyPagingItems<SimilarSpaceResponse>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier = Modifier
            .fillMaxWidth()
            .height(MaterialTheme.space.space164)

        ShowHorizontalError(
            modifier = modifier,
            onRetry = similarWorkSpaces::refresh
        )
    }
}
