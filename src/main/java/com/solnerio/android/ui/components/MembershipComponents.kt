/*
 * Provides the Compose pieces of the membership and offers screens: a seat requirement form,
 * collapsible numbered steps, visit statistics cards, a rules and cancellation section, and offer
 * carousels and grids. Most pieces are stateless: they draw what the caller passes and report taps
 * through callbacks. RequirementDetailLayout is the exception: it reads
 * FixedMembershipRequirementViewModel flows and writes back through its handlers by row index. The
 * offer sections branch on a Result, showing shimmer or skeleton placeholders while loading, an
 * error row with retry on failure, an empty notice for an empty successful body, and cards
 * otherwise. RulesSectionContent shares a ScrollState with its caller and moves it once, when it
 * is first placed.
 */
package com.solnerio.android.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.solnerio.android.ui.theme.space
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.solnerio.android.R
import com.solnerio.data.pojo.response_model.membership.Membership
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import com.solnerio.android.ui.theme.GreenPrimary
import com.solnerio.android.ui.theme.primaryBorderGradient
import com.solnerio.android.ui.theme.secondaryBorderGradient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import com.solnerio.android.ui.theme.elevationLevel
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.solnerio.android.ui.screens.membership.fixed_membership.FixedMembershipRequirementViewModel
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.remote.Result
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.solnerio.android.ui.theme.font
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil3.compose.LocalPlatformContext
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import kotlinx.coroutines.CoroutineScope
import androidx.constraintlayout.compose.Dimension
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

// Shimmer cards sized to half of the screen width left after 40dp
private fun LazyListScope.offerBundleShimmerItems(count: Int) {
  // One shimmer per index. The width uses integer division on the screen width in dp, so a 400dp
  // screen gives (400 - 40) / 2 = 180dp, and a 401dp screen also gives 180dp.
  items(count) {
    OfferBundleCardShimmer(
      Modifier
        .width(((LocalConfiguration.current.screenWidthDp - 40) / 2).dp)
        .clip(MaterialTheme.shapes.extraSmall)
        .border(
          MaterialTheme.space.space1,
          MaterialTheme.colorScheme.outline,
          MaterialTheme.shapes.extraSmall
        )
    )
  }
}

/**
 * Adds a single full-width lazy item that holds the empty-section notice.
 */
private fun LazyListScope.emptySectionItem() {
  item {
    ShowEmptySection(Modifier.fillMaxWidth())
  }
}

// Shimmer cards sized to half of the screen width left after 32dp
private fun LazyListScope.offerBundleGridShimmerItems(count: Int) {
  // Same shimmer as above but with 32dp taken off first, so a 400dp screen gives (400 - 32) / 2 =
  // 184dp per card.
  items(count) {
    OfferBundleCardShimmer(
      Modifier
        .width(((LocalConfiguration.current.screenWidthDp - 32) / 2).dp)
        .clip(MaterialTheme.shapes.extraSmall)
        .border(
          MaterialTheme.space.space1,
          MaterialTheme.colorScheme.outline,
          MaterialTheme.shapes.extraSmall
        )
    )
  }
}

/**
 * Stacks an optional title, a dropdown of string options and an optional divider in a column. The
 * selection is reported as an index into dropDownList through onItemSelected, while the shown
 * value arrives as selectedItem. The caller therefore owns the mapping from index to item and the
 * current selection.
 */
@Composable
fun AdditionalInfoQuesCard(
    modifier: Modifier,
    showDivider: Boolean = true,
    showTitle: Boolean = true,
    @StringRes titleRes: Int,
    dropDownList: List<String>,
    selectedItem: String,
    onItemSelected: (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showTitle) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(bottom = MaterialTheme.space.space12),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        val configuration = LocalConfiguration.current
        // The dropdown width comes from the whole screen, not from the parent constraints: a 400dp
        // screen gives 400 - 86 = 314dp, whatever padding the caller's modifier adds.
        ExposedDropDownMenu(
            modifier = Modifier.width((configuration.screenWidthDp - (86)).dp),
            selectedItem = selectedItem,
            dropDownMenuItem = dropDownList,
            onItemSelected = onItemSelected
        )
        if (showDivider) {
            // The bottom padding under the divider spaces this card from the next one in a stacked
            // list.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = MaterialTheme.space.space24),
                color = MaterialTheme.colorScheme.outline
            )
        }
    }
}

/**
 * Pairs a checkbox row for one membership with an increment and decrement field that is shown only
 * while the row is checked. The checked state, the field text and every change are held by the
 * caller and passed in through the callbacks.
 */
@Composable
fun QuestionCard(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    membership: Membership,
    inputValue: String,
    onCheckedChange: (Boolean) -> Unit,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        val checkBoxModifier = Modifier
            .fillMaxWidth()
        // The title and seat count come straight from the membership.
        // CheckBoxWithTitleAndDescription decides whether the seat count is shown.
        val seatName = membership.seatInfo.name
        val seatsInUnit = membership.seatsInUnit
        // The description is the formatted actual amount, followed by "/seat" only for a
        // multi-seater membership. So a multi-seater row reads as the price resource text plus
        // "/seat", and any other row shows the price alone.
        val description = stringResource(
            R.string.price_label_with_currency_icon_double,
            membership.membershipAmount.actualAmount
        ) + if (membership.isMultiSeater) "/seat" else ""
        CheckBoxWithTitleAndDescription(
            modifier = checkBoxModifier,
            isChecked = isChecked,
            title = seatName,
            seats = seatsInUnit,
            description = description,
            onCheckedChange = onCheckedChange,
        )
        // Unchecking animates the field out and removes it from composition. The inputValue still
        // lives with the caller, so checking the row again shows the same text.
        AnimatedVisibility(
            visible = isChecked
        ) {
            val configuration = LocalConfiguration.current
            // The field width is screen-based as well: a 400dp screen gives 400 - 84 = 316dp.
            IncDecInputField(
                modifier = Modifier
                    .width((configuration.screenWidthDp - (84)).dp)
                    .padding(top = MaterialTheme.space.space24),
                value = inputValue,
                onIncrement = onIncrement,
                onDecrement = onDecrement,
                onValueChange = onValueChange
            )
        }
    }
}

