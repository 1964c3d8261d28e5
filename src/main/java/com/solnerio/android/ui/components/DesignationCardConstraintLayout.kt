/*
 * Draws one designation card inside a ConstraintLayout scope: a round avatar holding the first
 * letter of firstName, the full name, a trailing next icon, the designation, a formatted phone
 * number and a bottom divider. Each invoke first writes contentTracker and moves compositionSource
 * from Unknown to Content. It then clears the scope and rebuilds all six references and their
 * constraints. Once the composition is applied, a side effect copies end into start and posts a
 * Unit on the channel. The scope, channel and both states come from the caller and are shared with
 * it.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.light_accent_crimson_blue
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class DesignationCardConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val firstName: String,
    private val middleName: String,
    private val lastName: String,
    private val designation: String,
    private val mobile: String,
) {

    @Composable
    operator fun invoke() {
        // Written at the start of every invocation, before any constraint is rebuilt, so the write
        // happens each time this content composes.
        contentTracker.value = Unit

        // Only an Unknown source is changed; any other value already set is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clears the references from the previous pass so that createRefs hands out six fresh
            // ones, bound in destructuring order.
            reset()
            //creating refs of all the constraints
            val (avtarBox, textName, iconNext, textPhone, textDesignation, divider) = createRefs()
            //using boxComposable for the avtar and adding below content of first character
            with(
                Modifier
                    .clip(CircleShape)
                    .background(light_accent_crimson_blue)
                    .border(
                        MaterialTheme.space.space1,
                        secondaryBorderGradient,
                        CircleShape
                    )
                    .size(MaterialTheme.space.space36)
            ) {

                // An empty firstName leaves the avatar without a letter.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = this.constrainAs(avtarBox) {
                        // Inside constrainAs, start, end, top and bottom name the scope's anchors,
                        // not the class's start and end states. Linking top to the name's top and
                        // bottom to the phone's bottom spans the avatar over the whole text block
                        // and centres it there.
                        start.linkTo(parent.start)
                        top.linkTo(textName.top)
                        bottom.linkTo(textPhone.bottom)
                    },
                ) {
                    //adding content now into items
                    Text(
                        text = firstName.take(1).uppercase(),
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
            //adding text firstName, middleName and lastName
            Text(
                text = "$firstName $middleName $lastName",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier
                    .constrainAs(textName) {
                        // The 8.dp margin is the gap after the avatar. The padding comes after
                        // constrainAs, so space12 is added inside the text's own bounds rather
                        // than as a constraint margin.
                        start.linkTo(avtarBox.end, margin = 8.dp)
                        top.linkTo(parent.top)
                    }
                    .padding(top = MaterialTheme.space.space12),
            )

            Icon(
                imageVector = Icons.AutoMirrored.Filled.NavigateNext,
                contentDescription = "navigate next icon ",
                modifier = Modifier
                    .constrainAs(iconNext) {
                        // With top and bottom both linked to the parent, the icon is centred
                        // vertically at the end edge, independent of the text column.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                tint = MaterialTheme.colorScheme.onSurface
            )

            Text(
                text = designation,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier
                    .constrainAs(textDesignation) {
                        start.linkTo(textName.start)
                        // The name, designation and phone form a chain, each 4.dp below the one
                        // before. Moving the name therefore moves both lines under it.
                        top.linkTo(textName.bottom, margin = 4.dp)
                    }
            )

            Text(
                text = stringResource(id = R.string.contact_number_dynamic, mobile),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelSmall,
                modifier = Modifier
                    .constrainAs(textPhone) {
                        start.linkTo(textDesignation.start)
                        top.linkTo(textDesignation.bottom, margin = 4.dp)
                    }
            )

            HorizontalDivider(
                color = MaterialTheme.colorScheme.outline,
                modifier = Modifier
                    .constrainAs(divider) {
                        // Starting at the phone's start lines the divider up with the text column
                        // and leaves the avatar area uncovered.
                        start.linkTo(textPhone.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            )
            // hands the rebuilt constraints back to the layout after composition
            val onContentChanged = remember<() -> Unit>(scope, channel) {
                {
                    // Copies the end state's value into the start state.
                    start.value = end.value
                    // trySend does not suspend, so the side effect never blocks.
                    channel.trySend(Unit)
                }
            }
            // SideEffect runs the callback after every composition of this content that is
            // successfully applied.
            SideEffect(onContentChanged)
        }
    }
}
