/*
 * Draws the top bar's leading icon from a nullable TopBarHandler. Nothing shows unless the handler
 * asks for a navigation icon. When it does, the bar shows either a circular back button that pops
 * the navigation back stack or a plain location image. The class only holds the handler and the
 * controller; calling the instance during composition does all the work.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.datastore.TopBarHandler

class NavigationIconContent(
    private val topBarHandlerData: TopBarHandler?,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        // A null handler counts as not visible, so the icon animates out rather than being removed
        // abruptly.
        AnimatedVisibility(
            visible = topBarHandlerData?.isShowNavigationIcon == true,
        ) {
            // Comparing with false means any other value, including a null handler, falls through
            // to the location image.
            if (topBarHandlerData?.isLocationType == false) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(MaterialTheme.space.space8))
                    FloatingActionButton(
                        onClick = remember(navController) {
                            {
                                navController.popBackStack()
                            }
                        },
                        modifier = Modifier.size(MaterialTheme.space.space40),
                        shape = CircleShape,
                        containerColor = MaterialTheme.colorScheme.background,
                        content = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_back_arrow_28),
                                contentDescription = null,
                            )
                        }
                    )
                }
            } else {
                // This branch has no click handling, so in location mode the icon is decoration
                // only.
                Image(
                    painter = painterResource(id = R.drawable.ic_location_32),
                    contentDescription = "",
                )
            }
        }
    }
}
