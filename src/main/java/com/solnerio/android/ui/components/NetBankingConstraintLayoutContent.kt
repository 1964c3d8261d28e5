/*
 * Composes the net-banking row inside a ConstraintLayoutScope: a circle image, a formatted
 * bank-name and account line beside it, and a clickable drop-down icon at the end. Each child's
 * constraint block is a function object remembered against the reference it depends on, so
 * recompositions reuse the same blocks. After composition, a SideEffect hands the scope's
 * constraint container to OthersWalletConstraintSetUpdate, which seeds the start and end states or
 * sends later snapshots through the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

import kotlinx.coroutines.channels.Channel

@Composable
internal fun NetBankingConstraintLayoutContent(
    contentTracker : MutableState<Any?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    bankName:String,
    bankAccount:Long,
    dropDownIcon:ImageVector,
    onDropDownClicked:()->Unit
) {
    contentTracker.value = Unit
    // Only a first pass that finds the source still Unknown switches it to Content; any other
    // value is left as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        // reset() must come before createRefs() so each composition starts from a clean scope
        // before the three references are handed out.
        reset()
        val (bankingCircleImage,textBankName,dropDownImage) = createRefs()
        CircleBackgroundImage(modifier = Modifier
            .clip(shape = CircleShape)
            .size(size = MaterialTheme.space.space32)
            .constrainAs(
                ref = bankingCircleImage,
                constrainBlock = NetBankingCircleConstraints
            ))
        Text(
            text = stringResource(
                id = R.string.bank_name_and_account_no,
                bankName,
                bankAccount
            ),
            modifier = Modifier
                .constrainAs(
                    ref = textBankName,
                    constrainBlock = remember(bankingCircleImage) {
                        NetBankingBankNameConstraints(bankingCircleImage=bankingCircleImage)
                    }
                ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // Remembered per callback, so clickable gets the same lambda object while
        // onDropDownClicked stays the same.
        val dropDownClickLambda = remember(onDropDownClicked) {
            NetBankingDropDownClick(onDropDownClicked=onDropDownClicked)
        }
        Icon(
            imageVector = dropDownIcon,
            contentDescription = "drop-down icon",
            modifier = Modifier
                .constrainAs(
                    ref = dropDownImage,
                    constrainBlock = remember(textBankName) {
                        NetBankingDropDownConstraints(textBankName = textBankName)
                    }
                )
                .clickable(onClick = dropDownClickLambda),
            tint = MaterialTheme.colorScheme.onSurface
        )
        // SideEffect runs after every successful composition; the remembered updater is recreated
        // only when scope or channel change.
        SideEffect(
            remember(scope,channel) {
                OthersWalletConstraintSetUpdate(scope=scope, start=start, end=end, channel=channel)
            }
        )
    }
}
