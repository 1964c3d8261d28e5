package com.solnerio.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.light_accent_crimson_blue
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse

/**
 * Every text parameter defaults to an empty string. With all of them empty, the card still shows
 * the circle with no letter, the arrow, the contact label and the divider.
 */
@Composable
fun DesignationCard(
    modifier: Modifier,
    firstName: String = "",
    middleName: String = "",
    lastName: String = "",
    designation: String = "",
    mobile: String = ""
) {

    ConstraintLayout(modifier = modifier) {
        // createRefs supports destructuring up to 16 references. Every reference used below must
        // be bound by exactly one constrainAs.
        val (
            initialsRef, fullNameRef,
            arrowRef, contactRef, designationRef,
            dividerRef
        ) = createRefs()

        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(light_accent_crimson_blue)
                .border(
                    width = MaterialTheme.space.space1,
                    brush = secondaryBorderGradient,
                    shape = CircleShape
                ).size(MaterialTheme.space.space36)
                .constrainAs(initialsRef) {
                    // The circle is centred vertically between the bottom of the name and the
                    // bottom of the contact line, so it sits beside the designation and contact
                    // rows rather than beside the name.
                    start.linkTo(parent.start)
                    top.linkTo(fullNameRef.bottom)
                    bottom.linkTo(contactRef.bottom)
                },
            contentAlignment = Alignment.Center
        ) {
            // Initial letter of the first name, empty when there is none
            Text(
                text = firstName.take(1).uppercase(),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // The three parts are always joined with single spaces, so an empty middleName leaves two
        // spaces between the first and last name.
        Text(
            text = "$firstName $middleName $lastName",
            modifier = Modifier.constrainAs(fullNameRef) {
                start.linkTo(initialsRef.end)
                top.linkTo(parent.top)
            }.padding(
                top = MaterialTheme.space.space12
            ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )

        Icon(
            imageVector = Icons.AutoMirrored.Filled.NavigateNext,
            contentDescription = "navigate next icon ",
            modifier = Modifier.constrainAs(arrowRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            tint = MaterialTheme.colorScheme.onSurface
        )

        Text(
            text = designation,
            modifier = Modifier.constrainAs(designationRef) {
                start.linkTo(fullNameRef.start)
                top.linkTo(fullNameRef.bottom)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        // The mobile value is inserted into a formatted string resource, so an empty mobile still
        // shows the label text.
        Text(
            text = stringResource(R.string.contact_number_dynamic, mobile),
            modifier = Modifier.constrainAs(contactRef) {
                start.linkTo(designationRef.start)
                top.linkTo(designationRef.bottom)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )

        HorizontalDivider(
            modifier = Modifier.constrainAs(dividerRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(contactRef.bottom)
                // fillToConstraints stretches the divider across the full parent width. With the
                // default wrap size it would not span the card.
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * Composable function to display space timings and a virtual tour button.
 *
 * @param modifier Modifier for customizing the layout.
 * @param spaceDetailResponse Data class representing space detail information.
 */
@Composable
fun MetroAndTimeCard(modifier: Modifier, spaceDetailResponse: SpaceDetailResponse,navController: NavController) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // Create constraints for composable elements
        val (clockRef, timesRef, linkRef) = createRefs()

        // Display clock icon
        Image(
            painter = painterResource(id = R.drawable.timing_icon ),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(clockRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
        )

        // Extracting space timings and days
        val openingDay = Helper.getDayFromIntEnum(spaceDetailResponse.spaceTimings?.openingDay)
        val closingDay = Helper.getDayFromIntEnum(spaceDetailResponse.spaceTimings?.closingDay)
        // The time is an HHMM-style number: hours and minutes are taken from its last digits, so
        // 1830 is shown as 18:30 and 930 as 9:30.
        val openingHour = spaceDetailResponse.spaceTimings?.openingTime?.let { "${it / 100}:${"%02d".format(it % 100)}" }
        val closingHour = spaceDetailResponse.spaceTimings?.closingTime?.let { "${it / 100}:${"%02d".format(it % 100)}" }
        // When spaceTimings is null, both are null and Kotlin's string template prints them as
        // "null".
        val combinedString = "$openingDay - $closingDay  ($openingHour - $closingHour)"
        Text(
            text = combinedString,
            modifier = Modifier.constrainAs(timesRef) {
                start.linkTo(clockRef.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // The 16dp end padding keeps the timing text away from the right edge of the row,
                // or from the tour button when there is one.
                end.linkTo(if (spaceDetailResponse.virtualTourLink.isNullOrEmpty()) parent.end else linkRef.start)
            }.padding(start = 0.dp, top = 0.dp, end = MaterialTheme.space.space16, bottom = 0.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )

        // Display virtual tour link icon if available
        val link = spaceDetailResponse.virtualTourLink
        // The tour button appears only when the link is non-null and non-empty. Both a null and an
        // empty link leave the row with just the clock and timings.
        link?.let { url ->
            if(url.isNotEmpty()) {
                // The button sits at the row's end, centred vertically in the row.
                View360AnimationButton(
                    Modifier
                        .height(MaterialTheme.space.space48)
                        .clip(MaterialTheme.shapes.small)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .constrainAs(linkRef) {
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            top.linkTo(parent.top)
                        }, navController, url
                )
            }
        }
    }
}

/**
 * Composable function to display a Guest User Card.
 *
 * @param modifier Modifier for customizing the layout.
 * @param userName The name of the guest user.
 */
@Composable
fun GuestUserCard(modifier: Modifier, userName: String) {
    // Create constraints for composable elements
    ConstraintLayout(modifier = modifier) {

        val (iconRef, userNameRef) = createRefs()

        // Display an icon for a guest user
        Icon(
            imageVector = Icons.Default.AccountCircle,
            contentDescription = "account icon",
            modifier = Modifier.constrainAs(iconRef) {
                // The icon and the name have no horizontal links, so both sit at the layout's
                // start edge. The name is placed under the icon.
                top.linkTo(parent.top)
            },
            tint = MaterialTheme.colorScheme.onSurface
        )

        // Display the user's name
        Text(
            text = userName,
            modifier = Modifier.constrainAs(userNameRef) {
                top.linkTo(iconRef.bottom)
                bottom.linkTo(parent.bottom)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Displays a card with information about an account, including an avatar, name, mobile number, email,
 * and optional role icon, edit button, KYC status badge, and access card button.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param isShowEditButton Whether to show the edit button.
 * @param isCorporateAccount Whether the account is a corporate account.
 * @param isEKycDone Whether the account has completed the eKYC process.
 * @param userName The name of the user associated with the account.
 * @param mobile The mobile number of the user.
 * @param email The email address of the user.
 * @param imageUrl The URL of the user's avatar image.
 * @param onAccessCardButtonClicked The callback to be invoked when the access card button is clicked.
 * @param onEditButtonClicked The callback to be invoked when the edit button is clicked.
 */
@Composable
fun AccountCard(
    modifier: Modifier,
    isShowEditButton:Boolean = false,
    isCorporateAccount:Boolean = false,
    isEKycDone:Boolean = false,
    userName:String,
    mobile:String,
    email:String,
    imageUrl:String? = null,
    onAccessCardButtonClicked:()->Unit={},
    onEditButtonClicked:()->Unit={},
) {
    // ConstraintLayout is used to position child composables based on constraints
    ConstraintLayout(modifier = modifier) {

        // Declaring constraint references for child composables
        val (kycRef, imageRef,editButtonRef,nameRef,mobileRef,emailRef,accessButtonRef,spaceTypeRef) = createRefs()

        // ShowImageFromUrl is used to display an avatar from the provided image URL
        ShowImageFromUrl(
            Modifier
                .constrainAs(imageRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .clip(CircleShape),
            imageUrl
        )

        if(isEKycDone) {
            // Display KYC verified badge if eKYC is done
            Text(
                text = stringResource(id = R.string.kyc_verified),
                modifier = Modifier
                    .constrainAs(kycRef) {
                        // The badge is linked to the same parent corner as the avatar, so it is
                        // drawn over the avatar's top-left instead of taking its own space.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .rotate(-45f)
                    .background(MaterialTheme.colorScheme.primary),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = MaterialTheme.font.font8,
                textAlign = TextAlign.Center
            )
        }

        // Display the user's name
        Text(
            text = userName,
            modifier = Modifier.constrainAs(nameRef) {
                // The name starts at the avatar's right edge and is aligned to its top. Long names
                // wrap to two lines and are then ellipsized.
                start.linkTo(imageRef.end)
                top.linkTo(imageRef.top)
            },
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyLarge
        )

        // The corporate role icon is shown only for corporate accounts, and only when a badge
        // resource exists.
        if(isCorporateAccount) {
            // Display role icon if the account has the CORPORATE role
            val spaceIcon =
                Helper.getCorporateBadge("corporate")?.let {
                    painterResource(
                        id = it
                    )
                }
            // The icon fills the span between the end of the name and the parent's end, and is
            // centred on the name row.
            spaceIcon?.let { painter ->
                Image(
                    painter = painter,
                    contentDescription = "space type icon",
                    modifier = Modifier.constrainAs(spaceTypeRef) {
                        end.linkTo(parent.end)
                        start.linkTo(nameRef.end)
                        top.linkTo(nameRef.top)
                        bottom.linkTo(nameRef.bottom)
                    }
                )
            }
        }

        //Edit Button
        if(isShowEditButton){
            TextButton(
                modifier = Modifier.constrainAs(editButtonRef){
                    // Linking both top and bottom to the name centres the edit button vertically
                    // on the name row, at the parent's end.
                    bottom.linkTo(nameRef.bottom)
                    top.linkTo(nameRef.top)
                    end.linkTo(parent.end)
                },
                onClick = onEditButtonClicked
            ) {
                SolneRioLightText(
                    text = stringResource(id = R.string.edit),
                    modifier = Modifier.clickable(
                        onClick = onEditButtonClicked,
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        // Display the user's mobile number
        Text(
            text = mobile,
            modifier = Modifier.constrainAs(mobileRef) {
                // The mobile and email lines chain down from the name's start, so they stay
                // left-aligned with it even when the name wraps to two lines.
                start.linkTo(nameRef.start)
                top.linkTo(nameRef.bottom)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )

        // Display the user's email address
        Text(
            text = email,
            modifier = Modifier.constrainAs(emailRef) {
                start.linkTo(mobileRef.start)
                top.linkTo(mobileRef.bottom)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )

        // The access card button uses the same eKYC flag as the verified badge, so both appear or
        // disappear together.
        if (isEKycDone){
            //Access card
            TextButton(
                onClick = onAccessCardButtonClicked,
                modifier = Modifier.constrainAs(accessButtonRef) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                SolneRioLightText(
                    text = stringResource(id = R.string.access_card),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
/**
 * PullToRefreshBox is still experimental in Material 3 and needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowSwipeRefresh(isRefreshing: Boolean,onRefresh: () -> Unit,content: @Composable () -> Unit) {
        // The caller owns the refresh state. onRefresh fires when the user pulls, and the
        // indicator stays visible until the caller sets isRefreshing back to false.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
        ) {
            content()
        }
}
