/*
 * Supplies the content block of a ConstraintLayout as a reusable class: each composition resets
 * the layout scope, creates four references and places a top bar, a message list, an optional
 * prompt row and a text-input row against them. After the pass, a side effect snapshots the
 * scope's constraint data into a RawConstraintSet. The first snapshot fills both the start and end
 * states, and each later snapshot goes into the channel. The caller owns the tracker,
 * composition-source reference, scope, channel and start/end states, and reads them back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.FlexAIMessageEntity
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class FlexAIScreenConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet?>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val navController: NavController,
    private val lazyState: LazyListState,
    private val flexAIMessages: List<FlexAIMessageEntity>,
    private val lastMessage: FlexAIMessageEntity?,
    private val generatedText: Result<FlexAIGenerateResponse?>,
    private val viewModel: FlexAIViewModel,
    private val spaceId: String,
    private val prompts: Result<FlexAIPromptsResponse?>,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker makes its readers recompose in the same pass as the content
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source already set by another path is kept.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content

        // Clears what the previous pass recorded, so createRefs and the constrainAs calls below
        // rebuild the constraints from an empty state every pass.
        scope.reset()
        with(scope) {
            // The references are created in this fixed order on each pass; lazyRowTag exists even
            // when the prompt row below is not composed.
            val (flexTopBar, lazyColumnTag, flexAISheetTag, lazyRowTag) = createRefs()
            FlexAITopBar(
                modifier = Modifier.constrainAs(flexTopBar, TopBarConstraint),
                navController = navController
            )
            // The constraint object is remembered on both references, so a new one is built only
            // when either reference changes.
            LazyColumn(
                modifier = Modifier.constrainAs(
                    lazyColumnTag,
                    remember(flexTopBar, lazyRowTag) { LazyColumnConstraints(flexTopBar, lazyRowTag) }
                ),
                state = lazyState,
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
                content = remember(flexAIMessages, lastMessage, generatedText, viewModel, spaceId, lazyState) {
                    // The item-building lambda is rebuilt only when one of the remember keys above
                    // changes, such as a new message list or a new generation result.
                    FlexAIMessagesContent(
                        flexAIMessages,
                        lastMessage,
                        generatedText,
                        lazyState,
                        viewModel,
                        spaceId
                    )
                }
            )
            // When prompts is not a Success, no row is constrained to lazyRowTag, yet the message
            // list still links its bottom to that reference.
            if (prompts is Result.Success) {
                LazyRow(
                    modifier = Modifier.constrainAs(lazyRowTag) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(flexAISheetTag.top)
                        width = Dimension.fillToConstraints
                    },
                    contentPadding = PaddingValues(MaterialTheme.space.space8),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space10),
                    content = remember(prompts, viewModel, spaceId) {
                        FlexAIPromptsContent(
                            prompts,
                            viewModel,
                            spaceId
                        )
                    }
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(flexAISheetTag, FlexAISheetConstraints)
            ) {
                // Reading the value during composition makes this row recompose whenever the view
                // model's user message changes.
                val message = viewModel.userMessage.value
                OutlinedTextField(
                    value = message,
                    onValueChange = remember(viewModel) { FlexAIUserMessageChange(viewModel) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = MaterialTheme.space.space8),
                    placeholder = { FlexAIFieldPlaceholder() },
                    trailingIcon = { FlexAIScreenFieldTrailing(coroutineScope, viewModel, spaceId, prompts) },
                    maxLines = 2,
                    shape = RoundedCornerShape(50)
                )
            }
        }
        // The first pass seeds both start and end; later passes hand the new set over for animation
        SideEffect {
            // The container object is cloned, so later edits to the scope do not alter a set that
            // has already been stored or sent.
            val newSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend returns without suspending, and its result is not checked here.
                channel.trySend(newSet)
            } else {
                // On the first pass both states hold the same set, so there is nothing to animate
                // between.
                start.value = newSet
                end.value = start.value
            }
        }
    }
}
