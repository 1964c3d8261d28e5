/*
 * Lazy-row content block that shows one tag per prompt, using the list from a successful prompts
 * result. Tapping a tag calls onUserMessageSend with the space id, the prompt's text, its title
 * and true. The tag label is the prompt's title.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.iconBgColor
import com.solnerio.data.pojo.response_model.flex_ai.FlexAIKeywordDTO
import com.solnerio.data.remote.Result

internal class PromptsRowContent(  private val prompts: Result<List<FlexAIKeywordDTO>>,
                                  private val viewModel: FlexAIViewModel,
                                  private val spaceId: String) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // The cast throws unless prompts is Result.Success, so this block may only be used after
        // loading has succeeded. A null body gives an empty row.
        lazyRow.items(
            (prompts as Result.Success).body ?: emptyList()
        ) { prompt ->
            FlexAITags(
                modifier = Modifier
                    .clickable { viewModel.onUserMessageSend(spaceId, prompt.prompt, prompt.title, true) }
                    .background(
                        iconBgColor.copy(0.5f),
                        MaterialTheme.shapes.medium
                    ),
                text = prompt.title
            )
        }
    }
}
