package com.solnerio.android.ui.components

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout

import city.solnerio.core.utils.DateUtils
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.guided_tour.GuideTourDTO

/**
 * Every field shown comes from the first entry of data.details; any further entries are ignored.
 */
@Composable
fun GuidedTourVisitCard(
    modifier: Modifier,
    context: Context,
    data: GuideTourDTO,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (imageRef, titleRef, bookingOptionRef, addressRef, timeRef, statusRef) = createRefs()

        //visit card image
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(imageRef) {}
                .clip(shape = MaterialTheme.shapes.extraSmall),
            imageUrl = data.details?.firstOrNull()?.space?.images?.firstOrNull()
        )

        //card title
        Text(
            text = data.details?.firstOrNull()?.space?.name?.let { name ->
                if (name.length > 15) {
                    "${name.substring(0..14)}...  "
                } else {
                    // Names of 15 characters or fewer show whole; longer ones keep indices 0..14,
                    // so a 20-character name shows its first 15 characters followed by the
                    // ellipsis.
                    name
                }
            } ?: stringResource(R.string.na),
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(imageRef.top)
                start.linkTo(imageRef.end)
                // With start and end both linked, the title is centred in the space between the
                // image and the Details button.
                end.linkTo(bookingOptionRef.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        //booking details
        TextButton(
            onClick = { onTourClick(data, context) },
            modifier = Modifier.constrainAs(bookingOptionRef) {
                // Linking both top and bottom to the title centres the button vertically on the
                // title row.
                top.linkTo(titleRef.top)
                bottom.linkTo(titleRef.bottom)
                end.linkTo(parent.end)
            },
            content = {
                Text(
                    text = "Details",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary
                )
            }
        )
        //Location icon and address text
        TextWithLeadingIcon(
            modifier = Modifier.constrainAs(addressRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(imageRef.end)
            },
            textStyle = MaterialTheme.typography.labelSmall,
            fontSize = MaterialTheme.font.font10,
            fontWeight = FontWeight.W400,
            textColor = MaterialTheme.colorScheme.onBackground,
            text = data.details?.firstOrNull()?.space?.address?.fullAddress ?: stringResource(R.string.na),
            leadingIcon = R.drawable.ic_location_32,
            iconSize = MaterialTheme.space.space24,
            iconColor = MaterialTheme.colorScheme.primary,
            maxLines = 1
        )

        //timing icon with tour date and time
        TextWithLeadingIcon(
            modifier = Modifier.constrainAs(timeRef) {
                top.linkTo(addressRef.bottom)
                // Sharing the address's start keeps the time text aligned under the address.
                start.linkTo(addressRef.start)
            },
            textStyle = MaterialTheme.typography.labelSmall,
            fontSize = MaterialTheme.font.font10,
            fontWeight = FontWeight.W400,
            textColor = MaterialTheme.colorScheme.onBackground,
            text =
            "${DateUtils.toDateFormat(data.details?.firstOrNull()?.tourDate!!)}, ${
                data.details?.firstOrNull()?.time!!
            }",
            leadingIcon = R.drawable.timing_icon,
            iconSize = MaterialTheme.space.space16,
            iconColor = MaterialTheme.colorScheme.primary,
        )

        //visit status
        Text(
            text = buildAnnotatedString {
                // The status text colour and its background tint come from the same status colour,
                // with the background at 20% alpha; data.status must be non-null.
                withStyle(
                    style = SpanStyle(
                        color = Helper.getGuidedTourVisitTypeColor(data.status!!),
                        fontSize = MaterialTheme.font.font10,
                        fontWeight = FontWeight.ExtraLight,
                        background = Helper.getGuidedTourVisitTypeColor(data.status!!).copy(0.2f)
                    )
                ) {
                    // The spaces on either side widen the tinted background past the label text,
                    // giving it padding.
                    append("  ${Helper.getGuidedTourVisitTypeText(data.status!!)}  ")
                }
            },
            modifier = Modifier
                .clip(shape = MaterialTheme.shapes.extraSmall)
                .constrainAs(statusRef) {
                    // The status badge sits below the time row, starting at the image's end edge.
                    top.linkTo(timeRef.bottom)
                    start.linkTo(imageRef.end)
                },
        )

    }
}