// Draws a checkbox beside a title and a description.
@Composable
fun CheckBoxWithTitleAndDescription(
    modifier: Modifier,
    isChecked: Boolean,
    title: String,
    seats: Int? = 0,
    description: String,
    onCheckedChange: (Boolean) -> Unit
) {
    // The row is top-aligned, so a title that wraps keeps the checkbox level with its first line.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A minimum interactive size of zero stops the checkbox from being padded out to the
        // default touch target. It sits flush with the text's top edge, and the tappable area
        // shrinks to the box itself.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            Checkbox(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = MaterialTheme.colorScheme.primary,
                    checkmarkColor = Color.White
                )
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The seat count is appended unless it is 0 or 1
            val displayTitle = if ((seats != 0)&&(seats != 1)) {
                "$title ($seats Seater)"
            } else {
                title
            }
            // Worked cases: seats 4 gives "title (4 Seater)", and seats 1 or the default 0 give
            // the bare title. A null seat count passes both tests and is interpolated as "null".
            Text(
                text = displayTitle,
                modifier = Modifier.padding(
                    start = MaterialTheme.space.space12,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            // Center alignment only shows when the text wraps, because the Text is sized to its
            // content inside the column.
            Text(
                text = description,
                modifier = Modifier.padding(
                    start = MaterialTheme.space.space12,
                    top = MaterialTheme.space.space8,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Renders a clickable step header and, under it, caller-supplied content that is shown only while
 * isExpanded is true. A tap only calls onIsExpandChange, so the caller must flip isExpanded for
 * the step to open or close.
 */
@Composable
fun StepContent(
    modifier: Modifier,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int? = null,
    step: Int,
    isExpanded: Boolean,
    isDone: Boolean,
    onIsExpandChange: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StepIndicatorWithTitle(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The callback takes no argument. Which state comes next is decided entirely
                    // by the caller.
                    onIsExpandChange()
                },
            titleRes = titleRes,
            descriptionRes = descriptionRes,
            step = step,
            isDone = isDone,
            isExpand = isExpanded,
        )
        // Once the exit animation ends the content leaves composition, so any remembered state
        // inside it is reset the next time the step opens.
        AnimatedVisibility(
            visible = isExpanded
        ) {
            content()
        }
    }
}

/**
 * Draws the numbered or checked circle followed by either the title alone or the title with a
 * description, chosen by whether descriptionRes is null.
 */
@Composable
fun StepIndicatorWithTitle(
    modifier: Modifier,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int? = null,
    step: Int,
    isDone: Boolean,
    isExpand: Boolean,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The ring uses the secondary gradient only when the step is neither done nor expanded. A
        // done step, an open step, or one that is both gets the primary gradient.
        StepCircleIndicator(
            BorderStroke(
                width = 1.5.dp,
                brush = if (!isDone && !isExpand) {
                    secondaryBorderGradient
                } else primaryBorderGradient
            ),
            step = step,
            isDone = isDone,
            isExpand = isExpand
        )

        // Show the description together with the title if it exists, else the title alone
        if (descriptionRes != null) {
            StepTitleAndDescription(
                modifier = Modifier
                    .padding(start = MaterialTheme.space.space12),
                titleRes = titleRes,
                descriptionRes = descriptionRes
            )
        } else Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(start = MaterialTheme.space.space12),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Draws a 32-unit circle with the given ring. A done step shows a check on a green fill; otherwise
 * the step number sits on a transparent fill.
 */
@Composable
fun StepCircleIndicator(
    stroke: BorderStroke,
    step: Int,
    isDone: Boolean,
    isExpand: Boolean,
) {
    // Clipping to CircleShape before the background keeps the green fill inside the circle instead
    // of filling the square box.
    Box(
        modifier = Modifier
            .size(MaterialTheme.space.space32)
            .clip(CircleShape)
            .border(
                border = stroke,
                shape = CircleShape
            )
            .background(
                color = if (isDone) GreenPrimary else Color.Transparent
            ),
        contentAlignment = Alignment.Center
    ) {

        if (isDone)
            // The check icon is tinted with the theme background color, so it stands out against
            // the GreenPrimary fill.
            Icon(
                modifier = Modifier.size(MaterialTheme.space.space20),
                imageVector = Icons.Default.Check,
                contentDescription = "status step",
                tint = MaterialTheme.colorScheme.background
            )
        else
            Text(
                text = "$step",
                style = if (isExpand) {
                    // An expanded step shows its number in the primary color. A collapsed,
                    // unfinished step paints the number with the secondary gradient, so step 2 in
                    // that state is a gradient "2".
                    LocalTextStyle.current.copy(color = MaterialTheme.colorScheme.primary)
                } else {
                    LocalTextStyle.current.copy(brush = secondaryBorderGradient)
                }
            )
    }
}

/**
 * Stacks a bodyLarge title over a smaller description that is offset 8 units below it. Both texts
 * are read from string resources.
 */
@Composable
fun StepTitleAndDescription(modifier: Modifier, @StringRes titleRes: Int, @StringRes descriptionRes: Int) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(titleRes),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = stringResource(descriptionRes),
            modifier = Modifier.padding(top = MaterialTheme.space.space8),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

// Lays out the membership name input, the seat requirement list and the submit button.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RequirementDetailLayout(
    modifier: Modifier, spaceId: String,

    viewModel: FixedMembershipRequirementViewModel
) {

    // The initial value is null, which is neither Error nor Loading. Before the first emission the
    // button reads "next", shows no loader, and no toast is launched.
    val postMembershipFlow = viewModel.postMembershipFlow.collectAsStateWithLifecycle(null).value
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header: "Give your membership name"

        Text(
            text = stringResource(R.string.give_your_membership_name),
            modifier = Modifier.padding(vertical = MaterialTheme.space.space12),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        // Membership name input
        OutlinedInputField(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.space.space12),
            placeholder = R.string.enter_your_membership_name,
            value = viewModel.membershipNameState.value,
            imeAction = ImeAction.Next,
            keyboardType = KeyboardType.Text,
            onValueChange = viewModel::onMembershipNameChanged
        )


        // The seat state is collected inside this FlowColumn, so each new seat result recomposes
        // the list area. The no-argument collectAsStateWithLifecycle call needs
        // seatRequirementFlow to be a StateFlow.
        FlowColumn(
            modifier = Modifier
                .padding(vertical = MaterialTheme.space.space12)
                .fillMaxWidth(),
        ) {
            val seatRequirementFlow =
                viewModel.seatRequirementFlow.collectAsStateWithLifecycle().value
            when (seatRequirementFlow) {
                is Result.Error -> {
                    // Retry asks the view model to fetch the seat requirement again for the same
                    // spaceId, and the new result arrives through the same flow.
                    ShowHorizontalError(modifier = Modifier.fillMaxWidth(),
                        message = seatRequirementFlow.errorResponse.error.message,
                        onRetry = {
                            viewModel.getSeatRequirement(spaceId)
                        })
                }

                is Result.Loading -> {
                    // The loader gets a box as wide as the screen and 100 units tall, so the list
                    // area keeps some height while it waits.
                    Column(
                        modifier = Modifier
                            .width(LocalConfiguration.current.screenWidthDp.dp)
                            .height(MaterialTheme.space.space100),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator()
                    }
                }

                is Result.Success -> {
                    // Only the first element of the body supplies memberships. A null body, an
                    // empty body or null memberships all give 0, and then no rows are drawn.
                    val membershipCount = seatRequirementFlow.body?.firstOrNull()?.memberships?.size ?: 0

                    // One index addresses three lists: the memberships, seatCheckedStateList and
                    // seatCountStateList. The two view model lists must hold at least
                    // membershipCount entries, in the same order as the memberships.
                    for (index in 0 until membershipCount) {

                        Spacer(modifier = Modifier.height(MaterialTheme.space.space10))

                        // The !! holds because index stays below a size read from the same chain.
                        // The inputValue test runs in order: "5" is shown, while "0" and "-2"
                        // become blank. "3000000000" fails the Long test first, so toInt is never
                        // reached and the field shows blank.
                        QuestionCard(
                            modifier = Modifier.fillMaxWidth(),
                            isChecked = viewModel.seatCheckedStateList[index],
                            membership = seatRequirementFlow.body?.firstOrNull()?.memberships?.get(index)!!,
                            // Only counts that fit in a positive Int are shown
                            inputValue = if (viewModel.seatCountStateList[index].toLong() < Int.MAX_VALUE &&
                                viewModel.seatCountStateList[index].toInt() > 0
                            ) viewModel.seatCountStateList[index] else "",
                            onCheckedChange = { isChecked ->
                                viewModel.onCheckedChanged(index, isChecked)
                            },
                            onIncrement = { viewModel.onSeatIncrement(index) },
                            onDecrement = { viewModel.onSeatDecrement(index) },
                            onValueChange = { value ->
                                viewModel.onSeatValueChange(index, value)
                            }
                        )
                        // Each row ends with a spacer and a divider, so the last row also has a
                        // divider above the button.
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space20))
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.outline
                        )


                    }


                }

                else -> {

                }
            }

        }
        // The button is enabled only when the view model reports a valid seat requirement. It
        // shows the loader while the post is Loading and reads "retry" after a failed post.
        ButtonWithLoader(
            modifier = Modifier
                .height(MaterialTheme.space.space36)
                .fillMaxWidth(),
            caption = if (postMembershipFlow is Result.Error) R.string.retry else R.string.next,
            enabled = viewModel.isValidSeatRequirement(),
            isLoading = postMembershipFlow is Result.Loading,
            onClick = {
                viewModel.postMembershipRequest(spaceId)

            }
        )

        // The toast runs in an effect keyed on the post result, so it fires once per new error.
        if (postMembershipFlow is Result.Error) {
            LaunchedEffect(postMembershipFlow) {
                Helper.showToast(postMembershipFlow.errorResponse.error.message)
            }
        }
    }
}

