/*
 * Suspending action that animates the lazy list to the last index of the captured message list,
 * with a 100-pixel scroll offset; it must run in a coroutine.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.foundation.lazy.LazyListState
import com.solnerio.data.local.room.entity.FlexAIMessageEntity

class ScrollToLastMessage(
    private val lazyState: LazyListState,
    private val flexAIMessages: List<FlexAIMessageEntity>
) :
    suspend () -> Unit {
    override suspend fun invoke() {
        lazyState.animateScrollToItem(
            flexAIMessages.size - 1,
            100
        )
    }

}
