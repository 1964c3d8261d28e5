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
 * Everything on the card comes from the first entry of data.details; later entries are never read.
 */
@Composable
fun GuidedTourVisitCard(
    data: GuideTourDTO,
    context: Context
) = ConstraintLayout(modifier = Modifier) {
    val (
        image,
        spaceName,
        btnOnMap,
        addressIcon,
        timingIcon,
        statusLabel,
    ) = createRefs()

    // Shows the first image of the first detail's space, or null when any link in that chain is
    // missing.
    ShowImageFromUrl(
        modifier = Modifier
            .constrainAs(image, TopStartConstraint)
            .clip(MaterialTheme.shapes.extraSmall),
        imageUrl = data.details?.firstOrNull()?.space?.images?.firstOrNull()
    )

    Text(
        // Long space names are cut to their first 15 characters
        text = data.details?.firstOrNull()?.space?.name?.let {
            // A name of exactly 15 characters is shown whole; longer names get three dots and two
            // trailing spaces.
            if (it.length > 15) it.substring(0..14) + "...  " else it

        } ?: stringResource(R.string.na),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier.constrainAs(spaceName, GuidedTourSpaceTextConstraint(image, btnOnMap))
    )

    TextButton(
        modifier = Modifier.constrainAs(btnOnMap, GuidedTourBtnOnMapConstraint(spaceName)),
        onClick = GuidedTourButtonClick(data, context)
    ) {
        Text(stringResource(R.string.on_map))
    }

    TextWithLeadingIcon(
        modifier = Modifier.constrainAs(addressIcon, GuidedTourAddressConstraint(image, spaceName)),
        iconResId = R.drawable.ic_location_32,
        iconPadding = MaterialTheme.space.space24,
        iconTint = MaterialTheme.colorScheme.primary,
        text = (data.details?.firstOrNull()?.space?.address?.fullAddress
            ?: stringResource(R.string.na)),
        textStyle = MaterialTheme.typography.labelSmall,
        textColor = MaterialTheme.colorScheme.onBackground,
        textFontSize = MaterialTheme.font.font10,
        textFontWeight = FontWeight.W400,
        maxLines = 1
    )

    // The first detail must have both tourDate and time; if either is null or details is empty,
    // composition throws.
    TextWithLeadingIcon(
        modifier = Modifier.constrainAs(timingIcon, GuidedTourTimingConstraint(addressIcon)),
        iconResId = R.drawable.timing_icon,
        iconPadding = MaterialTheme.space.space16,
        iconTint = MaterialTheme.colorScheme.primary,
        text = DateUtils.toDateFormat(data.details?.firstOrNull()?.tourDate!!) + ", " + data.details?.firstOrNull()?.time!!,
        textStyle = MaterialTheme.typography.labelSmall,
        textColor = MaterialTheme.colorScheme.onBackground,
        textFontSize = MaterialTheme.font.font10,
        textFontWeight = FontWeight.W400,
    )
    Text(

        text = buildAnnotatedString {
            // status must be non-null. The label uses the status colour for the text and the same
            // colour at 20% alpha as its background; the two spaces on each side widen that tinted
            // area.
            withStyle(
                SpanStyle(
                    color = Helper.getGuidedTourVisitTypeColor(data.status!!),
                    fontSize = MaterialTheme.font.font10,
                    fontWeight = FontWeight.ExtraLight,
                    background = (Helper.getGuidedTourVisitTypeColor(data.status!!))
                        .copy(alpha = 0.2f),
                )
            ) {
                append("  ${Helper.getGuidedTourVisitTypeText(data.status!!)}  ")
            }
        },
        modifier = Modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .constrainAs(statusLabel, GuidedTourStatusConstraint(image, timingIcon))
    )
}