// Draws the all-India access statistics card: a constraint layout with a category label,
// a badge icon, a concluded-visits label and the concluded-visit count.
@Composable
fun AllIndiaAccessStaticsCard(
    modifier: Modifier, category: String, concludedVisit: Int = 0
) {
    ConstraintLayout(modifier = modifier) {
        // The card has two columns. On the left, the label and the badge icon are inset 24dp from
        // the start. On the right, the visits label and the count are inset 24dp from the end.
        val (categoryHeader, categoryIcon, visitCountHeader, visitCountValue) = createRefs()
        Text(
            text = stringResource(id = R.string.label_category),
            modifier = Modifier.constrainAs(categoryHeader) {
                start.linkTo(parent.start, 24.dp)
                top.linkTo(parent.top, 12.dp)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        // The badge drawable is picked from the category string by Helper.getBadgeIcon.
        Image(
            painter = painterResource(id = Helper.getBadgeIcon(category)),
            contentDescription = "space type icon",
            modifier = Modifier.constrainAs(categoryIcon) {
                start.linkTo(parent.start, 24.dp)
                top.linkTo(categoryHeader.bottom, 6.dp)
            }
        )
        Text(
            text = stringResource(id = R.string.label_concluded_visits_caps),
            modifier = Modifier.constrainAs(visitCountHeader) {
                end.linkTo(parent.end, 24.dp)
                // The visits label's top is aligned to the category label's top, so both headers
                // share one line.
                top.linkTo(categoryHeader.top)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = concludedVisit.toString(),
            modifier = Modifier.constrainAs(visitCountValue) {
                top.linkTo(visitCountHeader.bottom, 6.dp)
                // The count is end-aligned to its label, so the numbers line up on the right edge
                // of the card.
                end.linkTo(visitCountHeader.end)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Shows a brand header with its image on the left and the total and remaining visit counts on the
 * right, with a two-part progress bar under the image. The defaults of 2 remaining and 10 total
 * apply when the caller omits the counts.
 */
@Composable
fun VisitBrandStaticsCard(
    modifier: Modifier,
    imageUrl: String,
    remainingVisit: Int = 2,
    totalVisit: Int = 10,
    progressColor: Color,
) {
    ConstraintLayout(modifier = modifier) {
        // All seven references are created up front because several constraints point forward to
        // siblings declared later in the block.
        val (capital, image, remainingLabel, remainingCount, totalLabel, totalCount, progress) = createRefs()
        Text(
            text = stringResource(R.string.brand_capital),
            modifier = Modifier.constrainAs(capital) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
        )

        ShowImageFromUrl(
            modifier = Modifier.constrainAs(image) {
                top.linkTo(capital.bottom)
                start.linkTo(parent.start)
            },
            url = imageUrl
        )
        Text(
            text = stringResource(R.string.remaining_visits_without_colon),
            modifier = Modifier.constrainAs(remainingLabel) {
                // The remaining label takes its top from the total label, which takes its own top
                // from the brand header. Its start and end links to the header's end and the
                // parent's end center it in the space between them.
                top.linkTo(totalLabel.top)
                end.linkTo(parent.end)
                start.linkTo(capital.end)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        Text(
            text = remainingVisit.toString(),
            modifier = Modifier.constrainAs(remainingCount) {
                top.linkTo(remainingLabel.bottom)
                start.linkTo(remainingLabel.start)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = stringResource(R.string.label_total_visits),
            modifier = Modifier.constrainAs(totalLabel) {
                // The total label sits on the header's top line at the far end, and the remaining
                // label is centered in the gap to its left.
                top.linkTo(capital.top)
                end.linkTo(parent.end)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall
        )

        Text(
            text = totalVisit.toString(),
            modifier = Modifier.constrainAs(totalCount) {
                // The total count is top-aligned with the remaining count and end-aligned with its
                // own label.
                top.linkTo(remainingCount.top)
                end.linkTo(totalLabel.end)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )

        // The bar row spans the full width below the image. Clipping it to the extra-small shape
        // rounds both ends of the combined bar.
        Row(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(progress) {
                top.linkTo(image.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
            .clip(MaterialTheme.shapes.extraSmall),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // Weights must stay positive, so a tiny value stands in for zero or less
            val weightOne = remainingVisit.toFloat() / totalVisit
            // Worked case: 2 remaining of 10 gives weights 0.2 and 0.8, so the first fifth of the
            // bar is drawn in progressColor. With 0 remaining, the first weight becomes the tiny
            // value and the bar is almost all surfaceVariant.
            HorizontalDivider(
                modifier = Modifier.weight(if (weightOne > 0f) weightOne else 0.0000000001f),
                thickness = MaterialTheme.space.space5,
                color = progressColor
            )

            // When remaining equals or exceeds total, this weight is 0 or negative and is
            // replaced, so the bar is almost entirely progressColor.
            val weightTwo = 1f - (remainingVisit.toFloat() / totalVisit)
            HorizontalDivider(
                modifier = Modifier.weight(if (weightTwo > 0f) weightTwo else 0.0000000001f),
                thickness = MaterialTheme.space.space5,
                color = MaterialTheme.colorScheme.surfaceVariant
            )
        }

    }
}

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
    // The coroutine scope is tied to this composition, so a scroll still animating is cancelled if
    // the section leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // The flag is remembered, so it survives recomposition. It resets only if the section leaves
    // composition and is composed again, which allows one more scroll.
    val hasScrolled = remember { mutableStateOf(false) }

    // This callback runs on every layout pass that changes this section's position. Only the
    // first run launches a scroll to the section's top.
    ConstraintLayout(
        modifier = modifier.onGloballyPositioned { coordinates ->
            // 섹션 위치가 정해지면 해당 위치로 스크롤
            if (hasScrolled.value) return@onGloballyPositioned
            // The flag is set before the launch, so layout passes that arrive while the animation
            // runs return early instead of starting more scrolls.
            hasScrolled.value = true
            coroutineScope.launch {
                // The target is the section's y offset within its parent in pixels, cut to an Int.
                // It matches a scroll position only when that parent is the scrolled content.
                scrollState.animateScrollTo(coordinates.positionInParent().y.toInt())
            }
        }
    ) {
        // All eight references are declared together, because the check-in text and the divider
        // refer to each other and the rules column refers forward to the title below it.
        val (checkInText, checkOutText, divider, cancellationTitle, cancellationIntro, rulesColumn, howToCancelTitle, howToCancelColumn) = createRefs()

        // 입장 시간
        Text(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = MaterialTheme.font.font12
                    )
                ) {
                    append(stringResource(R.string.check_in_after))
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = MaterialTheme.font.font12
                    )
                ) {
                    // The leading newline drops the time onto a second line, under the label and
                    // in the dimmer color.
                    append("\n" + openingTime)
                }
            },
            modifier = Modifier.constrainAs(checkInText) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // The check-in text's bottom is linked to the divider's top while the divider's
                // top is linked to this text's bottom, so the two are tied to each other.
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
                // The check-out text shares the check-in text's top line and is pinned to the far
                // end, which puts the two times side by side.
                top.linkTo(checkInText.top)
                end.linkTo(parent.end)
            }
        )

        // Divider
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(divider) {
                    // The divider is held 16dp below the check-in text. Every block below takes
                    // its start from the divider's start.
                    top.linkTo(checkInText.bottom, margin = 16.dp)
                    bottom.linkTo(cancellationTitle.top)
                },
            color = MaterialTheme.colorScheme.outline
        )

        // 취소 규정 섹션
        Text(
            text = stringResource(R.string.cancellation_policy),
            modifier = Modifier.constrainAs(cancellationTitle) {
                top.linkTo(divider.bottom, margin = 16.dp)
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
                .padding(horizontal = MaterialTheme.space.space16)
                .constrainAs(cancellationIntro) {
                    // The padding is applied before constrainAs, so the 16-unit horizontal inset
                    // is added inside the space the constraints give the intro text.
                    top.linkTo(cancellationTitle.bottom, margin = 8.dp)
                    start.linkTo(divider.start)
                }
        )

        Column(
            modifier = Modifier.constrainAs(rulesColumn) {
                // The rules column sits 8dp below the intro, and its bottom is linked to the
                // how-to-cancel title, which is in turn placed 8dp below the column.
                top.linkTo(cancellationIntro.bottom, margin = 8.dp)
                start.linkTo(divider.start)
                bottom.linkTo(howToCancelTitle.top)
            }
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = MaterialTheme.space.space4)
                ) {
                    // The bullet is a separate Text in headlineLarge, so the dot is larger than
                    // the 12-size body text beside it.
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
                // The title is placed 8dp below the rules column and shares the divider's start
                // edge.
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

            Text(
                text = "If you face any issues or need further assistance with cancellations or rescheduling, please don't hesitate to contact our support team.\n\nWe're here to help ensure a smooth experience for you.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space8),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Shows a titled horizontal carousel of brand offers driven by a Result. An error shows one retry
 * row and loading shows four skeleton cards. A successful body shows one 280-unit card per offer,
 * or a single empty card when the body is null or empty. The terms link and the buy button pass
 * the tapped item to the callbacks.
 */
@Composable
fun BrandOffers(
    modifier: Modifier,
    bundleResponse: Result<List<BrandsBundlesResponse>?>,
    onRetryClicked: () -> Unit,
    termsAndConditions: (String?) -> Unit,
    onBuyBtnClicked: (BrandsBundlesResponse?) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.curated_bran_day_passes),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Spacer(
            modifier = Modifier.height(height = MaterialTheme.space.space8)
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space12),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12)
        ) {
            // The state check runs inside the LazyRow builder, so each branch decides which items
            // the row holds.
            when (bundleResponse) {
                is Result.Error -> {
                    item {
                        BrandOffersErrorContent(onRetryClicked = onRetryClicked)
                    }
                }

                is Result.Loading -> {
                    // Four skeletons are shown whatever count is finally loaded, so the row may
                    // shrink or grow when data arrives.
                    items(4) {
                        BrandOffersSkeleton()
                    }
                }

                is Result.Success -> {
                    // A null body and an empty list are treated the same, and both show a single
                    // empty card.
                    if (bundleResponse.body.isNullOrEmpty()) {
                        item {
                            BrandOffersEmptyContent()
                        }
                    } else {
                        val body = bundleResponse.body ?: listOf()
                        // No key is given, so items are keyed by position, and item state moves
                        // with the slot if the list order changes.
                        items(body) { item ->
                            Box(
                                modifier = Modifier
                                    .width(MaterialTheme.space.space280)
                                    .border(
                                        color = MaterialTheme.colorScheme.outline,
                                        width = 0.6.dp,
                                        shape = MaterialTheme.shapes.large
                                    )
                                    .clip(MaterialTheme.shapes.large)
                            ) {
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The loading slot shows a small spinner on surfaceVariant,
                                    // and the error slot shows a text notice on the same
                                    // background. Both fill the fixed 280 by 130 image area.
                                    SubcomposeAsyncImage(
                                        modifier = Modifier
                                            .width(MaterialTheme.space.space280)
                                            .height(MaterialTheme.space.space130),
                                        loading = {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .background(
                                                        MaterialTheme.colorScheme.surfaceVariant
                                                    ),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                CircularProgressIndicator(
                                                    modifier = Modifier.size(MaterialTheme.space.space24),
                                                    color = MaterialTheme.colorScheme.primary,
                                                    strokeWidth = 2.dp
                                                )
                                            }
                                        },
                                        error = {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .background(
                                                        MaterialTheme.colorScheme.surfaceVariant
                                                    ),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(
                                                    text = "Image not available",
                                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                                    style = MaterialTheme.typography.bodySmall
                                                )
                                            }
                                        },
                                        contentDescription = "Brand offers content",
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Crop,
                                        model = ImageRequest.Builder(LocalPlatformContext.current)
                                            .data(item.details?.icon)
                                            .crossfade(enable = true)
                                            .build()
                                    )
                                    Column(
                                        modifier = Modifier.padding(
                                            horizontal = MaterialTheme.space.space12,
                                            vertical = MaterialTheme.space.space8
                                        ),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // A missing description falls back to the section's title
                                        // string. Either text is held to one line and ellipsized.
                                        Text(
                                            text = item.description
                                                ?: stringResource(R.string.curated_bran_day_passes),
                                            color = MaterialTheme.colorScheme.onSurface,
                                            style = MaterialTheme.typography.titleMedium,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                        HorizontalDivider(
                                            modifier = Modifier
                                                .padding(
                                                    vertical = MaterialTheme.space.space8
                                                )
                                                .fillMaxWidth(),
                                            color = MaterialTheme.colorScheme.outline,
                                            thickness = 0.6.dp
                                        )
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Column(
                                                modifier = Modifier,
                                                verticalArrangement = Arrangement.Top,
                                                horizontalAlignment = Alignment.Start
                                            ) {
                                                // The original amount is struck through above the
                                                // actual amount. Each shows "N/A" when the amount
                                                // object or its field is null.
                                                Text(
                                                    text = item.membershipAmount?.amount?.toString() ?: "N/A",
                                                    color = MaterialTheme.colorScheme.onSurface,
                                                    style = MaterialTheme.typography.bodySmall.copy(
                                                        fontSize = 13.sp,
                                                        fontWeight = FontWeight(500),
                                                        textDecoration = TextDecoration.LineThrough
                                                    )
                                                )
                                                Text(
                                                    text = item.membershipAmount?.actualAmount?.toString() ?: "N/A",
                                                    color = MaterialTheme.colorScheme.onSurface,
                                                    fontSize = MaterialTheme.font.font16,
                                                    style = MaterialTheme.typography.bodyMedium
                                                )
                                            }
                                            // The weighted spacer takes up the leftover width and
                                            // pushes the terms link and the buy button to the
                                            // card's end.
                                            Spacer(modifier = Modifier.weight(1f))
                                            Row(
                                                modifier = Modifier,
                                                verticalAlignment = Alignment.CenterVertically
                                            ) {
                                                Text(
                                                    modifier = Modifier.clickable {
                                                        // The terms link passes tnc unchanged, so the
                                                        // callback has to handle a null URL.
                                                        termsAndConditions.invoke(item.tnc)
                                                    },
                                                    text = stringResource(R.string.terms_and_conditions),
                                                    color = MaterialTheme.colorScheme.primary,
                                                    style = MaterialTheme.typography.bodySmall.copy(
                                                        fontSize = 13.sp,
                                                        fontWeight = FontWeight(500),
                                                    )
                                                )
                                                Spacer(
                                                    modifier = Modifier.width(MaterialTheme.space.space8),
                                                )
                                                // The button is fixed at 80 units wide with zero
                                                // content padding, so the short caption fits without
                                                // being squeezed by the default padding.
                                                Button(
                                                    modifier = Modifier.width(MaterialTheme.space.space80),
                                                    contentPadding = PaddingValues(MaterialTheme.space.space0),
                                                    onClick = {
                                                        onBuyBtnClicked.invoke(item)
                                                    }
                                                ) {
                                                    Text(
                                                        text = stringResource(R.string.buy),
                                                        color = MaterialTheme.colorScheme.onPrimary,
                                                        style = MaterialTheme.typography.bodySmall.copy(
                                                            fontSize = 13.sp,
                                                            fontWeight = FontWeight(500),
                                                        )
                                                    )
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                        }
                    }

                }

                else -> {

                }
            }
        }
    }
}

/**
 * Mirrors a brand offer card while loading: the same 280-unit bordered frame, a 130-unit image
 * block, grey bars where the prices and terms go, and a disabled buy button. Because the sizes
 * match, the row keeps its height when real cards replace it.
 */
@Composable
private fun BrandOffersSkeleton(
) {
    Box(
        modifier = Modifier
            .width(MaterialTheme.space.space280)
            .border(
                color = MaterialTheme.colorScheme.outline,
                width = 0.6.dp,
                shape = MaterialTheme.shapes.large
            )
            .clip(MaterialTheme.shapes.large)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space280)
                    .height(MaterialTheme.space.space130)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
            }
            Column(
                modifier = Modifier.padding(
                    horizontal = MaterialTheme.space.space12,
                    vertical = MaterialTheme.space.space8,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // fillMaxWidth(0.6f) takes 60% of the width the enclosing column allows,
                        // which gives bars of different lengths without fixed sizes.
                        Box(
                            modifier = Modifier
                                .height(MaterialTheme.space.space14)
                                .fillMaxWidth(0.6f)
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        )
                        Spacer(
                            modifier = Modifier.height(MaterialTheme.space.space4)
                        )
                        Box(
                            modifier = Modifier
                                .height(MaterialTheme.space.space16)
                                .fillMaxWidth(0.6f)
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        )
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .height(MaterialTheme.space.space14)
                                .fillMaxWidth(0.6f)
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        )
                        Spacer(
                            modifier = Modifier.width(MaterialTheme.space.space8),
                        )
                        // The button is disabled and its onClick is empty, so the placeholder
                        // never reacts to taps.
                        Button(
                            modifier = Modifier.width(MaterialTheme.space.space80),
                            contentPadding = PaddingValues(MaterialTheme.space.space0),
                            enabled = false,
                            onClick = {

                            }
                        ) {
                            Text(
                                text = stringResource(R.string.buy),
                                color = MaterialTheme.colorScheme.onPrimary,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight(500),
                                )
                            )
                        }
                    }

                }
            }

        }
    }
}

/**
 * Shows the failure message with a primary-colored "Refresh" text beside it. Tapping the text
 * calls onRetryClicked.
 */
@Composable
private fun BrandOffersErrorContent(
    onRetryClicked: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.oops_something_went_wrong_have_a_re_try),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.width(MaterialTheme.space.space4))

        // clickable is applied before bounceClickEffect in the modifier chain, so the tap handler
        // wraps whatever that effect adds.
        Text(
            modifier = Modifier
                .clickable {
                    onRetryClicked.invoke()
                }
                .bounceClickEffect(),
            text = "Refresh",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Keeps the offer card's frame and layout when there are no offers: a tag icon in place of the
 * image, "No offers" as the title, "N/A" prices, and a terms label that has no click handler. The
 * buy button is disabled with an empty handler, so nothing in the card can be acted on.
 */
@Composable
private fun BrandOffersEmptyContent() {
    Box(
        modifier = Modifier
            .width(MaterialTheme.space.space280)
            .border(
                color = MaterialTheme.colorScheme.outline,
                width = 0.6.dp,
                shape = MaterialTheme.shapes.large
            )
            .clip(MaterialTheme.shapes.large)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .width(MaterialTheme.space.space280)
                    .height(MaterialTheme.space.space130)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_sell),
                    contentDescription = "Not available",
                    tint = MaterialTheme.colorScheme.outline,
                    modifier = Modifier.size(MaterialTheme.space.space32)
                )
            }
            Column(
                modifier = Modifier.padding(
                    horizontal = MaterialTheme.space.space12,
                    vertical = MaterialTheme.space.space8
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "No offers",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,

                    )

                HorizontalDivider(
                    modifier = Modifier
                        .padding(vertical = MaterialTheme.space.space8)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.outline,
                    thickness = 0.6.dp
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "N/A",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontSize = 13.sp,
                                fontWeight = FontWeight(500),
                                textDecoration = TextDecoration.LineThrough
                            )
                        )

                        Text(
                            text = "N/A",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.terms_and_conditions),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodySmall.copy(
                                fontSize = 13.sp,
                                fontWeight = FontWeight(500),
                            )
                        )
                        Spacer(
                            modifier = Modifier.width(MaterialTheme.space.space8),
                        )
                        Button(
                            modifier = Modifier.width(MaterialTheme.space.space80),
                            contentPadding = PaddingValues(MaterialTheme.space.space0),
                            enabled = false,
                            onClick = {

                            }
                        ) {
                            Text(
                                text = stringResource(R.string.buy),
                                color = MaterialTheme.colorScheme.onPrimary,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight(500),
                                )
                            )
                        }
                    }
                }
            }

        }
    }
}

