/*
 * Shows the user's support tickets as a list of expandable cards, driven by the Result state that
 * TicketViewModel exposes through its tickets flow. TicketScreen logs an analytics screen event
 * and sets the shared top bar through AppNavigationViewModel when the lifecycle is created, then
 * hands off to TicketsContent. TicketsContent picks one of three layouts from the Result: an error
 * panel whose retry calls getTickets, a shimmer placeholder list while loading, or the ticket
 * cards with a button that opens the query form. Each TicketsCard keeps its own expand and
 * full-description flags in remembered state, so toggling one card recomposes only that card.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import city.solnerio.core.utils.DateUtils
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.ShowEmptyPngIconSection
import com.solnerio.android.ui.components.ShowErrorSection
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.TicketCardShimmer
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.contact.TicketDTO
import com.solnerio.data.remote.Result

@Composable
fun TicketScreen(
    viewModel: TicketViewModel,
    appNavigationViewModel: AppNavigationViewModel,
    navController: NavController
) {
    // Runs on the lifecycle's ON_CREATE event rather than on every recomposition, so the top bar
    // is written once each time the screen's lifecycle is created.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("Raised Ticket Screen")
        appNavigationViewModel.writeTopBarData(
            title = "Tickets",
            isLocationType = false,
            isShowNavigationIcon = true,
            isShowNotificationIcon = false,
            destination = "TicketsScreen"
        )
    }
    // Top bar setup lives in the lifecycle effect above, while content rendering is split into
    // TicketsContent, which needs only the ticket view model and the nav controller.
    TicketsContent(viewModel, navController)
}

@Composable
private fun TicketsContent(
    viewModel: TicketViewModel,
    navController: NavController
) {
    // collectAsStateWithLifecycle stops collecting the flow while the lifecycle is below STARTED,
    // and .value reads the current Result so the when below re-runs on each new emission.
    val tickets = viewModel.tickets.collectAsStateWithLifecycle().value

    FlowColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        when (tickets) {
            is Result.Error -> {
                // Retry asks the view model to fetch again; the new Result reaches this screen
                // through the same tickets flow, typically passing back through Loading to show
                // the shimmer.
                ShowErrorSection(
                    modifier = Modifier.fillMaxSize(),
                    messageRes = R.string.something_went_wrong,
                    onRetry = {
                        viewModel.getTickets()
                    }
                )
            }

            is Result.Loading -> {
                // Six placeholder cards with the same padding and divider as real cards, so the
                // layout does not jump much when the data arrives.
                repeat(6) {
                    TicketCardShimmer(modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space24))

                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16),
                        thickness = 0.4.dp,
                        color = MaterialTheme.colorScheme.outline,
                    )
                }
            }

            is Result.Success -> {
                val body = tickets.body
                // A null body and an empty list are treated alike and both fall through to the
                // empty-state illustration in the else branch.
                if (!body.isNullOrEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = MaterialTheme.colorScheme.background)
                    ) {
                        // The list and the button share the column's height by weight 4 to 0.5, so
                        // the list gets eight ninths and the button one ninth, and only the list
                        // scrolls inside its share.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(4f)
                                .background(color = MaterialTheme.colorScheme.background)
                                .verticalScroll(rememberScrollState())
                        ) {
                            // Cards are emitted without a key, so each card's remembered expand
                            // state is tied to its position in the list rather than to a
                            // particular ticket.
                            body.forEach { ticket ->
                                TicketsCard(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = MaterialTheme.space.space24),
                                    ticket = ticket
                                )

                                // Every card, including the last, is followed by a divider inset
                                // by space16, slightly less than the card's space24 padding, so
                                // the line runs a little wider than the card text.
                                HorizontalDivider(
                                    modifier = Modifier.fillMaxWidth()
                                        .padding(horizontal = MaterialTheme.space.space16),
                                    thickness = 0.4.dp,
                                    color = MaterialTheme.colorScheme.outline,
                                )
                            }
                        }

                        SimpleButton(
                            modifier = Modifier.fillMaxWidth()
                                .weight(0.5f)
                                .height(MaterialTheme.space.space48)
                                .padding(MaterialTheme.space.space16),
                            caption = R.string.raise_new_ticket_label,
                            onClick = {
                                navController.popBackStack()
                                navController.navigate("ContactUsQueryScreen")
                            },
                        )
                    }
                } else {
                    // Shown for a successful response with no tickets, with a large illustration
                    // pushed down by a top padding of space146.
                    ShowEmptyPngIconSection(
                        modifier = Modifier.fillMaxWidth().padding(top = MaterialTheme.space.space146),
                        painter = painterResource(R.drawable.no_tickets_png),
                        iconSize = 330.dp,
                        message = stringResource(R.string.no_tickets_found),
                        description = "",
                    )
                }
            }
        }

    }
}

@Composable
private fun TicketsCard(
    modifier: Modifier,
    ticket: TicketDTO
) {
    // isShowDetails controls whether the description section appears; isShowFullDescription only
    // changes the line limit once that section is open. Both start false for a newly composed
    // card.
    var isShowDetails by remember { mutableStateOf(false) }
    var isShowFullDescription by remember { mutableStateOf(false) }
    // Builds a two-span label: the "Ticket no: " prefix in small light onSurface text and the id
    // in larger primary-coloured text.
    val ticketNo = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = MaterialTheme.font.font10,
                fontWeight = FontWeight.W300
            )
        ) {
            append("Ticket no: ")
        }
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = MaterialTheme.font.font12,
                fontWeight = FontWeight.W400
            )
        ) {
            append(ticket.queryId.toString())
        }
    }
    // The status colour comes from Helper.getTicketStatusTextColor, which takes a non-null status,
    // so a ticket without a queryStatus uses the onSurface colour instead.
    val status = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = MaterialTheme.font.font10,
                fontWeight = FontWeight.W300
            )
        ) {
            append("Status: ")
        }
        withStyle(
            style = SpanStyle(
                color = ticket.queryStatus?.let { Helper.getTicketStatusTextColor(it) }
                    ?: MaterialTheme.colorScheme.onSurface,
                fontSize = MaterialTheme.font.font12,
                fontWeight = FontWeight.W400
            )
        ) {
            append(ticket.queryStatus.toString())
        }
    }


    Column(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            content = {
                Text(
                    text = ticket.queryCategory ?: stringResource(R.string.na),
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {

                        Text(
                            text = ticket.createdAt?.let {
                                // with(DateUtils) brings its extension function into scope so the
                                // createdAt value can be formatted; a null createdAt shows "N/A"
                                // instead.
                                with(DateUtils) { it.toDateFormatByLocalDateTime() }
                            }
                                ?: "N/A",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelMedium
                        )
                        IconButton(
                            onClick = {
                                isShowDetails = !isShowDetails
                            },
                            content = {
                                Icon(
                                    imageVector = if (isShowDetails) {
                                        Icons.Default.KeyboardArrowUp
                                    } else {
                                        Icons.Default.KeyboardArrowDown
                                    },
                                    contentDescription = "${
                                        if (isShowDetails) {
                                            Icons.Default.KeyboardArrowUp
                                        } else {
                                            Icons.Default.KeyboardArrowDown
                                        }.name
                                    } icon",
                                    modifier = Modifier.size(MaterialTheme.space.space30)
                                )
                            }
                        )
                    }
                )
            }
        )

        Text(
            text = ticketNo
        )
        Text(
            text = status
        )
        // The section stays hidden for tickets without a description even when expanded, which is
        // what keeps the non-null assertion on description inside it from throwing.
        AnimatedVisibility(
            visible = isShowDetails && !ticket.description.isNullOrEmpty(),
            modifier = Modifier.fillMaxWidth(),
            content = {

                Column(
                    content = {
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space5))
                        Text(
                            text = ticket.description!!,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = if (isShowFullDescription) Int.MAX_VALUE else 3
                        )
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space5))
                        OutlinedButton(
                            text = if (!isShowFullDescription) {
                                R.string.show_details
                            }else{
                                R.string.hide_details
                            },
                            onClick = {
                                isShowFullDescription = !isShowFullDescription
                            }
                        )
                    }
                )
            }
        )
        // Bottom spacing before the divider that TicketsContent draws after each card.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
    }
}
