/*
 * Builds the content that a ConstraintLayout composes for a KYC-verified access card filled from a
 * UserProfileResponse. Each time it runs it touches the shared tracker state and records the
 * composition source if none is set yet. It then resets the shared ConstraintLayoutScope and emits
 * the card's children, each with its constrainAs block. Last, it schedules a ConstraintSetUpdater
 * as a SideEffect, so the constraints gathered in this pass are copied out only after the
 * composition is applied.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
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
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Implements a composable function type, so an instance can be passed where the layout expects its
 * content lambda. The ten constructor values are captured once and read on every recomposition.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val coroutineScope: CoroutineScope,
    private val captureController: CaptureController,
    private val context: Context,
    private val userDetails: UserProfileResponse
) :
    (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Written on every pass, so anything reading contentTracker is tied to this content's
        // recomposition.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already recorded elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous pass's constraints before the children below add theirs. The
        // SideEffect clones whatever the scope then holds, so without this reset old and new
        // constraints would be mixed.
        this.scope.reset()
        with(this.scope) {
            kycVerifiedAccessCardConstraints(coroutineScope, captureController, context, userDetails)
        }
        // Remembered per scope and channel, so the same updater runs after every successful
        // composition and captures the constraints this pass produced.
        SideEffect(remember(scope, channel) {
            ConstraintSetUpdater(
                scope = scope,
                start = start,
                end = end,
                channel = channel
            )
        })
    }

}

/**
 * The card's children and their constraints: the verified badge, the logo, the share button, the
 * photo and the name, contact number and email rows.
 */
@Composable
internal fun ConstraintLayoutScope.kycVerifiedAccessCardConstraints(
    coroutineScope: CoroutineScope,
    captureController: CaptureController,
    context: Context,
    userDetails: UserProfileResponse
) {
    // One createRefs call hands out ten references in the order of these names, and the reset
    // above makes each pass start again from the first.
    val (txtKycVerified, btnCapture, imgSolnerioLogo, profileImage, txtName, txtUserName, txtContactNo, txtMobileNumber, txtEmailLabel, txtEmail) = createRefs()

    // The rotation is a drawing change applied after constrainAs, so the badge is positioned by
    // its unrotated bounds.
    Text(
        text = stringResource(R.string.kyc_verified),
        modifier = Modifier
            .constrainAs(txtKycVerified, AccessCardBadgeConstraints)
            .rotate(-45.0f)
            .background(MaterialTheme.colorScheme.primary),
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = MaterialTheme.font.font8,
        textAlign = TextAlign.Center
    )
    Image(
        painter = painterResource(id = R.drawable.ic_solnerio_logo),
        contentDescription = null,
        modifier = Modifier.constrainAs(imgSolnerioLogo, HeaderConstraints)
    )
    // Remembering the click handler keeps the same ShareAccessCardClick instance while the
    // coroutine scope, capture controller and context stay unchanged.
    IconButton(
        onClick = remember(coroutineScope, captureController, context) {
            ShareAccessCardClick(
                coroutineScope,
                captureController,
                context
            )
        },
        modifier = Modifier.constrainAs(btnCapture, CardEndConstraints),
        content = { Icon(imageVector = Icons.Default.Share, contentDescription = null) }
    )
    // The photo is placed relative to the logo reference. Clipping comes before the border, so the
    // image is cut to a circle and the ring is drawn on that same circle.
    ShowImageFromUrl(
        modifier = Modifier
            .constrainAs(profileImage, remember(imgSolnerioLogo) {
                LogoConstraints(imgSolnerioLogo)
            })
            .clip(CircleShape)
            .border(
                MaterialTheme.space.space4,
                MaterialTheme.colorScheme.primary,
                CircleShape
            ),
        url = userDetails.image?.location
    )
    Text(
        text = stringResource(R.string.name_colan),
        modifier = Modifier.constrainAs(txtName, remember(profileImage) {
            PhotoConstraints(profileImage)
        }),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = MaterialTheme.font.font18
    )
    // A null middleName or lastName becomes an empty string, while the spaces stay. For example, a
    // first name "A" alone gives "A" followed by two spaces.
    Text(
        text = "${userDetails.firstName} ${userDetails.middleName.orEmpty()} ${userDetails.lastName.orEmpty()}",
        modifier = Modifier.constrainAs(txtUserName, remember(profileImage, txtName) {
            NameConstraints(profileImage, txtName)
        }),
        color = MaterialTheme.colorScheme.onPrimary,
        fontSize = MaterialTheme.font.font18
    )
    // Labels form a chain: this one is placed from the name label, and the email label is placed
    // from this one. Value texts are tied to the photo and their own label.
    Text(
        text = stringResource(R.string.contact_no_colan),
        modifier = Modifier.constrainAs(txtContactNo,
            remember(txtName) { NameBelowConstraints(txtName) }),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = MaterialTheme.font.font18
    )
    // Its vertical position follows the contact-number label, so the number stays level with its
    // label.
    Text(
        text = userDetails.mobile,
        modifier = Modifier.constrainAs(txtMobileNumber,
            remember(profileImage, txtContactNo) {
                MobileNumberConstraint(
                    profileImage,
                    txtContactNo
                )
            }),
        color = MaterialTheme.colorScheme.onPrimary
    )
    // Unlike the other labels, this sets no color or font size, so Text's defaults apply.
    Text(
        text = stringResource(R.string.email_id_colan),
        modifier = Modifier.constrainAs(txtEmailLabel,
            remember(txtContactNo) { ContactNoFooterConstraints(txtContactNo) }),
    )
    // Placed from both the photo and the email label, the same way as the mobile number.
    Text(
        text = userDetails.email,
        modifier = Modifier.constrainAs(txtEmail,
            remember(profileImage, txtEmailLabel) {
                EmailConstraints(
                    profileImage,
                    txtEmailLabel
                )
            }),
        color = MaterialTheme.colorScheme.onPrimary
    )
}