// Layout callback of the rules section: scrolls the section once it has been positioned.
private fun rulesSectionScroll(
    scope: CoroutineScope,
    state: ScrollState,
    layoutCoordinates: LayoutCoordinates
) {
    scope.launch {
        state.animateScrollTo(900)
    }
}

/*
 * Brand offers grid: a heading, then a loading shimmer, an error, an empty notice
 * or the brand cards in rows of two.
 */

@Composable
fun BrandOffersGrid(
    bundleResponse: Result<List<BrandsBundlesResponse>>,
    onRetryClicked: () -> Unit,
    termsAndConditions: (String) -> Unit,
    onBuyBtnClicked: (BrandsBundlesResponse) -> Unit
) {
    // Any state other than Success yields an empty list. That list is only used in the Success
    // branch below.
    val offers = (bundleResponse as? Result.Success)?.body ?: emptyList<BrandsBundlesResponse>()

    // Offers are paired into rows: five offers give rows of 2, 2 and 1.
    val groupedOffers = offers.chunked(2)

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(id = R.string.curated_bran_day_passes),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space8))

        when (bundleResponse) {

            is Result.Loading -> {
                // Loading shows two rows of two shimmers. Each shimmer takes half of the row
                // through weight(1f), so no screen-width arithmetic is needed.
                repeat(2) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16),
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
                        verticalAlignment = Alignment.Top
                    ) {
                        repeat(2) {
                            OfferBundleCardShimmer(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(MaterialTheme.shapes.extraSmall)
                                    .border(
                                        MaterialTheme.space.space1,
                                        MaterialTheme.colorScheme.outline,
                                        MaterialTheme.shapes.extraSmall
                                    )
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                }
            }

            is Result.Error -> {
                // No message is passed, so the error row shows whatever ShowHorizontalError uses
                // by default, and retry goes straight to onRetryClicked.
                ShowHorizontalError(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space208)
                        .padding(MaterialTheme.space.space16),
                    onRetry = onRetryClicked
                )
            }

            is Result.Success -> {
                // An empty successful list shows the empty notice instead of any rows.
                if (offers.isEmpty()) {
                    ShowEmptySection(modifier = Modifier.fillMaxWidth())
                } else {
                    groupedOffers.forEach { pairedOffers ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = MaterialTheme.space.space16),
                            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Each card gets weight(1f), so two cards split the row evenly after
                            // the 16-unit gap.
                            pairedOffers.forEach { response ->
                                BrandCard(
                                    modifier = Modifier
                                        .weight(1f)
                                        .clip(MaterialTheme.shapes.extraSmall)
                                        .border(
                                            MaterialTheme.space.space1,
                                            MaterialTheme.colorScheme.outline,
                                            MaterialTheme.shapes.extraSmall
                                        ),
                                    brand = response,
                                    termsAndConditions = termsAndConditions,
                                    onBuyBtnClicked = { onBuyBtnClicked(response) }
                                )
                            }
                            // Keeps a lone card at half width
                            if (pairedOffers.size == 1) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                        // A 16-unit gap follows every row, including the last.
                        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
                    }
                }
            }
            else -> {}

        }
    }
}

