/*
 * Lays out one membership offer card inside a ConstraintLayout scope: an icon, an optional seater
 * badge, the name, a description, a price with a period suffix, a price note and a request button.
 * Each invoke writes the shared tracker state, marks the composition source as Content if it is
 * still Unknown, and resets the scope. It then creates nine references and attaches each child to
 * the parent or to a child declared before it, so the column reads from top to bottom. After every
 * child is declared, a remembered ConstraintSetUpdater, built from the scope, the start and end
 * states and the channel, is handed to SideEffect.
 */
package com.solnerio.android.ui.components

import androidx.constraintlayout.compose.RawConstraintSet
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.membership.MembershipOfferItem
import kotlinx.coroutines.channels.Channel

/**
 * The constructor holds state owned by the enclosing layout: the tracker, the composition source,
 * the start and end constraint-set states and the channel. The scope is used to build constraints,
 * and the offer and click callback supply what is shown.
 */
internal class MembershipDeskOfferConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val membershipOffer: MembershipOfferItem,
    private val onBuyBtnClicked: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source becomes Content, so any other value set before this runs is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset comes before createRefs so that each recomposition builds its references and
        // constraints from an empty scope instead of adding to the previous ones.
        scope.reset()
        // The nine references follow the order of the card. typeRef is only attached when the
        // badge below is shown.
        val (imageRef, nameRef, typeRef, descriptionRef, startingFromRef, priceRef, durationRef, priceNoteRef, btnRef) = scope.createRefs()
        ShowImageFromUrl(
            modifier =
            with(scope) {
                Modifier
                    .size(MaterialTheme.space.space50)
                    .constrainAs(imageRef)
                    {
                        // The icon anchors the card at the parent's top-start corner, 16dp below
                        // the top edge, and every other child hangs off it directly or indirectly.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top, 16.dp)
                    }
            }.clip(CircleShape),
            url = membershipOffer.seatInfo.blackIcon
        )
        // The seater badge is hidden when the seat count is missing, 0 or 1
        if (!membershipOffer.seatsInUnit.isNullOrEmpty() && !(membershipOffer.seatsInUnit == "0" || membershipOffer.seatsInUnit == "1")) {
            // For example, seatsInUnit "4" gives the label "4 Seater".
            TextWithBorderAndBackground("${membershipOffer.seatsInUnit} Seater",
                modifier =
                with(scope) {
                    Modifier.then(
                        Modifier
                            .clip(MaterialTheme.shapes.extraSmall)
                            .border(
                                BorderStroke(
                                    MaterialTheme.space.space1,
                                    MaterialTheme.colorScheme.primary
                                ), MaterialTheme.shapes.extraSmall
                            )
                    ).constrainAs(typeRef)
                    {
                        // Linking both top and bottom to the icon's edges centres the badge
                        // vertically on the icon, while its end is pinned to the parent's end.
                        top.linkTo(imageRef.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(imageRef.bottom)
                    }
                },
                backgroundColor = Color.Transparent,
                horizontalPadding = MaterialTheme.space.space8,
                verticalPadding = MaterialTheme.space.space4,
                textStyle = MaterialTheme.typography.labelSmall.copy(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )
        }
        // The name sits directly under the icon on a single line and is cut off with an ellipsis
        // when it is too long.
        Text(
            modifier =
            with(scope) {
                Modifier.constrainAs(nameRef) {
                    top.linkTo(imageRef.bottom)
                    start.linkTo(parent.start)
                }
            }
            , text = membershipOffer.seatInfo.name
            , color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
        // Setting minLines and maxLines both to 3 gives the description a fixed three-line height,
        // so the price block starts at the same offset for every offer. A null description shows
        // R.string.na instead.
        Text(
            modifier =
            with(scope) {
                Modifier.constrainAs(descriptionRef) {
                    top.linkTo(nameRef.bottom)
                    start.linkTo(parent.start)
                }
            }, text = membershipOffer.seatInfo.description ?: stringResource(R.string.na)
            , color = MaterialTheme.colorScheme.onBackground,
            maxLines = 3,
            minLines = 3,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            modifier =
            with(scope) {
                Modifier.constrainAs(startingFromRef) {
                    top.linkTo(descriptionRef.bottom)
                    start.linkTo(parent.start)
                }
            }, text = stringResource(id = R.string.starting_from)
            , color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // The price requires membershipAmount to be non-null, because the !! operator throws when
        // it is null.
        Text(
            modifier =
            with(scope) {
                Modifier.constrainAs(priceRef) {
                    top.linkTo(startingFromRef.bottom)
                    start.linkTo(parent.start)
                }
            }, text = stringResource(
                id = R.string.price_format_double,
                membershipOffer.membershipAmount!!.actualAmount
            )
            , color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        // The suffix sits to the right of the price with their bottoms aligned. A multi-seater
        // offer gets "/seat" followed by a period chosen from duration: "90" gives "/seat" plus
        // slash_quarter, and an unlisted value such as "60" leaves just "/seat".
        Text(
            modifier =
            with(scope) {
                Modifier.constrainAs(durationRef) {
                    start.linkTo(priceRef.end)
                    bottom.linkTo(priceRef.bottom)
                }
            },
            text = if (membershipOffer.isMultiSeater) {
                "/seat" + when (membershipOffer.duration) {
                    "30" -> stringResource(id = R.string.slash_month)
                    "90" -> stringResource(id = R.string.slash_quarter)
                    "365" -> stringResource(id = R.string.slash_year)
                    else -> ""
                }
            } else {
                // A single-seater offer always shows slash_month, whatever its duration.
                stringResource(id = R.string.slash_month)
            }
            , color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelSmall
        )
        // The price note goes directly under the price row, at an 8-size font taken from the
        // theme.
        Text(
            modifier =
            with(scope) {
                Modifier.constrainAs(priceNoteRef) {
                    top.linkTo(priceRef.bottom)
                    start.linkTo(parent.start)
                }
            }, text = stringResource(R.string.price_subjected_to_space_availability)
            , fontSize = MaterialTheme.font.font8,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.labelSmall,
        )
        // Linking both start and end to the parent centres the button horizontally under the price
        // note.
        SimpleButton(
            modifier =
            with(scope) {
                Modifier.constrainAs(btnRef) {
                    top.linkTo(priceNoteRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            },
            caption = R.string.request_now,
            onClick = onBuyBtnClicked,
        )
        // Keying on scope and channel keeps the same updater across recompositions until one of
        // those two objects changes.
        val sideEffect = remember(scope, channel) {
            ConstraintSetUpdater(scope, start, end, channel)
        }
        // SideEffect runs the updater after each successful composition, which is after all the
        // constraints above have been declared.
        SideEffect(sideEffect)
    }
}
