/*
 * Builds a per-space assistant chat screen in Jetpack Compose: a top bar with a back button, a
 * scrolling list of stored exchanges, a row of suggested prompts and a text field with a send
 * button, all placed in one ConstraintLayout. The view model supplies prompts, the space's
 * messages, the last prompt and the generated text as lifecycle-aware state. List content, prompt
 * chips and sending are built by helpers inside remember blocks, so those lambdas are rebuilt only
 * when their inputs change. MessageCard shows one message with a timestamp, and TypingText
 * animates a reply being written while asking its caller to scroll as lines wrap.
 */
package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.FlexAIMessageEntity
import com.solnerio.data.remote.Result
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FlexAIScreen(
    spaceId: String, navController: NavController, viewModel: FlexAIViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // The same list state drives the auto-scroll effect below and is handed to the message
    // content, so both scroll one list.
    val state = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The no-initial-value overload only works on a StateFlow, so prompts and generatedText always
    // have a current value; collection pauses while the screen is below STARTED.
    val prompts = viewModel.prompts.collectAsStateWithLifecycle().value
    val generatedText = viewModel.generatedText.collectAsStateWithLifecycle().value
    // Starts as an empty list until the flow emits, and lastMessage starts as null, so the first
    // frame can show an empty list.
    val flexAIMessages =
        viewModel.flexAIMessages(spaceId).collectAsStateWithLifecycle(emptyList()).value
    val lastMessage = viewModel.lastPromptMsg.collectAsStateWithLifecycle(null).value
    // ON_CREATE fires once per creation of this screen's lifecycle, so prompts are not fetched
    // again when the screen only resumes.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        viewModel.getPrompts(spaceId)
    }
    // Keyed on the message list, so each new emission restarts the effect. With 5 messages it
    // scrolls to index 4 with a 20 px offset. With one or zero messages the index is 0 or -1 and
    // no scroll happens.
    LaunchedEffect(flexAIMessages) {
        val scrollTo = flexAIMessages.size - 1
        if (scrollTo > 0)
            state.animateScrollToItem(scrollTo, 20)
    }
    // Runs on every resume, so the shared top bar data is written again each time this screen
    // comes back into view.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        appNavigationViewModel.writeTopBarData("Profile", false, false, false, "FlexAIScreen")
    }
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // The promptRow reference exists even when no prompt row is composed, because prompts may
        // not have loaded.
        val (topBar, list, inputRow, promptRow) = createRefs()
        FlexAITopBar(modifier = Modifier.constrainAs(topBar, TopBarConstraint), navController)
        // The list is constrained between the top bar and the prompt row. The constraint object is
        // remembered per reference pair so a new block is not allocated on each recomposition.
        LazyColumn(
            modifier = Modifier.constrainAs(
                list,
                remember(topBar, promptRow) { LazyColumnConstraints(topBar, promptRow) }
            ),
            state = state,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
            // Each stored exchange shows its prompt and then its reply, a retry button or nothing.
            content = remember(flexAIMessages, lastMessage, generatedText, viewModel, spaceId, state) {
                FlexAIMessagesContent(flexAIMessages, lastMessage, generatedText, state, viewModel, spaceId)
            }
        )
        // While prompts are loading or have failed, no suggestion row is shown.
        if (prompts is Result.Success) {
            LazyRow(
                modifier = Modifier.constrainAs(promptRow, remember(inputRow) { FlexAIInputConstraints(inputRow) }),
                contentPadding = PaddingValues(MaterialTheme.space.space8),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space10),
                content = remember(prompts, viewModel, spaceId) { PromptsRowContent(prompts, viewModel, spaceId) }
            )
        }
        // Pinned by FlexAIParentBottomConstraints; the prompt row's constraints are built from
        // this row's reference.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(inputRow, FlexAIParentBottomConstraints),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The field reads its text from the view model and writes back through a callback
            // remembered per view model instance. maxLines = 2 caps its growth, and
            // RoundedCornerShape(50) means 50 percent corners, which gives fully rounded ends.
            OutlinedTextField(
                value = viewModel.userMessage.value,
                onValueChange = remember(viewModel) { UserMessageChangedReference(viewModel) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.space.space8, vertical = 0.dp),
                placeholder = { Text(stringResource(R.string.add_an_instruction)) },
                // Sends the typed text; the prompts are reloaded afterwards if they had failed.
                trailingIcon = { FlexAISendIconButton(scope, viewModel, spaceId, prompts)() },
                maxLines = 2,
                shape = RoundedCornerShape(50)
            )
        }
    }
}

@Composable
private fun FlexAITopBar(modifier: Modifier, navController: NavController) {
    // The top bar has its own ConstraintLayout, so its children link to each other and not to the
    // screen.
    ConstraintLayout(modifier = modifier) {
        val (fab, logo, title, divider) = createRefs()
        // Pops one entry from the back stack, returning to whatever screen opened this one.
        FloatingActionButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier.constrainAs(fab) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.background,
            content = {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = Color.White)
            })
        // Linking both top and bottom to the button centres the logo vertically on it, placed just
        // after its end edge.
        Image(
            painter = painterResource(R.drawable.ic_flex_logo),
            contentDescription = null,
            modifier = Modifier.constrainAs(logo) {
                top.linkTo(fab.top)
                bottom.linkTo(fab.bottom)
                start.linkTo(fab.end)
            }
        )
        // Centred on the logo the same way, so the button, logo and title share one vertical
        // centre line.
        Text(
            stringResource(R.string.flex_ai),
            modifier = Modifier.constrainAs(title) {
                top.linkTo(logo.top)
                bottom.linkTo(logo.bottom)
                start.linkTo(logo.end)
            },
            color = Color.White,
            fontWeight = FontWeight.W300,
            style = MaterialTheme.typography.titleMedium
        )
        // Only the bottom edge is linked, so the faint outline line (20 percent alpha) sits at the
        // foot of the bar.
        HorizontalDivider(
            modifier = Modifier.constrainAs(divider) {
                bottom.linkTo(parent.bottom)
            },
            thickness = MaterialTheme.space.space1,
            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
        )
    }
}

