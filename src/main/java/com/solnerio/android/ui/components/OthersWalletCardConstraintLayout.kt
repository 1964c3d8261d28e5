/*
 * Composes the wallet card row inside a ConstraintLayoutScope: a circle image, the formatted
 * wallet name, and a text button that triggers onLinkWalletClicked. It follows the same order as
 * the net-banking row: mark the content tracker and composition source, reset the scope, create
 * three references, constrain each child, then register a SideEffect that pushes the scope's
 * constraint container through OthersWalletConstraintSetUpdate.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

import kotlinx.coroutines.channels.Channel

@Composable
internal fun OthersWalletCardConstraintLayout(
    contentTracker: MutableState<Any?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    walletName:String,
    onLinkWalletClicked:()->Unit
) {
    contentTracker.value = Unit
    // Switches the source to Content only while it is still Unknown.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        // Cleared before createRefs() so each composition builds its references on an empty scope.
        reset()
        val (walletCircleImage,textWalletName,linkAccount) = createRefs()
        CircleBackgroundImage(modifier = Modifier
            .clip(shape = CircleShape)
            .size(size = MaterialTheme.space.space32)
            .constrainAs(
                ref = walletCircleImage,
                constrainBlock = OthersWalletCircleConstraints
            ))
        Text(
            text = stringResource(id = R.string.wallet_name,walletName),
            modifier = Modifier
                .constrainAs(
                    ref = textWalletName,
                    constrainBlock = remember(walletCircleImage) {
                        OthersWalletTextConstraints(walletCircleImage = walletCircleImage)
                    }
                ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // The link constraints and the button content are passed as ready-made values, so nothing
        // is remembered for them here.
        TextButton(
            onClick = onLinkWalletClicked,
            modifier = Modifier.constrainAs(
                ref = linkAccount,
                constrainBlock = OthersWalletLinkConstraints
            ),
            content = paymentComponentsLambda3
        )
        // Runs after each successful composition; the updater is rebuilt only when scope or
        // channel change, while start and end are read through their states at call time.
        SideEffect(remember(scope, channel) {
            OthersWalletConstraintSetUpdate(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        })
    }
}
