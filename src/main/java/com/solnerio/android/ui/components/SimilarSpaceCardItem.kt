/*
 * Renders one similar-space entry of a paging list as a clickable SpaceMediumCard that reports the
 * entry's id through onSpaceClicked on tap.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse

class SimilarSpaceCardItem(
    private val onSpaceClicked: (spaceId: String) -> Unit,
    private val similarWorkSpaces: LazyPagingItems<SimilarSpaceResponse>,
    private val screen: String
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val modifier = Modifier.clickable {
            // The item is looked up again when the click fires, and the !! requires both it and
            // its id to be non-null at that moment.
            onSpaceClicked(similarWorkSpaces[index]?.id!!)
        }
        SpaceMediumCard(modifier = modifier, similarWorkSpaces[index]!!, screen)
    }
}
