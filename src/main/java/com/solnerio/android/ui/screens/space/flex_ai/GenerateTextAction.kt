/*
 * A callback that asks the view model for generated text for one message. When the last message is
 * a suggestion, that message's suggestion text and true are passed; otherwise the item's prompt is
 * passed twice with false.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import com.solnerio.data.local.room.entity.FlexAIMessageEntity

internal class GenerateTextAction(
    private val viewModel: FlexAIViewModel,
    private val spaceId: String,
    private val item: FlexAIMessageEntity,
    private val lastMessage: FlexAIMessageEntity?
) : Function0<Unit> {
    override fun invoke() {
        viewModel.getGeneratedText(
            spaceId,
            item.prompt,
            if (lastMessage?.isSuggestion == true) lastMessage.suggestion else item.prompt,
            lastMessage?.isSuggestion ?: false
        )
    }
}
