/*
 * Lays out a help card inside a ConstraintLayout scope: a heading, a bold question line, an image,
 * text beside the image and a learn-more button below it. Each composition marks the tracker
 * state, sets the composition source if it is still unknown, and rebuilds every reference and
 * constraint from scratch. After composition it snapshots the scope's container into a
 * RawConstraintSet. The first snapshot seeds both start and end; once both are set, later
 * snapshots go to the channel for a consumer to apply.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import kotlinx.coroutines.channels.Channel

internal class NeedHelpConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val onLearnMoreBtnClick: () -> Unit,
) {
    @Composable
    fun Content() {
        // Written on every composition; observers only see a change if the state's policy treats a
        // repeated Unit as new.
        contentTracker.value = Unit
        // Only fills an Unknown source, so a value already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears the refs and constraints from the previous pass, so that createRefs and
            // constrainAs below start clean.
            reset()

            // imageView is referenced by findQuickAnswer before its own constrainAs; this works
            // because the links are collected first and solved afterwards.
            val (needHelpText, questionTitle, findQuickAnswer, learnBtn, imageView) = createRefs()
            Text(
                modifier = Modifier.constrainAs(needHelpText) {
                    start.linkTo(parent.start, 15.dp)
                    top.linkTo(parent.top, 15.dp)
                },
                text = stringResource(id = R.string.support_at_your_fingertips),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = MaterialTheme.font.font20,
            )
            Text(
                modifier = Modifier.constrainAs(questionTitle) {
                    start.linkTo(needHelpText.start)
                    end.linkTo(parent.end, 15.dp)
                    top.linkTo(needHelpText.bottom)
                },
                text = stringResource(R.string.questions),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold,
            )
            Text(
                modifier = Modifier.constrainAs(findQuickAnswer) {
                    start.linkTo(imageView.end, 10.dp)
                    top.linkTo(questionTitle.bottom)
                    end.linkTo(parent.end, 15.dp)
                },
                text = stringResource(R.string.find_quick_answer_in_our_help_center),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.W400,
            )
            TextButton(
                modifier = Modifier.constrainAs(learnBtn) {
                    start.linkTo(findQuickAnswer.start)
                    // The negative margin pulls the button 5dp up into the space under the text.
                    top.linkTo(findQuickAnswer.bottom, (-5).dp)
                    bottom.linkTo(parent.bottom, 15.dp)
                    end.linkTo(parent.end, 8.dp)
                },
                onClick = onLearnMoreBtnClick,
            ) {
                Text(text = stringResource(R.string.learn_more),)
            }
            Image(
                modifier = Modifier.constrainAs(imageView) {
                    start.linkTo(parent.start)
                    top.linkTo(needHelpText.bottom)
                    end.linkTo(parent.end)
                    // The negative margin lets the image's bottom reach past the button's bottom
                    // edge instead of sitting above it.
                    bottom.linkTo(learnBtn.bottom, (-50).dp)
                },
                painter = painterResource(R.drawable.need_help_drawable),
                contentDescription = "reservation icon",
            )
            // The first set is stored as both start and end; later sets are sent through the channel
            SideEffect {
                // The container is cloned so that the next reset and rebuild do not change a
                // snapshot already stored or sent.
                val constraintSet = RawConstraintSet(scope.containerObject.clone())
                if (start.value != null && end.value != null) {
                    // trySend does not suspend; if the channel is full or closed, this snapshot is
                    // dropped and the result is ignored.
                    channel.trySend(constraintSet)
                } else {
                    start.value = constraintSet
                    // end points to the same set object as start until a consumer replaces either
                    // one.
                    end.value = start.value
                }
            }
        }
    }
}
