/*
 * Renders a help-and-support page that lists contact channels and hands each tap to another app or
 * screen. ContactUsScreen does the per-screen bookkeeping: it logs an analytics screen view and,
 * on each resume, pushes top-bar settings to the shared AppNavigationViewModel, then leaves all
 * layout to ContactUsContent. ContactUsContent is one centred column whose buttons build implicit
 * intents (dial, send-to chooser, map view), open web URLs through the Compose URI handler, or
 * navigate to the FAQ route with the NavController passed down. Nothing here holds state; every
 * action starts from a click lambda.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space

/**
 * Entry composable for the route; it takes the view model only for top-bar data and passes the
 * NavController straight down to the content.
 */
@Composable
fun ContactUsScreen(
    viewModel: AppNavigationViewModel,
    navController: NavController
) {
    // The same literal names the screen to analytics on every entry, so renaming it splits the
    // screen's history under two names.
    val pageTitle = "Contact-Us Screen"

    // Keyed on Unit, so the effect runs once each time this composable enters composition and not
    // on recompositions.
    LaunchedEffect(Unit) {
        Analytics.weAnalytics.screenNavigated(pageTitle)
    }

    // Runs on each ON_RESUME rather than once, so the values are reapplied whenever the lifecycle
    // resumes, including after returning from the dialler, mail or map apps launched below. The
    // three booleans are positional and their meaning is set by writeTopBarData.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        viewModel.writeTopBarData("Help and Support", false, true, false, "ContactUsScreen")
    }
    ContactUsContent(controller = navController)
}

@Composable
private fun ContactUsContent(
    controller: NavController,
) {
    // Context and the URI handler are read during composition and then used inside the click
    // lambdas, which cannot read composition locals themselves.
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Padding is horizontal only; vertical rhythm comes from the Spacers: space16 at the top,
    // space8 inside a heading group and space30 between sections.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MaterialTheme.space.space16)
    ) {
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        Text(
            text = stringResource(id = R.string.reach_out_to_us),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        Text(
            text = stringResource(id = R.string.we_strive_to_provide_best_experience_to_our_users),
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space30))
        // ACTION_DIAL only opens the dialler with the number filled in, so no call permission is
        // needed and the user still places the call.
        TextButton(onClick = {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                // The dialled number is read from R.string.solnerio_help_line when clicked. The
                // label shown on the button is a separate literal, so changing one does not change
                // the other.
                val number = context.getString(R.string.solnerio_help_line)
                data = "tel:$number".toUri()
            }
            context.startActivity(intent)
        }) {
            Text(
                text = "+00 5550100100",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        // ACTION_SENDTO with a mailto URI limits handlers to apps that accept mailto links.
        // createChooser shows the picker titled Helpdesk Support on every tap, even if a default
        // mail app is set. No subject or body extras are added, so only the recipient is
        // prefilled.
        TextButton(onClick = {
            val sendIntentGmail = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.fromParts("mailto", "support@helpdesk.example", null)
            }
            val chooserIntent = Intent.createChooser(sendIntentGmail, "Helpdesk Support")
            context.startActivity(chooserIntent)
        }) {
            Text(
                text = stringResource(
                    id = R.string.support_solnerio_city
                ),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space30))
        Icon(
            imageVector = Icons.Default.LocationOn,
            contentDescription = "phoneIcon",
            tint = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))
        // The shown address comes from a string resource, while the map query below uses its own
        // literal, so editing one leaves the other unchanged.
        Text(
            text = stringResource(id = R.string.solnerio_address),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
        // Uri.encode percent-encodes the whole query text, so spaces and ',' are sent as
        // %20 and %2C rather than being read as separators. The coordinates set the map position
        // and q sets the search label.
        TextButton(onClick = {
            val gmmIntentUri =
                "geo:12.345678,98.765432?q=${Uri.encode("1 Sample Street, Example District, Sample City 000000")}".toUri()

            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            context.startActivity(mapIntent)
        }) {
            Text(
                text = stringResource(id = R.string.click_here_to_open_google_map),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space30))
        // Four icon buttons of size space40 separated by space30 gaps; each passes its profile URL
        // to LocalUriHandler, which opens it in whatever app the system resolves for that link.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
        ) {
            IconButton(
                onClick = { uriHandler.openUri("https://www.linkedin.com/company/example-company/") },
                modifier = Modifier.size(MaterialTheme.space.space40),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icn_linkedin),
                    contentDescription = "linkedInIcon",
                )
            }
            Spacer(modifier = Modifier.width(MaterialTheme.space.space30))
            IconButton(
                onClick = { uriHandler.openUri("https://www.instagram.com/example.company/") },
                modifier = Modifier.size(MaterialTheme.space.space40),
            ) {
                // Color.Unspecified draws this drawable in its own colours. The other three icons
                // keep Icon's default tint, LocalContentColor, so they render in one colour.
                Icon(
                    painter = painterResource(id = R.drawable.icn_insta),
                    contentDescription = "instagram Icon",
                    tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.width(MaterialTheme.space.space30))
            IconButton(
                onClick = { uriHandler.openUri("https://facebook.com/exampleCompany/") },
                modifier = Modifier.size(MaterialTheme.space.space40),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icn_facebook),
                    contentDescription = "facebookIcon",
                )
            }
            Spacer(modifier = Modifier.width(MaterialTheme.space.space30))
            IconButton(
                onClick = { uriHandler.openUri("https://twitter.com/examplecompany") },
                modifier = Modifier.size(MaterialTheme.space.space40),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icn_twitter),
                    contentDescription = "twitterIcon",
                )
            }
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space30))

        Text(
            text = stringResource(id = R.string.still_having_questions), style = MaterialTheme
                .typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )
        // Navigates by the literal route FAQScreen, which must match a destination registered in
        // this NavController's graph, otherwise navigate throws IllegalArgumentException.
        TextButton(
            onClick = {
                controller.navigate("FAQScreen")
            }
        ) {
            Text(
                text = stringResource(id = R.string.visit_our_help_center), style = MaterialTheme
                    .typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary
            )
        }
        // Bottom spacing repeats the space30 section gap so the last button does not sit against
        // the bottom edge.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space30))
    }
}
