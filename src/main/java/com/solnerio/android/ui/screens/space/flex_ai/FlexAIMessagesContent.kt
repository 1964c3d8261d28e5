/*
 * Lazy-list content block that emits one row per stored message. Each row is drawn by
 * FlexAIMessageItem, which receives the row's index together with the last message, the current
 * generated-text result, the list state, the view model and the space id.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import com.solnerio.data.local.room.entity.FlexAIMessageEntity
import com.solnerio.data.remote.Result

internal class FlexAIMessagesContent(  private val flexAIMessages: List<FlexAIMessageEntity>,
                                      private val lastMessage: FlexAIMessageEntity?,
                                      private val generatedText: Result<String>,
                                      private val lazyState: LazyListState,
                                      private val viewModel: FlexAIViewModel,
                                      private val spaceId: String) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // With a null key Compose keys rows by position, so inserting or removing a message moves
        // remembered row state to whichever message ends up at that index.
        lazyColumn.items(
            flexAIMessages.size,
            null,
            IndexedItemContentType(DefaultItemKey, flexAIMessages)
        ) { index ->
            FlexAIMessageItem(flexAIMessages, index, lastMessage, generatedText, lazyState, flexAIMessages, viewModel, spaceId)
        }
    }
}
