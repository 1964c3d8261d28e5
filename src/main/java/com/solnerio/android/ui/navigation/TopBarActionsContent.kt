/*
 * Builds the trailing actions of the top app bar from one nullable TopBarHandler. A "my tickets"
 * badge appears only on the contact-us query destination, and tapping it navigates to the tickets
 * route. A notification icon follows, and its appearance and disappearance are animated by the
 * handler's flag. A null handler shows neither item, because the destination comparison fails and
 * the flag check is false.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.datastore.TopBarHandler

internal class TopBarActionsContent(private val topBarHandlerData: TopBarHandler?, private val navController: NavHostController, private val readNotificationCount: Int?){

    @Composable
    fun RowScope.Content() {
        // The check compares exact route strings, so a null handler or any other destination skips
        // the badge entirely.
        if (topBarHandlerData?.destination == "ContactUsQueryScreen") {
            Row(modifier = Modifier
                .padding(end = MaterialTheme.space.space16)
                .clickable {
                    // The route string must match a destination in the nav graph, or
                    // NavController.navigate throws IllegalArgumentException.
                    navController.navigate("TicketsScreen")
                }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // The primary background with the extraSmall shape draws the badge, and the
                // padding on the Text sets the space between the label and the badge edge.
                Box(
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colorScheme.primary,
                            shape = MaterialTheme.shapes.extraSmall
                        ), contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        stringResource(R.string.my_tickets),
                        modifier = Modifier
                            .padding(
                                horizontal = MaterialTheme.space.space2,
                                vertical = MaterialTheme.space.space4
                            )
                            .align(Alignment.Center),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
        // Comparing with `== true` turns a null handler or a null flag into false, which hides the
        // icon.
        AnimatedVisibility(
            visible = topBarHandlerData?.isShowNotificationIcon == true
        ) {
            // The count is passed on unchanged and may be null.
            NotificationIconContent(navController, readNotificationCount)
        }
    }
}
