package com.solnerio.android.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.solnerio.android.R
import com.solnerio.android.ui.theme.font
import com.solnerio.android.ui.theme.space
import kotlinx.coroutines.launch

/**
 * 입장/퇴장 시간 및 취소 규정 섹션
 */
@Composable
fun RulesSectionContent(
    modifier: Modifier,
    openingTime: String,
    closingTime: String,
    scrollState: ScrollState
) {
    // The scope is tied to this composition, so a running scroll animation is cancelled when the
    // section leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // This callback runs on every layout pass that changes this section's position. Each run
    // launches a new scroll to the section's top, and a newer scroll cancels one still animating.
    ConstraintLayout(
        modifier = modifier.onGloballyPositioned { coordinates ->
            // 섹션 위치가 정해지면 해당 위치로 스크롤
            coroutineScope.launch {
                // The offset is relative to the direct parent, so it matches a scroll offset only
                // when that parent is the content scrolled by scrollState. For example, a y of
                // 812.6 becomes 812 pixels.
                scrollState.animateScrollTo(coordinates.positionInParent().y.toInt())
            }
        }
    ) {
        // Destructuring createRefs yields one reference per component, here eight. Every ref named
        // here must be given to a constrainAs call below.
        val (checkInText, checkOutText, divider, cancellationTitle, cancellationIntro, rulesColumn, howToCancelTitle, howToCancelColumn) = createRefs()

        // 입장 시간
        Text(
            text = buildAnnotatedString {
                // Labels use onSurface and values use onBackground, so each line shows two colors.
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = MaterialTheme.font.font12
                    )
                ) {
                    // stringResource works here because buildAnnotatedString runs its builder
                    // inline inside this composable.
                    append(stringResource(R.string.check_in_after))
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = MaterialTheme.font.font12
                    )
                ) {
                    // The newline puts the time on its own line under the label, in the value
                    // color.
                    append("\n" + openingTime)
                }
            },
            modifier = Modifier.constrainAs(checkInText) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // Check-in and the divider link to each other with the same 16dp margin, so the
                // divider sits 16dp below this text either way.
                bottom.linkTo(divider.top, margin = 16.dp)
            }
        )

        // 퇴장 시간
        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = MaterialTheme.font.font12
                    )
                ) {
                    append(stringResource(R.string.check_out_before))
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = MaterialTheme.font.font12
                    )
                ) {
                    append("\n" + closingTime)
                }
            },
            modifier = Modifier.constrainAs(checkOutText) {
                // Only top and end are set, so check-out shares the check-in text's top edge and
                // sits against the right edge.
                top.linkTo(checkInText.top)
                end.linkTo(parent.end)
            }
        )

        // Divider
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(divider) {
                    top.linkTo(checkInText.bottom, margin = 16.dp)
                    // The divider's bottom is pulled toward the title's top, and the title's top
                    // is pinned 16dp below the divider.
                    bottom.linkTo(cancellationTitle.top)
                },
            color = MaterialTheme.colorScheme.outline
        )

        // 취소 규정 섹션
        Text(
            text = stringResource(R.string.cancellation_policy),
            modifier = Modifier.constrainAs(cancellationTitle) {
                top.linkTo(divider.bottom, margin = 16.dp)
                // The divider fills the width, so aligning to its start lines up with the parent's
                // start.
                start.linkTo(divider.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall
        )

        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = MaterialTheme.font.font12
                    )
                ) {
                    append("At Deskwise, we understand that plans can change. To accommodate this, we provide flexible cancellation options for your bookings for Day Passes, Meeting & Conference Rooms. Please review the following guidelines carefully:")
                }
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(cancellationIntro) {
                    top.linkTo(cancellationTitle.bottom, margin = 8.dp)
                    start.linkTo(divider.start)
                }
        )

        Column(
            modifier = Modifier.constrainAs(rulesColumn) {
                top.linkTo(cancellationIntro.bottom, margin = 8.dp)
                start.linkTo(divider.start)
                // The rules column and the how-to-cancel title link to each other with an 8dp gap
                // between them.
                bottom.linkTo(howToCancelTitle.top)
            }
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.space.space4)
                ) {
                    // The bullet uses a much larger style than the 12sp text beside it.
                    Text("\u2022 ", style = MaterialTheme.typography.headlineLarge)
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = MaterialTheme.font.font12,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                // The trailing space separates the bold condition from the regular
                                // outcome, because the runs are joined with no separator.
                                append("Cancellation within 24 hours of the scheduled visit: ")
                            }
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = MaterialTheme.font.font12
                                )
                            ) {
                                append("No refund will be issued.")
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.space.space4)
                ) {
                    Text("\u2022 ", style = MaterialTheme.typography.headlineLarge)
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = MaterialTheme.font.font12,
                                    fontWeight = FontWeight.SemiBold
                                )
                            ) {
                                append("Cancellation before the scheduled visit date: ")
                            }
                            withStyle(
                                SpanStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = MaterialTheme.font.font12
                                )
                            ) {
                                append("A full refund of the booking amount will be provided.")
                            }
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }

        // 예약 취소 방법
        Text(
            text = stringResource(R.string.how_can_i_cancel_the_booking),
            modifier = Modifier.constrainAs(howToCancelTitle) {
                top.linkTo(rulesColumn.bottom, margin = 8.dp)
                start.linkTo(divider.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall
        )

        Column(
            modifier = Modifier.constrainAs(howToCancelColumn) {
                top.linkTo(howToCancelTitle.bottom, margin = 8.dp)
                start.linkTo(divider.start)
            }
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                Text("\u2022 ", style = MaterialTheme.typography.headlineLarge)
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = MaterialTheme.font.font12
                            )
                        ) {
                            // There is no trailing space here. The space before "tab" comes from
                            // the bold run, so the text reads "Bookings tab of the app."
                            append("After you have booked a workspace, you will be able to see the booking on the Bookings")
                        }
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = MaterialTheme.font.font12,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(" tab ")
                        }
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = MaterialTheme.font.font12
                            )
                        ) {
                            append("of the app.")
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            Row(modifier = Modifier.fillMaxWidth()) {
                Text("\u2022 ", style = MaterialTheme.typography.headlineLarge)
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = MaterialTheme.font.font12
                            )
                        ) {
                            // The spaces around "Upcoming" sit inside the bold run, which keeps
                            // the words apart when the runs are joined.
                            append("Go to")
                        }
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = MaterialTheme.font.font12,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            append(" Upcoming ")
                        }
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = MaterialTheme.font.font12
                            )
                        ) {
                            append("filter, you will be able to see the booked workspace where the button")
                        }
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = MaterialTheme.font.font12,
                                fontWeight = FontWeight.SemiBold
                            )
                        ) {
                            // The spaces inside this bold run give "button Cancel is visible." its
                            // word breaks.
                            append(" Cancel ")
                        }
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = MaterialTheme.font.font12
                            )
                        ) {
                            append("is visible.")
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            }

            // The blank line from "\n\n" splits the support message into two paragraphs.
            Text(
                text = "If you face any issues or need further assistance with cancellations or rescheduling, please don't hesitate to contact our support team.\n\nWe're here to help ensure a smooth experience for you.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
