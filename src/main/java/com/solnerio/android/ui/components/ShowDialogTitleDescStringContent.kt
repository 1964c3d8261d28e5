/*
 * Builds the body of a dialog as a full-width rounded card with a top icon or spinner, an optional
 * close button, a centred title and a centred description. Everything is placed in one
 * ConstraintLayout, stacked vertically through references: the top slot, then the title, then the
 * description. The close button is pinned to the top-right corner on its own.
 */
package com.solnerio.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

/**
 * Stateless: every value comes from the caller. Clicking the close button reports false through
 * onDismissBtnClicked.
 */
@Composable
internal fun ShowDialogTitleDescStringContent(
    isShowProgress: Boolean,
    @DrawableRes icon: Int?,
    isShowDismissBtn: Boolean,
    onDismissBtnClicked: (Boolean) -> Unit,
    title: String,
    description: String,
) {
    // The clip comes before the background, so the fill is cut to the small shape. The border then
    // traces that same shape.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(MaterialTheme.shapes.small)
        .background(MaterialTheme.colorScheme.background)
        .border(
            width = MaterialTheme.space.space1,
            brush = secondaryBorderGradient,
            shape = MaterialTheme.shapes.small,
        )

    ConstraintLayout(modifier = modifier) {
        // The icon and the progress indicator share the same slot at the top
        val (iconRef, dismissBtnRef, titleRef, descriptionRef) = createRefs()

        // The image appears only when isShowProgress is false and icon is not null. Every other
        // combination, including a null icon with isShowProgress false, shows the spinner. So
        // iconRef is always constrained, and the title can anchor to it.
        if (!isShowProgress && icon != null) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "confirmation icon",
                modifier = Modifier.constrainAs(iconRef) {
                    top.linkTo(parent.top, margin = 24.dp)
                    centerHorizontallyTo(parent)
                }
            )
        } else CircularProgressIndicator(
            modifier = Modifier.constrainAs(iconRef) {
                top.linkTo(parent.top, margin = 24.dp)
                centerHorizontallyTo(parent)
            }
        )

        if (isShowDismissBtn) {
            // Keying remember on the callback keeps the same click lambda across recompositions
            // until a different callback is passed.
            val onClickDismiss = remember(onDismissBtnClicked) { { onDismissBtnClicked(false) } }
            IconButton(
                onClick = onClickDismiss,
                modifier = Modifier.constrainAs(dismissBtnRef) {
                    // Only the parent is linked here, so the button sits 4dp from the top and
                    // right edges regardless of the content below.
                    top.linkTo(parent.top, margin = 4.dp)
                    end.linkTo(parent.end, margin = 4.dp)
                }
            ) {
                Icon(
                    imageVector = Icons.Outlined.Cancel,
                    contentDescription = "Dismiss Dialog",
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }
        }

        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRef) {
                // The title is placed 16dp under whichever element holds the top slot.
                top.linkTo(iconRef.bottom, margin = 16.dp)
                start.linkTo(parent.start, margin = 32.dp)
                end.linkTo(parent.end, margin = 32.dp)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )

        // No colour is given here, so the description uses Text's default colour rather than
        // onSurface.
        Text(
            text = description,
            modifier = Modifier.constrainAs(descriptionRef) {
                top.linkTo(titleRef.bottom, margin = 8.dp)
                start.linkTo(parent.start, margin = 32.dp)
                end.linkTo(parent.end, margin = 32.dp)
                // This bottom link sets the card height: 24dp, the top slot, 16dp, the title, 8dp,
                // the description, and 24dp.
                bottom.linkTo(parent.bottom, margin = 24.dp)
            },
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}
