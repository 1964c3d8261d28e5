/*
 * Renders one list entry as a right-aligned prompt bubble, a spacer, and then either a retry
 * button or a left-aligned reply bubble. The retry branch is taken only for the last item after a
 * failed generation with no reply yet. Otherwise the reply bubble is drawn when the item has
 * message text. Both click and scroll actions are function objects wrapped in remember, so the
 * same instance is reused across recompositions until one of its keys changes. The reply bubble's
 * scroll action targets the end of flexAIMessages, not of items.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.FlexAIMessageEntity
import com.solnerio.data.remote.Result

@Composable
fun LazyItemScope.FlexAIMessageItem(
    items: List<FlexAIMessageEntity>,
    index: Int,
    lastMessage: FlexAIMessageEntity?,
    generatedText: Result<*>,
    lazyState: LazyListState,
    flexAIMessages: List<FlexAIMessageEntity>,
    viewModel: FlexAIViewModel,
    spaceId: String
) {
    Column(
        Modifier.fillMaxWidth()
    ) {
        // The prompt bubble shows the suggestion text for suggestion items and the prompt
        // otherwise. A suggestion item whose suggestion is null shows an empty string.
        MessageCard(
            modifier = Modifier
                .align(Alignment.End)
                .padding(
                    start = MaterialTheme.space.space70,
                    end = MaterialTheme.space.space8
                )
                .background(
                    MaterialTheme.colorScheme.primaryContainer.copy(
                        alpha = 0.2f
                    ),
                    shape = MaterialTheme.shapes.medium
                ),
            text = if (items[index].isSuggestion) items[index].suggestion
                ?: "" else items[index].prompt,
            promptDateTime = items[index].promptDateTime
        )

        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))

        // Retry shows only on the last item, when generation failed and the last message has no
        // reply yet. A null lastMessage also counts as having no reply.
        if (index == items.lastIndex && lastMessage?.message == null && generatedText is Result.Error) {
            Box(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        start = MaterialTheme.space.space8,
                        end = MaterialTheme.space.space70
                    )
                    .background(
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                        shape = MaterialTheme.shapes.medium
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                IconButton(
                    onClick = remember(viewModel, spaceId, items[index], lastMessage) {
                        GenerateTextAction(viewModel, spaceId, items[index], lastMessage)
                    },
                    modifier = Modifier.padding(
                        horizontal = MaterialTheme.space.space8,
                        vertical = MaterialTheme.space.space4
                    )
                ) {
                    Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                }
            }
        } else {
            // A null or empty message draws nothing below the spacer. A reply that has not
            // produced text yet therefore leaves only the prompt bubble visible.
            if (items[index].message.isNullOrEmpty().not()) {
                // isMessageGenerating is true only when this item matches the last message on both
                // prompt and msgNo. For example, the same prompt with msgNo 3 against a last
                // message with msgNo 4 gives false, so a repeated prompt earlier in the list is
                // not flagged.
                MessageCard(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(
                            start = MaterialTheme.space.space8,
                            end = MaterialTheme.space.space70
                        )
                        .background(
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
                            shape = MaterialTheme.shapes.medium
                        ),
                    isMessageGenerating = (items[index].prompt == lastMessage?.prompt) && (lastMessage?.msgNo == items[index].msgNo),
                    text = items[index].message ?: "",
                    scrollToLastIndex = remember(lazyState, flexAIMessages) {
                        // Keyed on the list instance, so a new flexAIMessages list yields an
                        // action that scrolls to its current last index rather than an earlier
                        // size.
                        ScrollToLastMessage(lazyState, flexAIMessages)
                    }
                )
            }
        }
    }
}
