/*
 * Draws a loading-state version of the verified access card as a composable lambda with a
 * ColumnScope receiver, so it can only be invoked inside a Column-style container. One
 * ConstraintLayout positions every child against the parent or against earlier siblings. Fixed
 * labels sit beside shimmering boxes where the profile values go. The top-end icon content is
 * taken from KycVerifiedAccessCardScreenSingletons.shareIcon.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space

/**
 * Because the lambda is stored in a val on an object, a single stateless instance is created once
 * and reused wherever the card content is requested.
 */
internal object KycVerifiedAccessCardShimmerSingletons {

    // Card content: rotated "verified" badge, logo, close button and shimmer placeholders for the profile details
    val shimmerCardContent: @Composable ColumnScope.() -> Unit = {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Ten references are destructured, one per child below, and each is bound to exactly
            // one child through constrainAs.
            val (badge, closeButton, logo, avatar, nameLabel, nameValue, contactLabel, contactValue, emailLabel, emailValue) =
                createRefs()

            // Rotation only affects drawing, so the badge is still laid out unrotated at the
            // parent's top-start corner. Because background comes after rotate in the chain, the
            // coloured band is drawn rotated together with the text.
            Text(
                text = stringResource(R.string.kyc_verified),
                modifier = Modifier
                    .constrainAs(badge) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .rotate(-45f)
                    .background(MaterialTheme.colorScheme.primary),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = MaterialTheme.font.font8,
                textAlign = TextAlign.Center
            )

            // Linking both start and end to the parent centres the logo horizontally.
            Image(
                painter = painterResource(R.drawable.ic_solnerio_logo),
                contentDescription = null,
                modifier = Modifier.constrainAs(logo) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )

            // The content lambda is shared with KycVerifiedAccessCardScreenSingletons.
            IconButton(
                onClick = {},
                modifier = Modifier.constrainAs(closeButton) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                content = KycVerifiedAccessCardScreenSingletons.shareIcon
            )

            // The avatar is a fixed 80dp square below the logo. Clip comes before shimmerEffect so
            // the shimmer stays inside the circle, and the border is applied last so the ring is
            // drawn over it with a stroke width of space4.
            Box(
                modifier = Modifier
                    .constrainAs(avatar) {
                        top.linkTo(logo.bottom)
                        start.linkTo(parent.start)
                        width = Dimension.value(80.dp)
                        height = Dimension.value(80.dp)
                    }
                    .clip(CircleShape)
                    .shimmerEffect()
                    .border(
                        MaterialTheme.space.space4,
                        MaterialTheme.colorScheme.primary,
                        CircleShape
                    )
            )

            // The name label is top-aligned with the avatar, which starts the label column at the
            // avatar's end edge.
            Text(
                text = stringResource(R.string.name_colan),
                fontSize = MaterialTheme.font.font18,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.constrainAs(nameLabel) {
                    top.linkTo(avatar.top)
                    start.linkTo(avatar.end)
                }
            )

            // fillToConstraints stretches the bar between the avatar's end and the parent's end.
            // The bar is clipped to rounded corners before the shimmer is drawn.
            Box(
                modifier = Modifier
                    .constrainAs(nameValue) {
                        top.linkTo(nameLabel.bottom)
                        start.linkTo(avatar.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            Text(
                text = stringResource(R.string.contact_no_colan),
                fontSize = MaterialTheme.font.font18,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.constrainAs(contactLabel) {
                    // This offset is measured from the name label, not from its bar. The 16dp bar
                    // therefore sits inside the 24dp gap and leaves 8dp of space before the next
                    // label.
                    top.linkTo(nameLabel.bottom, margin = 24.dp)
                    start.linkTo(nameLabel.start)
                }
            )

            Box(
                modifier = Modifier
                    .constrainAs(contactValue) {
                        top.linkTo(contactLabel.bottom)
                        start.linkTo(avatar.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )

            // Chaining start to contactLabel, which in turn starts at nameLabel, keeps all three
            // labels aligned on the avatar's end edge.
            Text(
                text = stringResource(R.string.email_id_colan),
                modifier = Modifier.constrainAs(emailLabel) {
                    top.linkTo(contactLabel.bottom, margin = 24.dp)
                    start.linkTo(contactLabel.start)
                }
            )

            // No child links to this bar's bottom, so the layout's wrapped height ends at
            // whichever is lower: this bar or the avatar.
            Box(
                modifier = Modifier
                    .constrainAs(emailValue) {
                        top.linkTo(emailLabel.bottom)
                        start.linkTo(avatar.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.value(16.dp)
                    }
                    .clip(MaterialTheme.shapes.extraSmall)
                    .shimmerEffect()
            )
        }
    }
}
