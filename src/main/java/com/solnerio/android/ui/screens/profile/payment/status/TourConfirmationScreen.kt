/*
 * Shows a confirmation screen after a tour request, built from a Confirmation value and a
 * NavController. The public composable hands both straight to a private content composable, which
 * places every element in one ConstraintLayout. The upper elements form a downward chain: the icon
 * is pinned near the top, and each later element is centred on the edges of the one above it at a
 * fixed dp gap. The two bottom buttons form a separate chain that grows upward from the parent's
 * bottom. Click handlers are built from the confirmation or the controller, and the button labels
 * come from string resources.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WatchLater
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.navigation.pojo.Confirmation
import com.solnerio.android.ui.theme.space

@Composable
fun TourConfirmationScreen(
    navController: NavController,
    confirmation: Confirmation
) {
    // Delegates without adding any state, so all layout and behaviour live in the private content
    // composable.
    TourConfirmationContent(navController, confirmation)
}

@Composable
private fun TourConfirmationContent(
    controller: NavController,
    confirmation: Confirmation
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // createRefs destructures references in declaration order, and each reference is bound by
        // exactly one constrainAs below. The date row uses the dateIcon reference.
        val (icon,  title,    subTitle,     button,
            divider, dateIcon, additionalTextButton, anotherRequestButton) = createRefs()

        // The painter's resource id comes from the confirmation. Linking both start and end to the
        // parent centres the icon horizontally, 55dp below the top.
        Image(
            painter = painterResource(id = confirmation.icon),
            contentDescription = "payment status icon",
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top, 55.dp)
                end.linkTo(parent.end)
            }
        )

        Text(
            text = confirmation.title,
            modifier = Modifier.constrainAs(title) {
                // Linking both edges to the icon's edges centres the title under the icon, so
                // moving the icon moves the whole chain below it.
                start.linkTo(icon.start)
                end.linkTo(icon.end)
                top.linkTo(icon.bottom, 45.dp)
            },
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        Text(text = confirmation.description,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(subTitle) {
                // The subtitle follows the same pattern: centred on the title's edges and placed
                // 15dp below it.
                start.linkTo(title.start)
                end.linkTo(title.end)
                top.linkTo(title.bottom, 15.dp)
            },
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center)

        Button(
            onClick = OpenCalendarEventAction(confirmation),
            modifier = Modifier
                .constrainAs(button) {
                    start.linkTo(subTitle.start)
                    end.linkTo(subTitle.end)
                    top.linkTo(subTitle.bottom, 65.dp)
                },
            shape = MaterialTheme.shapes.extraSmall,
            content = { buttonLabel() }
        )

        // The divider is anchored to the parent's edges rather than to the chain above it. Its
        // vertical position still depends on the button, 55dp above it.
        HorizontalDivider(
            thickness = 0.3.dp,
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(button.bottom, 55.dp)
            },
            color = MaterialTheme.colorScheme.outline
        )

        // Alignment.Top aligns the icon and the date text at their tops. The icon's top padding of
        // space5 then shifts it down relative to the text.
        Row(
            modifier = Modifier.constrainAs(dateIcon) {
                start.linkTo(divider.start)
                end.linkTo(divider.end)
                top.linkTo(divider.bottom, 30.dp)
            },
            verticalAlignment = Alignment.Top

        ) {
            Icon(
                imageVector = Icons.Outlined.WatchLater,
                contentDescription = "watch icon",
                modifier = Modifier
                    .padding(top = MaterialTheme.space.space5)
                    .size(MaterialTheme.space.space16),
                tint = MaterialTheme.colorScheme.primary
            )
            // Leaves a fixed space4 gap between the clock icon and the date text.
            Spacer(modifier = Modifier.width(MaterialTheme.space.space4))
            Text(
                text = confirmation.date,
                color = MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )
        }

        // This button sits above additionalTextButton, declared after it, so the two stack from
        // the bottom: the text button sits 45dp above the parent bottom and this one ends 15dp
        // above it.
        SimpleButton(
            caption = R.string.create_another_request,
            modifier = Modifier
                .constrainAs(anotherRequestButton) {
                    start.linkTo(additionalTextButton.start)
                    end.linkTo(additionalTextButton.end)
                    bottom.linkTo(additionalTextButton.top, 15.dp)
                },
            onClick = PopBackStackAction(controller),
        )

        // Anchors the bottom chain and is centred on the parent; its handler comes from
        // NavigateHomeAction with the same controller.
        TextButton(
            onClick = NavigateHomeAction(controller),
            modifier = Modifier
                .constrainAs(additionalTextButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, 45.dp)
                },
            content = { textButtonLabel() }
        )
    }
}

@Composable
private fun buttonLabel() {
    // The label text is resolved from a string resource at composition time.
    Text(text = stringResource(id = R.string.add_to_calendar))
}

@Composable
private fun textButtonLabel() {
    // The text is tinted with the primary colour so it matches the date icon's tint.
    Text(text = stringResource(id = R.string.back_to_home), color = MaterialTheme.colorScheme.primary)
}
