/*
 * Composes a verified-KYC access card inside a constraint layout and lets the user share a
 * captured image of it. Each call marks the content state that the measure policy reads, resets
 * the layout scope, then creates one reference per child and chains them top to bottom: logo,
 * profile image, then the name, contact and email label/value pairs. The share button captures the
 * card with the capture controller, passes the bitmap to saveBitmapToDownloads and opens a share
 * chooser, and any failure appears as a toast. If helper constraints changed during composing, the
 * supplied callback runs after composition is applied.
 */
package com.solnerio.android.ui.screens.profile.e_kyc.access_card

import android.widget.Toast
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
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnerio.android.R
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.launch

class KycVerifiedAccessCardContent(private val contentTracker: androidx.compose.runtime.MutableState<Unit>, private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope, private val onHelpersChanged: Function0<Unit>, private val coroutineScope: kotlinx.coroutines.CoroutineScope, private val captureController: dev.shreyaspatil.capturable.controller.CaptureController, private val context: android.content.Context, private val userDetails: com.solnerio.data.pojo.response_model.corporate.UserProfileResponse) {

    @Composable
    operator fun invoke() {
        // Writing this state invalidates the measure policy that reads it, so every recomposition
        // of the content also remeasures.
        contentTracker.value = Unit
        // The hash is taken before reset so it can be compared once the children below have
        // declared their constraints.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's references and helpers so that each composition builds the
        // constraints from scratch.
        scope.reset()
        with(scope) {
            // Destructuring works up to ten references, one per child below.
            val (kycVerifiedRef, shareRef, logoRef, profileImageRef, nameLabelRef, nameRef, contactLabelRef, contactRef, emailLabelRef, emailRef) = createRefs()

            // The rotation sits after constrainAs and only changes drawing, so constraints still
            // use the unrotated bounds pinned to the top-start corner.
            Text(
                text = stringResource(R.string.kyc_verified),
                modifier = Modifier
                    .constrainAs(kycVerifiedRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .rotate(-45f)
                    .background(MaterialTheme.colorScheme.primary),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = MaterialTheme.font.font8,
                textAlign = TextAlign.Center
            )

            Image(
                painter = painterResource(R.drawable.ic_solnerio_logo),
                contentDescription = null,
                modifier = Modifier.constrainAs(logoRef) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                }
            )

            IconButton(
                onClick = {
                    coroutineScope.launch {
                        try {
                            // await throws if the capture fails, and a failed save throws here too;
                            // the catch below turns either into a toast instead of letting it leave
                            // the coroutine. The saved card is then offered to the share chooser.
                            val downloadUri = saveBitmapToDownloads(context, captureController.captureAsync().await().asAndroidBitmap())
                            // A null URI means nothing was saved, so an exception is thrown and
                            // the catch turns it into a toast with this message.
                            shareImageByUri(context, downloadUri ?: throw Exception("Not able to share access card"))
                        } catch (e: Exception) {
                            // localizedMessage can be null, which gives an empty toast rather than
                            // a crash.
                            Toast.makeText(context, e.localizedMessage.orEmpty(), Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                modifier = Modifier.constrainAs(shareRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
            ) {
                Icon(imageVector = Icons.Default.Share, contentDescription = null)
            }

            // The clip comes before the border, so the border is drawn inside the circular clip.
            ShowImageFromUrl(
                Modifier
                    .constrainAs(profileImageRef) {
                        // Hangs the profile image below the logo, and every label and value below
                        // chains from it.
                        top.linkTo(logoRef.bottom)
                        centerHorizontallyTo(parent)
                    }
                    .clip(CircleShape)
                    .border(MaterialTheme.space.space4, MaterialTheme.colorScheme.primary, CircleShape),
                userDetails.image?.location
            )

            Text(
                text = stringResource(R.string.name_colan),
                fontSize = MaterialTheme.font.font18,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.constrainAs(nameLabelRef) {
                    top.linkTo(profileImageRef.bottom)
                    start.linkTo(parent.start)
                }
            )

            // Null middle or last names become empty strings but the separators stay, so "Ana",
            // null, "Ray" shows "Ana  Ray" with two spaces.
            Text(
                text = userDetails.firstName + " " + userDetails.middleName.orEmpty() + " " + userDetails.lastName.orEmpty(),
                modifier = Modifier.constrainAs(nameRef) {
                    top.linkTo(nameLabelRef.bottom)
                    // Values align with the profile image's start edge, while labels chain back to
                    // the parent's start, which gives two columns.
                    start.linkTo(profileImageRef.start)
                },
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = MaterialTheme.font.font18
            )

            Text(
                text = stringResource(R.string.contact_no_colan),
                fontSize = MaterialTheme.font.font18,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.constrainAs(contactLabelRef) {
                    top.linkTo(nameRef.bottom)
                    // Each label takes its start from the label above, so all labels share the
                    // first label's column.
                    start.linkTo(nameLabelRef.start)
                }
            )

            Text(
                text = userDetails.mobile,
                modifier = Modifier.constrainAs(contactRef) {
                    top.linkTo(contactLabelRef.bottom)
                    start.linkTo(profileImageRef.start)
                },
                color = MaterialTheme.colorScheme.onPrimary
            )

            Text(
                text = stringResource(R.string.email_id_colan),
                modifier = Modifier.constrainAs(emailLabelRef) {
                    top.linkTo(contactRef.bottom)
                    start.linkTo(contactLabelRef.start)
                }
            )

            Text(
                text = userDetails.email,
                modifier = Modifier.constrainAs(emailRef) {
                    top.linkTo(emailLabelRef.bottom)
                    start.linkTo(profileImageRef.start)
                },
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
        // Constraint helpers changed during this composition, so the layout has to pick them up again
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied, so it never runs
            // for a composition that is discarded.
            SideEffect(onHelpersChanged)
        }
    }
}
