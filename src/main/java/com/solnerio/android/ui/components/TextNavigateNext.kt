/*
 * Builds a settings-style row inside a ConstraintLayout. A label is pinned to the top-start, a
 * trailing element shares one reference, and a full-width divider hangs below the label. The
 * resource-ID overload resolves its strings and forwards every argument to the String overload, so
 * all layout logic lives in one place.
 */
package com.solnerio.android.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.NavigateNext
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space

/**
 * A menu row: the text at the start, a next arrow at the end and a divider below. When
 * showNavigateNextIconOrText is set, the status text in its colour takes the arrow's place.
 */
@Composable
fun TextNavigateNext(
    modifier: Modifier = Modifier,
    text: String,
    showNavigateNextIconOrText: Boolean = false,
    textKycStatus: String = "",
    kycStatusTextColor: Color = MaterialTheme.colorScheme.primary
) {
    ConstraintLayout(modifier) {
        // There are three refs for three children; the trailing slot uses iconRef whichever branch
        // is taken.
        val (textRef, iconRef, dividerRef) = createRefs()
        // This is the gap between the label's box bottom and the divider. It equals the label's
        // top padding, so the text has space24 above and below it.
        val dividerGap = MaterialTheme.space.space24
        // The padding is applied after constrainAs, so it sits inside textRef's box: textRef.top
        // is the parent top and the glyphs start space24 lower.
        Text(
            text = text,
            modifier = Modifier
                .constrainAs(textRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .padding(top = MaterialTheme.space.space24),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // Both branches constrain to iconRef, so the divider and the label constraints are the
        // same for either choice.
        if (showNavigateNextIconOrText) {
            Text(
                text = textKycStatus,
                modifier = Modifier.constrainAs(iconRef) {
                    // This is centred on textRef's whole box, padding included. For example, with
                    // a 24.dp line the box is 48.dp high and centred at 24.dp, while the glyph
                    // centre is at 36.dp.
                    end.linkTo(parent.end)
                    top.linkTo(textRef.top)
                    bottom.linkTo(textRef.bottom)
                },
                color = kycStatusTextColor,
                style = MaterialTheme.typography.bodySmall
            )
        } else {
            // These are the same constraints as the status text, so the arrow takes exactly its
            // place.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.NavigateNext,
                contentDescription = "navigate next icon",
                modifier = Modifier.constrainAs(iconRef) {
                    end.linkTo(parent.end)
                    top.linkTo(textRef.top)
                    bottom.linkTo(textRef.bottom)
                },
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        HorizontalDivider(
            modifier = Modifier.constrainAs(dividerRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The divider is placed dividerGap below the label box, not below the trailing
                // element.
                top.linkTo(textRef.bottom, dividerGap)
                // fillToConstraints stretches the divider between its start and end links, which
                // span the parent's full width.
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * The same row with the text and status given as string resources.
 */
@Composable
fun TextNavigateNext(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    showNavigateNextIconOrText: Boolean = false,
    @StringRes textKycStatus: Int = R.string.empty_string,
    kycStatusTextColor: Color = MaterialTheme.colorScheme.primary
) {
    // Both IDs are resolved on every call, including the status ID when showNavigateNextIconOrText
    // is false.
    TextNavigateNext(
        modifier = modifier,
        text = stringResource(text),
        showNavigateNextIconOrText = showNavigateNextIconOrText,
        textKycStatus = stringResource(textKycStatus),
        kycStatusTextColor = kycStatusTextColor
    )
}
