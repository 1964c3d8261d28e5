/*
 * Builds the composed content of a constraint layout for a payment confirmation screen. Each child
 * is tied to a reference from the shared scope, and its constraint object and click handler are
 * remembered against the value they depend on. After every composition, a copy of the scope's
 * constraints is stored or passed on. The first copy fills both the start and end holders, and
 * later copies go to the channel, so readers of those three must treat the first set differently
 * from the rest.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WatchLater
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.navigation.pojo.Confirmation
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val confirmation: Confirmation,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() = with(scope) {

        // This assignment runs on every composition pass; readers see a change only if the state
        // was created with a policy that treats equal Unit values as different.
        contentTracker.value = Unit
        // The source is marked as Content only while none has been recorded, so a source set
        // earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs so each pass starts its references afresh.
        reset()
        // All eight references exist before any child is placed, which lets changeBtn be
        // constrained to cancelButton even though the TextButton is declared later.
        val (confirmIcon, title, description, confirmButton, watchIcon, time, cancelButton, changeBtn) = createRefs()

        Image(
            painterResource(confirmation.icon),
            "payment status icon",
            Modifier.constrainAs(confirmIcon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top, margin = 80.dp)
                end.linkTo(parent.end)
                width = Dimension.value(80.dp)
                height = Dimension.value(80.dp)
            }
        )

        Text(
            confirmation.title,
            Modifier.constrainAs(
                title,
                remember(confirmIcon) {
                    TitleConstraint(confirmIcon)
                }
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onPrimary
        )

        Text(
            confirmation.description,
            Modifier.constrainAs(
                description,
                remember(title) {
                    DescriptionConstraint(title)
                }
            ),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onBackground
        )

        Button(
            onClick = remember(confirmation) { ConfirmAction(confirmation) },
            shape = MaterialTheme.shapes.extraSmall,
            modifier = Modifier.constrainAs(confirmButton, remember(description) {
                ButtonConstraint(description)
            })
        ) {
            Text(stringResource(R.string.try_again), style = MaterialTheme.typography.bodySmall)
        }

        HorizontalDivider(
            Modifier.constrainAs(watchIcon, remember(confirmButton) { DividerConstraint(confirmButton) }),
            0.3.dp,
            color = MaterialTheme.colorScheme.outline
        )

        Row(
            Modifier.constrainAs(time, remember(watchIcon) { RowConstraint(reference = watchIcon) }),
            Arrangement.Start,
            Alignment.Top
        ) {
            Icon(
                Icons.Outlined.WatchLater,
                "watch icon",
                modifier = Modifier
                    .padding(top = MaterialTheme.space.space5)
                    .size(MaterialTheme.space.space16),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.width(MaterialTheme.space.space4))
            Text(
                confirmation.date,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )
        }

        SimpleButton(
            modifier = Modifier.constrainAs(changeBtn, remember(cancelButton) { CreateButtonConstraint(cancelButton) }),
            textResId = R.string.create_another_request,
            onClick = remember(navController) { CreateAnotherAction(navController) }
        )

        TextButton(
            onClick = remember(navController) { NavigateAction(navController) },
            Modifier.constrainAs(cancelButton, remember { TextButtonConstraint }),
        ) {
            Text(
                stringResource(R.string.change_confirmation),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }

        // The first set becomes both start and end; later sets are sent through the channel.
        SideEffect(
            remember(scope, channel) {
                {
                    val constraintSet = RawConstraintSet(scope.containerObject.clone())
                    // A set goes to the channel only when both holders are filled; if either one
                    // is null, the new set replaces start and end.
                    if (this@ConstraintLayoutContent.start.value != null &&
                        this@ConstraintLayoutContent.end.value != null
                    ) {
                        // trySend returns at once without suspending, because SideEffect code
                        // cannot suspend.
                        channel.trySend(constraintSet)
                    } else {
                        this@ConstraintLayoutContent.start.value = constraintSet
                        // end receives the same instance as start, so on the first pass both
                        // describe identical constraints.
                        this@ConstraintLayoutContent.end.value = this@ConstraintLayoutContent.start.value
                    }
                }
            }
        )
    }
}