/**
 * Shows one message and its timestamp. When isMessageGenerating is true the text is animated by
 * TypingText and scrollToLastIndex is passed on for line wraps. promptDateTime defaults to now, so
 * a card given no time shows only today's clock time.
 */
@Composable
internal fun MessageCard(
    modifier: Modifier = Modifier,
    isMessageGenerating: Boolean = false,
    text: String,
    promptDateTime: LocalDateTime = LocalDateTime.now(),
    scrollToLastIndex: suspend () -> Unit = {}
) {
    Column(modifier = modifier) {
        // Both branches use the same start, top and end padding, so switching from typing to
        // finished text does not shift the message.
        if (isMessageGenerating) TypingText(
            targetText = text,
            modifier = Modifier
                .align(Alignment.Start)
                .padding(
                    start = MaterialTheme.space.space8,
                    top = MaterialTheme.space.space8,
                    end = MaterialTheme.space.space8
                ),
            onScroll = scrollToLastIndex
        )
        else
            Text(
                text,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(
                        start = MaterialTheme.space.space8,
                        top = MaterialTheme.space.space8,
                        end = MaterialTheme.space.space8
                    ),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium
            )
        // Pattern choice: the same date shows only the 12-hour time. A different date on today's
        // weekday, such as last Monday when today is Monday, shows the time, the day name and full
        // date. Any other date shows the day name and full date.
        val format = if (promptDateTime.toLocalDate() == LocalDate.now()) "hh:mm a"
        else if (promptDateTime.toLocalDate().dayOfWeek.value == LocalDate.now().dayOfWeek.value)
            "hh:mm a, EEEE, dd MMM yyyy"
        else "EEEE, dd MMM yyyy"
        // DateTimeFormatter.ofPattern uses the default locale, so a message from 14:05 today
        // prints as "02:05 PM" in an English locale. The label is end-aligned in the smallest
        // font.
        Text(
            promptDateTime.format(DateTimeFormatter.ofPattern(format)),
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = MaterialTheme.space.space8),
            fontSize = MaterialTheme.font.font8
        )
    }
}

/**
 * Reveals targetText one character every typingSpeed milliseconds, followed by a blinking bar. It
 * measures the text of the current line to detect wrapping, calling onScroll once per wrap. At the
 * default 50 ms, a 100-character reply takes about five seconds plus measuring time.
 */
@Composable
fun TypingText(
    targetText: String,
    modifier: Modifier = Modifier,
    typingSpeed: Long = 50L,
    onScroll: suspend () -> Unit = {},
) {
    // currentText holds the visible prefix and starts empty, so nothing shows until the first
    // character is typed.
    var currentText by remember { mutableStateOf("") }
    var lastLineWidth by remember { mutableIntStateOf(0) }
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val config = LocalConfiguration.current
    // The wrap limit is the full screen width in pixels; for example, 360 dp at density 3 gives
    // 1080 px.
    val screenWidthPx = with(density) { config.screenWidthDp.dp.toPx() }
    val textStyle = MaterialTheme.typography.bodyMedium

    // Continuous blinking cursor animation
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Alpha runs from 1 to 0 over 1000 ms and then back, so one full blink takes 2000 ms and
    // repeats for as long as the text is shown.
    val cursorAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )

    // A new targetText cancels the running loop and restarts from an empty string, so text is
    // never added onto an older reply.
    LaunchedEffect(targetText) {
        currentText = ""
        var currentPosition = 0
        var lineStart = 0
        for (i in targetText.indices) {
            // The pre-increment makes currentPosition equal to i + 1, so the first pass shows one
            // character and the last pass shows all of them.
            currentText = targetText.take(++currentPosition)
            delay(typingSpeed)

            // Only the part from lineStart to the cursor is measured, so width is compared per
            // line and not for the whole text.
            val result = measurer.measure(
                text = AnnotatedString(targetText.substring(lineStart, currentPosition)),
                style = textStyle
            )
            if (result.size.width <= screenWidthPx) {
                lastLineWidth = result.size.width
            } else {
                // The character that overflowed starts the next line
                lineStart = currentPosition - 1
                lastLineWidth = 0
                // onScroll is a suspend call inside the effect, so the scroll finishes before the
                // next character is typed.
                onScroll()
            }
        }
    }

    // The bar is always drawn after the text, even once every character is shown.
    Row(modifier) {
        Text(
            text = currentText,
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Start,
            style = textStyle
        )
        Text(
            text = "|",
            color = MaterialTheme.colorScheme.onPrimary.copy(alpha = cursorAlpha),
            fontWeight = FontWeight.Bold,
            style = textStyle
        )
    }
}

/**
 * Shows a short label centred in a row with small padding. Any background or shape must come
 * through modifier, since none is applied here.
 */
@Composable
internal fun FlexAITags(modifier: Modifier, text: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            modifier = Modifier.padding(
                horizontal = MaterialTheme.space.space8,
                vertical = MaterialTheme.space.space5
            ),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = MaterialTheme.font.font10
        )
    }
}
