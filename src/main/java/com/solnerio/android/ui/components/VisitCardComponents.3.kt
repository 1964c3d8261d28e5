/*
 * Shows one team visit as an elevated, square-cornered card built from a single ConstraintLayout,
 * reading every value from the given TeamVisitResponse and holding no state or callbacks. A status
 * chip and a time label share the top line, with the chip on the left and the label on the right.
 * Below them the customer name, the duration and service badges, the address and the employee
 * count are stacked. Each of these lower rows hangs from the bottom of the row above it. The chip
 * colour comes from the status string: "completed" gives the theme primary, "cancelled" a fixed
 * red, and any other value, unknown ones included, the theme error colour.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.elevationLevel
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse

/**
 * The caller's modifier is applied only to the outer Card, so size and outer padding are set
 * there. The inner layout always fills the card's width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TeamVisitCard(
    modifier: Modifier,
    visit: TeamVisitResponse
) {
    // The card container and the ConstraintLayout background both use the surface colour, so no
    // second colour shows behind the rows. Elevation comes from the theme's level4 value.
    Card(
        modifier = modifier,
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(MaterialTheme.elevationLevel.level4)
    ) {
        // Filling the width makes parent.end the card's right edge, which the time label and the
        // full-width rows are linked to.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // The chip, the time label and the upper rows get named refs, because other children
            // link to them. The last row uses an inline createRef() since nothing links to that
            // row.
            val (status, planned, name, badges, address) = createRefs()

            // Visit Status chip
            Text(
                text = visit.statusDisplay,
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        when (visit.status) {
                            "completed" -> MaterialTheme.colorScheme.primary
                            "cancelled" -> Color(0xFFC3121A)
                            else -> MaterialTheme.colorScheme.error
                        }
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .constrainAs(status) {
                        start.linkTo(parent.start)
                        // The 12dp top margin on the chip sets the gap above the whole stack,
                        // because every other child is placed relative to the chip.
                        top.linkTo(parent.top, margin = 12.dp)
                    }
            )

            // Planned time
            Text(
                text = visit.timeRemaining,
                modifier = Modifier.constrainAs(planned) {
                    // Linking both the top and the bottom to the chip's edges centres the label
                    // vertically on the chip, so a taller chip keeps the label level with it.
                    end.linkTo(parent.end)
                    top.linkTo(status.top)
                    bottom.linkTo(status.bottom)
                },
                fontSize = 12.sp,
                color = Color.Black.copy(alpha = 0.7f)
            )

            // Customer name
            Text(
                text = visit.customer,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                color = Color.Black,
                modifier = Modifier.constrainAs(name) {
                    // The name is linked only at the start, so it keeps its own wrapped width
                    // instead of stretching across the card.
                    start.linkTo(parent.start)
                    // Every later row is linked to the bottom of the row above it, so a taller row
                    // pushes the rows below it down.
                    top.linkTo(status.bottom, margin = 8.dp)
                }
            )

            // Duration and Service badges
            FlowRow(
                modifier = Modifier.constrainAs(badges) {
                    // Linking both edges constrains the badge block to the card width.
                    start.linkTo(parent.start)
                    // Placed directly below the customer name, however many lines it takes.
                    top.linkTo(name.bottom)
                    end.linkTo(parent.end)
                },
                verticalArrangement = Arrangement.Center
            ) {
                // Both badges sit in one full-width Row, so the FlowRow lays out a single child.
                // The duration and service badges therefore stay on one line rather than wrapping
                // as separate items.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color(0xFFF2F3F5))
                            .padding(vertical = 8.dp, horizontal = 12.dp)
                    ) {
                        // The duration is printed as is with a fixed suffix. For example, a
                        // duration of 1.5 renders as "1.5 hr".
                        Text(
                            text = "${visit.duration} hr",
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = Color(0xFF5A6271)
                        )
                    }
                    // The 4dp spacer is the only gap between the two badges, since the Row itself
                    // has no arrangement spacing.
                    Spacer(modifier = Modifier.width(4.dp))
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(Color(0xFFF2F3F5))
                            .padding(vertical = 8.dp, horizontal = 12.dp)
                    ) {
                        // The service badge shows the name of the visit's services object.
                        Text(
                            text = visit.services.name,
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = Color(0xFF5A6271)
                        )
                    }
                }
            }

            // Address
            Row(
                modifier = Modifier.constrainAs(address) {
                    start.linkTo(parent.start)
                    // The 10dp margin separates the address from the badges, while the
                    // name-to-badges link above has no margin.
                    top.linkTo(badges.bottom, margin = 10.dp)
                    end.linkTo(parent.end)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The pin is 20dp, larger than the 16dp team icon below, and both use the same
                // muted tint as the address text.
                Icon(
                    painter = painterResource(R.drawable.location_list),
                    contentDescription = "Location Pin",
                    tint = Color(0xFF6A829D),
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                // The address comes from the team data on the visit, not from the customer fields.
                Text(
                    text = visit.teams.jobAddress,
                    fontSize = 14.sp,
                    color = Color(0xFF6A829D),
                    modifier = Modifier.wrapContentWidth()
                )
            }

            // Employee count
            Row(
                modifier = Modifier.constrainAs(createRef()) {
                    start.linkTo(parent.start)
                    // The employee row follows the same 10dp spacing from the address row.
                    top.linkTo(address.bottom, margin = 10.dp)
                    end.linkTo(parent.end)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.users_solid),
                    contentDescription = "Team",
                    tint = Color(0xFF6A829D),
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))

                // The count is inserted straight into the sentence. For example, a
                // visitWorkersCount of 3 renders as "3 employees assigned".
                Text(
                    text = "${visit.visitWorkersCount} employees assigned",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    modifier = Modifier.wrapContentWidth()
                )
            }
        }
    }
}
