/*
 * Draws a dialog body inside a rounded, gradient-bordered ConstraintLayout. The top slot is a 56dp
 * square, 48dp below the top and centred horizontally. The title and description stack centred
 * beneath that slot. A close button is pinned to the top-end corner when requested, and a click on
 * it reports false through onDismissBtnClicked. Both branches of the top slot bind the same
 * iconRef, so the title is positioned the same way whether a spinner or an image is shown.
 */
package com.solnerio.android.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space

@Composable
internal fun ShowDialogContent(
    isShowProgress: Boolean,
    @DrawableRes icon: Int?,
    isShowDismissBtn: Boolean,
    onDismissBtnClicked: (Boolean) -> Unit,
    @StringRes title: Int,
    @StringRes description: Int,
) {

    // The modifier order matters: clip runs before background so the fill stays inside the rounded
    // corners. The border reuses the same shape, with a width taken from the theme's space1.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
            .clip(shape = MaterialTheme.shapes.small)
            .background(color = MaterialTheme.colorScheme.background)
            .border(
                width = MaterialTheme.space.space1,
                brush = secondaryBorderGradient,
                shape = MaterialTheme.shapes.small
            )
    ) {
        // All four references are created on every composition, whichever branches below actually
        // run.
        val (iconRef, dismissBtnRef, titleRef, descRef) = createRefs()

        // A missing drawable also falls back to the spinner. For example, isShowProgress = false
        // with icon = null still shows the spinner, not an empty slot.
        if (isShowProgress || icon == null) {
            CircularProgressIndicator(
                modifier = Modifier.constrainAs(iconRef) {
                    // Linking both start and end to the parent centres the slot horizontally. The
                    // fixed 56dp width and height keep the spinner and the image the same size.
                    top.linkTo(parent.top, 48.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.value(56.dp)
                    height = Dimension.value(56.dp)
                }
            )
        } else {
            // In this branch icon is smart-cast to a non-null Int, which painterResource requires.
            Image(
                painter = painterResource(id = icon),
                contentDescription = "confirmation icon",
                modifier = Modifier
                    .constrainAs(iconRef) {
                        top.linkTo(parent.top, 48.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.value(56.dp)
                        height = Dimension.value(56.dp)
                    }
            )
        }
        if (isShowDismissBtn) {
            // The click lambda is remembered with onDismissBtnClicked as its key. The same lambda
            // is therefore reused across recompositions until a different callback instance is
            // passed in.
            IconButton(
                onClick = remember(onDismissBtnClicked) {
                    { onDismissBtnClicked(false) }
                },
                modifier = Modifier
                    .constrainAs(dismissBtnRef) {
                        // Only the top and end edges are linked, with no margin, so the button
                        // sits flush in the top-end corner.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close dialog",
                        modifier = Modifier
                    )
                }
            )
        }
        Text(
            text = stringResource(title),
            modifier = Modifier.constrainAs(titleRef) {
                // The title has no top margin and starts directly at the bottom edge of the
                // spinner or image.
                top.linkTo(iconRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // No colour is given here, so the description uses the Text default rather than onSurface
        // like the title.
        Text(
            text = stringResource(description),
            modifier = Modifier.constrainAs(descRef) {
                top.linkTo(titleRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
