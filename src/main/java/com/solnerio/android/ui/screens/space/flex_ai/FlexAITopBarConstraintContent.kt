/*
 * Lays out the Flex AI top bar inside a ConstraintLayoutScope: a round back button that pops the
 * navigation back stack, a logo and title chained to its right, and a full-width divider along the
 * bottom. Each composition touches the content tracker, marks the composition source, resets the
 * scope, creates fresh refs and constrains each child against them. After the composition commits,
 * the scope's container is snapshotted into a RawConstraintSet. The first snapshot seeds the start
 * and end states, and later ones are sent into the channel. The file-level suppression lets it
 * reach ConstraintLayout members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.space.flex_ai

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class FlexAITopBarConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        this.contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source already set to something else is
        // kept.
        if (this.compositionSource.value == CompositionSource.Unknown) {
            this.compositionSource.value = CompositionSource.Content
        }
        // Resetting drops the refs and constraints of the previous pass, so createRefs hands out
        // four new refs, destructured in order.
        this.scope.reset()
        val (backButton, logo, title, divider) = this.scope.createRefs()
        FloatingActionButton(
            onClick = { this.navController.popBackStack() },
            modifier = with(this.scope) {
                Modifier.constrainAs(backButton) {
                    // With top and bottom both linked at 10dp, the fixed 36dp button is centered
                    // vertically; a parent 56dp tall leaves 10dp above and below it.
                    this.start.linkTo(this.parent.start, 10.dp)
                    this.top.linkTo(this.parent.top, 10.dp)
                    this.bottom.linkTo(this.parent.bottom, 10.dp)
                    this.width = Dimension.value(36.dp)
                    this.height = Dimension.value(36.dp)
                }
            },
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.background,
            content = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        )
        Image(
            painterResource(R.drawable.ic_flex_logo),
            contentDescription = null,
            modifier = with(this.scope) {
                Modifier.constrainAs(logo) {
                    // The logo starts 10dp after the back button, and its top and bottom are tied
                    // to the button's, which centers it on the button.
                    this.start.linkTo(backButton.end, 10.dp)
                    this.top.linkTo(backButton.top, 0.dp, 0.dp)
                    this.bottom.linkTo(backButton.bottom, 0.dp, 0.dp)
                }
            }
        )
        Text(
            stringResource(R.string.flex_ai),
            modifier = with(this.scope) {
                Modifier.constrainAs(title) {
                    // The title is placed 3dp after the logo and centered on it in the same way,
                    // so the three items form a chain from the back button.
                    this.start.linkTo(logo.end, 3.dp)
                    this.top.linkTo(logo.top, 0.dp, 0.dp)
                    this.bottom.linkTo(logo.bottom, 0.dp, 0.dp)
                }
            },
            color = Color.White,
            fontWeight = FontWeight.Light,
            style = MaterialTheme.typography.titleMedium
        )
        HorizontalDivider(
            modifier = with(this.scope) {
                Modifier.constrainAs(divider) {
                    this.start.linkTo(this.parent.start, 0.dp, 0.dp)
                    this.end.linkTo(this.parent.end, 0.dp, 0.dp)
                    this.bottom.linkTo(this.parent.bottom, 0.dp, 0.dp)
                    // fillToConstraints stretches the divider between the parent's start and end
                    // links. It has the theme's space1 thickness and the outline color at 20%
                    // alpha.
                    this.width = Dimension.fillToConstraints
                }
            },
            thickness = MaterialTheme.space.space1,
            color = MaterialTheme.colorScheme.outline.copy(0.2f)
        )
        // The first constraint set is stored as both start and end; later ones go to the channel
        SideEffect {
            // SideEffect runs only after a composition succeeds, so the snapshot reflects the
            // constraints that were just declared.
            val rawConstraintSet = RawConstraintSet(this.scope.containerObject.clone())
            // A null in either state, not only in both, reseeds start and end with the same
            // snapshot, and nothing is sent on that pass.
            if (this.start.value == null || this.end.value == null) {
                this.start.value = rawConstraintSet
                this.end.value = this.start.value
                return@SideEffect
            }
            // trySend does not suspend. If the channel is full or closed, the failed result is
            // ignored and that constraint set is dropped.
            this.channel.trySend(rawConstraintSet)
        }
    }
}
