/*
 * Lazy-list item that shows a full-width ShowHorizontalError row for the similar-workspace paging
 * data, with its retry action tied to the paging items.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse

internal class SimilarSpaceItem(
    private val similarWorkSpaces: LazyPagingItems<SimilarSpaceResponse>
) {
    @Composable
    operator fun invoke(listScope: LazyItemScope) {
        similarWorkSpaces.apply {
            ShowHorizontalError(
                Modifier.fillMaxWidth(),
                onRetry = remember(key1 = similarWorkSpaces) { this::retry }
            )
        }
    }
}
