/*
 * Builds the content of a card showing a verified KYC state: a rotated label, a centered logo, a
 * cancel button, a circular shimmering placeholder, and three titled rows, each with its own
 * shimmering placeholder. On every composition the shared ConstraintLayoutScope is reset, ten
 * references are created, and each child attaches its constraints with constrainAs. After the
 * composition is applied, a side effect clones the collected constraints into a RawConstraintSet.
 * The first time, that set seeds both the start and end sets; after that, it is sent through the
 * channel.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet

import com.solnerio.android.R
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space

import kotlinx.coroutines.channels.Channel

@Composable
internal fun KycVerifiedAccessCardConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    constraintLayoutScope: ConstraintLayoutScope,
    channel: Channel<ConstraintSet>,
    startConstraintSet: MutableState<ConstraintSet?>,
    endConstraintSet: MutableState<ConstraintSet?>
){
    // Reassigning lets the measure policy, which reads this state, update together with the content
    contentTracker.value = Unit
    // Only the first pass moves the source off Unknown; any value already set is left as it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears what the previous pass recorded in the scope, so the references and constraints below
    // describe this pass only.
    constraintLayoutScope.reset()
    with(constraintLayoutScope) {
        // sideCorner is the reference for the cancel button, and card is the reference for the
        // logo image.
        val (kycVerifiedText, sideCorner, card, cameraIcon, nameTitle, nameText, contactNumberTitle, contactNumberText, emailIdTitle, emailIdText) = constraintLayoutScope.createRefs()
        // rotate comes before background, so the primary background is drawn turned along with the
        // text. Rotation is a drawing transform and does not change the bounds pinned to the
        // top-end corner.
        Text(
            text = stringResource(id = R.string.kyc_verified),
            modifier = Modifier
                .constrainAs(kycVerifiedText) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .rotate(-45f)
                .background(MaterialTheme.colorScheme.primary),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = MaterialTheme.font.font8,
            textAlign = TextAlign.Center
        )
        // The logo is centered on both axes and serves as the anchor that the circular placeholder
        // is pinned to.
        Image(
            painter = painterResource(id = R.drawable.ic_solnerio_logo),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(card) {
                    centerTo(parent)
                }
        )
        // Pinned to the top-start corner, opposite the label at top-end.
        IconButton(
            onClick = { },
            modifier = Modifier
                .constrainAs(sideCorner) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
        ) {
            Icon(imageVector = Icons.Outlined.Cancel, contentDescription = null)
        }
        // clip comes before shimmerEffect and border, so both are cut to the circle shape.
        Box(
            modifier = Modifier
                .constrainAs(cameraIcon) {
                    top.linkTo(card.top)
                    start.linkTo(card.start)
                }
                .clip(CircleShape)
                .shimmerEffect()
                .border(
                    width = MaterialTheme.space.space4,
                    color = MaterialTheme.colorScheme.primary,
                    shape = CircleShape
                )
        )
        // The titles form a chain: this one starts at the circle's end and top, and each later
        // title sits below the previous one and shares its start, so moving this one moves all
        // three.
        Text(
            text = stringResource(id = R.string.name_colan),
            modifier = Modifier
                .constrainAs(nameTitle) {
                    start.linkTo(cameraIcon.end)
                    top.linkTo(cameraIcon.top)
                },
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = MaterialTheme.font.font18
        )
        // Each placeholder aligns its bottom with its own title's bottom and its start with the
        // circle's start, so all three placeholders share the circle's left edge.
        Box(
            modifier = Modifier
                .constrainAs(nameText) {
                    bottom.linkTo(nameTitle.bottom)
                    start.linkTo(cameraIcon.start)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        Text(
            text = stringResource(id = R.string.contact_no_colan),
            modifier = Modifier
                .constrainAs(contactNumberTitle) {
                    top.linkTo(nameTitle.bottom)
                    start.linkTo(nameTitle.start)
                },
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = MaterialTheme.font.font18
        )
        Box(
            modifier = Modifier
                .constrainAs(contactNumberText) {
                    bottom.linkTo(contactNumberTitle.bottom)
                    start.linkTo(cameraIcon.start)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
        // No color or fontSize is given here, so this title uses the Text defaults rather than the
        // onBackground color and font18 size of the two titles above.
        Text(
            text = stringResource(id = R.string.email_id_colan),
            modifier = Modifier
                .constrainAs(emailIdTitle) {
                    top.linkTo(contactNumberTitle.bottom)
                    start.linkTo(contactNumberTitle.start)
                }
        )
        Box(
            modifier = Modifier
                .constrainAs(emailIdText) {
                    bottom.linkTo(emailIdTitle.bottom)
                    start.linkTo(cameraIcon.start)
                }
                .clip(MaterialTheme.shapes.extraSmall)
                .shimmerEffect()
        )
    }
    // Publishes the constraints built by this pass once composition has been applied
    SideEffect(
        remember(constraintLayoutScope, channel) {
            {
                // A clone of what every constrainAs above built in this pass, because the scope is
                // reset and rebuilt on the next composition.
                val constraintSet = RawConstraintSet(constraintLayoutScope.containerObject.clone())
                // The first pass has no sets yet, so start and end both get the same clone; every
                // later pass sends its clone through the channel instead. trySend never suspends,
                // and its result is not checked.
                if (startConstraintSet.value == null || endConstraintSet.value == null) {
                    startConstraintSet.value = constraintSet
                    endConstraintSet.value = constraintSet
                } else {
                    channel.trySend(constraintSet)
                }
            }
        }
    )
}
