/*
 * Composes an account card inside a ConstraintLayout scope: a profile image, name, mobile and
 * email, plus a KYC badge and access-cards button when e-KYC is done, a corporate icon and an edit
 * button when enabled. Each child takes a reference from createRefs and a constraint block, and
 * blocks that capture another child's reference are remembered keyed on that reference. After each
 * composition a SideEffect snapshots the scope's constraint container as a RawConstraintSet. The
 * first snapshot seeds both the start and end states, and later ones are sent over the channel.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.utils.helper.Helper
import kotlinx.coroutines.channels.Channel

@Composable
internal fun UtilCardsAccountCardConstraintLayout1(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource?>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet?>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    imageUrl: String,
    isEKycDone: Boolean,
    userName: String,
    isCorporateAccount: Boolean,
    isShowEditButton: Boolean,
    onEditButtonClicked: () -> Unit,
    mobile: String,
    email: String,
    onAccessCardButtonClicked: () -> Unit
) {
    // Marks that content has been composed; the state is set to Unit on every pass.
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so any source already recorded is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    // Clears refs and constraints from the previous pass so createRefs below hands out this pass's
    // references afresh.
    scope.reset()
    // Refs bind by position, so reordering these names changes which child each reference
    // constrains.
    val (kycVerified, accountImage, editButton, accountName , userMobile,
        userEmail, seeAllButton, spaceTypeIcon) = scope.createRefs()
    ShowImageFromUrl(
        modifier = with(scope) {
            // clip comes after constrainAs, so the circular clip applies to the 40 dp box.
            Modifier.constrainAs(accountImage, AccountImageConstraints).clip(CircleShape)
        },
        url = imageUrl,
    )
    if (isEKycDone) {
        // rotate is draw-only, so layout keeps the unrotated 80 dp box, while background, applied
        // after rotate, is drawn tilted with the text.
        Text(
            modifier = with(scope) { Modifier.constrainAs(kycVerified, KycBadgeConstraints) }
                .rotate(-45F)
                .background(MaterialTheme.colorScheme.primary),
            text = stringResource(R.string.kyc_verified),
            fontSize = MaterialTheme.font.font8,
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center
        )
    }
    Text(
        modifier = with(scope) {
            // Remembering on accountImage reuses the same constraint object until that reference
            // changes.
            Modifier.constrainAs(accountName, remember(accountImage) {
                AccountNameConstraints(accountImage = accountImage)
            })
        },
        text = userName,
        overflow = TextOverflow.Ellipsis,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
        maxLines = 2
    )
    if (isCorporateAccount) {
        // The icon appears only when getCorporateBadge returns a non-null resource id; otherwise
        // corporate accounts show no icon.
        Helper.getCorporateBadge("corporate")?.let { imageVector ->
            Image(
                modifier = with(scope) {
                    Modifier.constrainAs(spaceTypeIcon,
                        remember(accountName) {
                            SpaceTypeConstraints(accountName = accountName)
                        })
                },
                painter = painterResource(id = imageVector),
                contentDescription = "space type icon"
            )
        }
    }
    if (isShowEditButton) {
        TextButton(
            modifier = with(scope) {
                // Keyed on accountName because the edit button is constrained against that
                // reference.
                Modifier.constrainAs(editButton,
                    remember(accountName) {
                        EditButtonConstraints(accountName = accountName)
                    })
            },
            onClick = onEditButtonClicked,
            content = { Text("Edit Profile", style = MaterialTheme.typography.labelMedium.copy(
                color = MaterialTheme.colorScheme.primary
            )) }
        )
    }
    Text(
        modifier = with(scope) {
            // Remembered on accountName, whose reference the mobile constraints capture.
            Modifier.constrainAs(
                userMobile, remember(accountName) {
                    MobileConstraints(accountName = accountName)
                }
            )
        },
        text = mobile,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium

    )
    Text(
        modifier = with(scope) {
            // Email is constrained against the mobile reference, so moving the mobile line also
            // moves the email line.
            Modifier.constrainAs(
                userEmail, remember(userMobile) {
                    EmailConstraints(userMobile = userMobile)
                }
            )
        },
        text = email,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodyMedium
    )
    // Shares the e-KYC condition with the badge, so both appear together.
    if (isEKycDone) {
        TextButton(
            modifier = with(scope) {
                Modifier.constrainAs(
                    seeAllButton, AccessCardConstraints
                )
            },
            onClick = onAccessCardButtonClicked,
            content = {
                Text("Access Cards", style = MaterialTheme.typography.labelMedium.copy(
                    color = MaterialTheme.colorScheme.primary
                ))
            }
        )
    }
    // Runs after each successful composition, once the constraints above are all recorded in the
    // scope.
    SideEffect {
        // The clone snapshots the container so the next pass's reset does not alter this set.
        val set = RawConstraintSet(scope.containerObject.clone())
        // On the first pass either state is still null, so both get the same set and there is
        // nothing to transition between.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            // trySend does not suspend and its result is ignored, so a set the channel cannot
            // accept is not delivered.
            channel.trySend(set)
        }
    }
}