// The brand card lays out the brand's icon, visit count, price, tax, description,
// terms link, price note and buy button. Tapping the card acts like the buy button.

@Composable
fun BrandCard(
    modifier: Modifier,
    brand: BrandsBundlesResponse,
    termsAndConditions: (String) -> Unit,
    onBuyBtnClicked: () -> Unit,
) {
    // The whole card is clickable and calls the same callback as the buy button, so a tap anywhere
    // starts a purchase.
    ConstraintLayout(
        modifier = modifier.clickable {
            onBuyBtnClicked.invoke()
        },
    ) {
        // The subject and buyBtn references are declared before the views that use them, because
        // the constraints refer to siblings in both directions.
        val (icon, price, totalVisits, tax, subject, description, terms, buyBtn) = createRefs()
        // The icon's top and bottom are both linked to the parent, which centers it vertically at
        // the start edge.
        ShowImageFromUrl(
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            brand.details?.icon,
        )
        // totalVisits must be non-null, because !! throws on null. The text is the visits_plan
        // resource formatted with that count, placed 12dp right of the icon.
        Text(
            modifier = Modifier
                .constrainAs(totalVisits) {
                    top.linkTo(parent.top, margin = 12.dp)
                    start.linkTo(icon.end, margin = 12.dp)
                },
            text = stringResource(R.string.visits_plan, brand.totalVisits!!),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The price needs a non-null membershipAmount and actualAmount: a null in either part
        // makes the chain null, and !! then throws.
        Text(
            modifier = Modifier
                .constrainAs(price) {
                    top.linkTo(totalVisits.bottom, margin = 4.dp)
                    start.linkTo(totalVisits.start)
                },
            text = stringResource(R.string.price_format_double, brand.membershipAmount?.actualAmount!!),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineMedium,
        )
        // The tax line is bottom-aligned with the large price, so the smaller text sits on the
        // price's lower edge. A tax of 5 reads "+ 5% gst".
        Text(
            modifier = Modifier
                .constrainAs(tax) {
                    start.linkTo(price.end, margin = 4.dp)
                    bottom.linkTo(price.bottom)
                },
            text = "+ ${brand.tax}% gst",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodySmall,
        )
        // The description must be non-null. A line break is put after "visits of", so "10 visits
        // of any space" becomes "10 visits of " then "any space" on the next line. Two fixed lines
        // keep every card the same height.
        Text(
            modifier = Modifier
                .constrainAs(description) {
                    top.linkTo(tax.bottom, margin = 4.dp)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    width = Dimension.fillToConstraints
                },
            text = brand.description!!.replace("visits of", "visits of \n"),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = MaterialTheme.font.font12,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2,
            style = MaterialTheme.typography.labelSmall,
        )
        // A null tnc falls back to a fixed terms address, so the callback always gets a string.
        // The label is centered under the description.
        Text(
            modifier = Modifier
                .clickable {
                    termsAndConditions.invoke(
                        brand.tnc ?: "https://terms.example/terms-conditions/"
                    )
                }
                .constrainAs(terms) {
                    top.linkTo(description.bottom, margin = 12.dp)
                    start.linkTo(description.start)
                    end.linkTo(description.end)
                },
            text = stringResource(R.string.terms_and_condition_applied),
            color = MaterialTheme.colorScheme.primary,
            fontSize = MaterialTheme.font.font8,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
            modifier = Modifier
                .constrainAs(subject) {
                    top.linkTo(terms.bottom, margin = 12.dp)
                    start.linkTo(terms.start)
                },
            text = stringResource(R.string.price_subjected_to_space_availability),
            fontSize = MaterialTheme.font.font8,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall,
        )
        // The button has a preferred width of 128dp and is centered between the parent's edges. It
        // uses the same callback as the tap on the whole card.
        SimpleButton(
            modifier = Modifier.constrainAs(buyBtn) {
                top.linkTo(subject.bottom, margin = 12.dp)
                width = Dimension.preferredValue(128.dp)
                // A fixed height: a preferred one, linked at the top only, comes out as 0.
                height = Dimension.value(40.dp)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
            },
            caption = R.string.buy_now,
            onClick = onBuyBtnClicked,
        )
    }
}

// Bundle offers section: a header row with a title and a lazy row of bundle offers driven by
// the request result.
@Composable
fun BundleOffers(
    modifier: Modifier,
    appNavigationViewModel: AppNavigationViewModel,
    mlBundleResponse: Result<List<BrandsBundlesResponse>>,
    onRetryClicked: () -> Unit,
    termsAndConditions: (String) -> Unit,
    onBuyBtnClicked: (BrandsBundlesResponse) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.all_india_day_passes),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Spacer(Modifier.height(MaterialTheme.space.space8))
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space12),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space14)
        ) {
            // Only the three Result states are handled here, and any other state adds no items.
            when (mlBundleResponse) {
                is Result.Error -> {
                    item {
                        BundleOffersErrorContent(onRetryClicked = onRetryClicked)
                    }
                }

                is Result.Loading -> {
                    // Two shimmers sized from the screen width stand in for the cards while
                    // loading.
                    offerBundleShimmerItems(2)
                }

                is Result.Success -> {
                    // A null body becomes an empty list, so an empty success adds no items at all.
                    // There is no empty notice here, unlike the other offer sections.
                    val bundleList = mlBundleResponse.body ?: emptyList()
                    // Items are created by count, and each lambda reads bundleList by index, so
                    // the buy callback gets the bundle at the tapped position.
                    items(
                        count = bundleList.size) { index ->
                        BundleCard(
                            appNavigationViewModel = appNavigationViewModel,
                            modifier = Modifier.padding(bottom = MaterialTheme.space.space8),
                            bundle = bundleList[index],
                            termsAndConditions = { url -> termsAndConditions(url) },
                            onBuyBtnClicked = { onBuyBtnClicked(bundleList[index]) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out one bundle offer: a badge that overlaps the card's top edge, the visit count, price and
 * tax at the end, then a centered description, terms label, price note and buy button. A tap on
 * the card calls onBuyBtnClicked directly, while the buy button goes through BundleCardBuyClick
 * with the view model and an event map.
 */
@Composable
fun BundleCard(
    modifier: Modifier,
    bundle: BrandsBundlesResponse?,
    appNavigationViewModel: AppNavigationViewModel,
    termsAndConditions: (String) -> Unit,
    onBuyBtnClicked: () -> Unit,
) {
    // A fresh map is created on each composition and handed to BundleCardBuyClick, so nothing put
    // into it lasts from one composition to the next.
    val bundlePurchaseEventAttributes = HashMap<String, Any?>()
    ConstraintLayout(
        modifier = modifier
            .clickable {
                onBuyBtnClicked()
            }
    ) {
        val (badgeIcon, price, visits, tax, subLabel, description, termsAndCondition, buyBtn) = createRefs()

        // The bundle and its details must both be non-null: a null bundle makes the safe call
        // null, and !! then throws. After this line the bundle is treated as non-null in the rest
        // of the block.
        Image(
            painter = painterResource(Helper.getBadgeIcon(bundle?.details!!.categoryDetails?.name)),
            contentDescription = "space type icon",
            modifier = Modifier
                .constrainAs(badgeIcon) {
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end)
                    // The negative top margin lifts the badge 16dp above the card's top edge, so
                    // it overlaps the border.
                    top.linkTo(parent.top, (-16).dp)
                }
        )
        Text(
            text = stringResource(id = R.string.visits_plan, bundle.totalVisits!!),
            modifier = Modifier
                .constrainAs(visits) {
                    // The visit count starts 16dp after the badge and sits 16dp below the badge's
                    // top, and its end is linked to the parent's end.
                    start.linkTo(badgeIcon.end, 16.dp)
                    end.linkTo(parent.end)
                    top.linkTo(badgeIcon.top, 16.dp)
                },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onBackground
        )

        // As in BrandCard, a null membershipAmount or actualAmount makes !! throw before the price
        // is formatted.
        Text(
            text = stringResource(id = R.string.price_format_double, bundle.membershipAmount?.actualAmount!!),
            modifier = Modifier
                .constrainAs(price) {
                    top.linkTo(visits.bottom)
                    end.linkTo(parent.end)
                },
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onSurface
        )

        Text(
            text = "+ ${bundle.tax}% gst",
            modifier = Modifier
                .constrainAs(tax) {
                    top.linkTo(price.bottom)
                    end.linkTo(parent.end)
                },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,

            )

        // The description must be non-null. It is always drawn as exactly two centered lines, so
        // cards in the row keep the same height.
        Text(
            text = bundle.description!!,
            modifier = Modifier
                .constrainAs(description) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(tax.bottom)
                },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = MaterialTheme.font.font12,
            textAlign = TextAlign.Center,
            minLines = 2,
            maxLines = 2,
        )


        // A null tnc is passed on as an empty string, unlike BrandCard, which substitutes a fixed
        // address.
        Text(
            text = stringResource(R.string.terms_and_condition_applied),
            modifier = Modifier
                .constrainAs(termsAndCondition) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(description.bottom)
                }
                .clickable { termsAndConditions(bundle.tnc.orEmpty()) },
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.primary,
            fontSize = MaterialTheme.font.font8,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.price_subjected_to_space_availability),
            modifier = Modifier
                .constrainAs(subLabel) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(termsAndCondition.bottom)
                },
            style = MaterialTheme.typography.labelSmall,
            fontSize = MaterialTheme.font.font8,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
        )

        // The button spans the card's width less 16dp on each side and sits 16dp below the price
        // note.
        SimpleButton(
            modifier = Modifier.constrainAs(buyBtn) {
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                top.linkTo(subLabel.bottom, 16.dp)
            },
            caption = R.string.buy_now,
        ) {
            // BundleCardBuyClick is called on each tap, and the trailing () runs the function it
            // returns right away.
            BundleCardBuyClick(
                bundlePurchaseEventAttributes = bundlePurchaseEventAttributes,
                bundle = bundle,
                appNavigationViewModel = appNavigationViewModel,
                onBuyBtnClicked = onBuyBtnClicked
            )()

        }
    }
}
