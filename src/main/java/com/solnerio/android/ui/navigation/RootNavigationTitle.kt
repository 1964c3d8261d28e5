/*
 * Builds the top-bar title as a styled AnnotatedString and shows it through AnimatedContent, so a
 * change of text animates. In location mode the title is a small label line followed by the city
 * name from the view model's location flow. Tapping it records an analytics event and navigates to
 * the location screen. In any other mode it shows the handler's title, and taps do nothing.
 * TopBarTitleContent constructs and invokes it in one call.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.solnerio.android.R
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.data.pojo.response_model.datastore.TopBarHandler

class RootNavigationTitle(
    private val topBarHandlerData: TopBarHandler?,
    private val viewModel: AppNavigationViewModel,
    private val locationSelectedEventAttributes: MutableMap<String, Any>,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        val title = buildAnnotatedString {
            // True only for a non-null handler whose flag is true; a null handler uses the
            // plain-title branch.
            if (topBarHandlerData?.isLocationType == true) {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = MaterialTheme.font.font14,
                        fontWeight = FontWeight.W500,
                    ),
                ) {
                    // The trailing newline puts the city on its own line, so one Text renders two
                    // lines in two styles.
                    append(
                        stringResource(id = R.string.explore_spaces) + "\n",
                    )
                }

                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = MaterialTheme.font.font16,
                        fontWeight = FontWeight.W600,
                    ),
                ) {
                    // The initial null means the first frames show the select-location prompt
                    // until the flow emits; a null location or city name does the same.
                    val cityName = viewModel.readLocationName.collectAsStateWithLifecycle(initialValue = null).value?.cityName
                    // Only an exact match of this full name is swapped for the shorter label; any
                    // other city name is shown unchanged.
                    append(
                        if (cityName == "Sahibzada Ajit Singh Nagar (Mohali)") {
                            "SAS Nagar (Mohali)"
                        } else {
                            cityName ?: stringResource(R.string.select_location)
                        },
                    )
                }
            } else {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = MaterialTheme.font.font16,
                        fontWeight = FontWeight.SemiBold,
                    ),
                ) {
                    // A null handler or null title falls back to the empty-string resource.
                    append(
                        topBarHandlerData?.title
                            ?: stringResource(R.string.empty_string)
                    )
                }
            }
        }
        // The target is compared by AnnotatedString equality, so only a change in text or style
        // starts a transition.
        AnimatedContent(
            targetState = title,
            label = "",
        ) { text ->
            val onClick = remember(topBarHandlerData, locationSelectedEventAttributes, text, viewModel, navController) {
                {
                    // Outside location mode the Text is still clickable, but the lambda does
                    // nothing.
                    if (topBarHandlerData?.isLocationType == true) {
                        // This writes into the caller-owned map, overwriting the previous
                        // "Location" entry. Any other entries the caller put there are sent with
                        // the event too.
                        locationSelectedEventAttributes["Location"] = text
                        viewModel.weAnalytics.track("Select Location", locationSelectedEventAttributes)
                        // The route string must match a destination registered on this controller.
                        navController.navigate("LocationScreen")
                    }
                }
            }
            Text(
                text = text,
                modifier = Modifier.clickable(onClick = onClick),
            )
        }
    }
}

/**
 * The caller's keyBoardMap becomes the analytics attribute map that location taps write into.
 */
@Composable
internal fun TopBarTitleContent(
    topBarHandlerData: TopBarHandler?,
    viewModel: AppNavigationViewModel,
    keyBoardMap: MutableMap<String, Any>,
    navController: NavHostController
) {
    // A new instance is built on every recomposition and invoked immediately.
    RootNavigationTitle(topBarHandlerData, viewModel, keyBoardMap, navController)()
}
