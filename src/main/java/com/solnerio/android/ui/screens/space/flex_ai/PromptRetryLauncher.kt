package com.solnerio.android.ui.screens.space.flex_ai

import com.solnerio.data.pojo.response_model.flex_ai.FlexAIKeywordDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PromptRetryLauncher(  private val coroutineScope: CoroutineScope,
                                    private val viewModel: FlexAIViewModel,
                                    private val spaceId: String,
                                    private val prompts: Result<List<FlexAIKeywordDTO>>) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // Sent as free text (isSuggestion false, no suggestion). The prompts state checked afterwards
            // is the one captured when this launcher was built, so later reloads are not seen.
            viewModel.onUserMessageSend(
                spaceId,
                suggestion = null,
                isSuggestion = false
            ) {
                // Reload the prompts if they failed to load before
                if (prompts is Result.Error) viewModel.getPrompts(spaceId)
            }
        }
    }
}
