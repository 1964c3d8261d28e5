/*
 * Renders a send icon button for the Flex AI screen, enabled only while the view model's user
 * message is non-empty. Its click handler is a PromptRetryLauncher built from the coroutine scope,
 * view model, space id and prompts result.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.solnerio.data.pojo.response_model.flex_ai.FlexAIKeywordDTO
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope

class FlexAISendIconButton(
    private val coroutineScope: CoroutineScope,
    private val viewModel: FlexAIViewModel,
    private val spaceId: String,
    private val prompts: Result<List<FlexAIKeywordDTO>>,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = remember(coroutineScope, viewModel, spaceId, prompts) {
                PromptRetryLauncher(coroutineScope, viewModel, spaceId, prompts)
            },
            // Sending is only possible once the user has typed something
            enabled = (viewModel.userMessage.value.isNotEmpty()),
            content = { Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null) }
        )
    }
}
