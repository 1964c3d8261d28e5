/*
 * Shows the details of one personal membership. The data is fetched once through the view model,
 * and the screen redraws from the view model's state flow of Result values. The entry composable
 * logs the screen, sets the top bar and starts the fetch, then hands off to the content
 * composable. The content composable shows an error row with retry, a loading shimmer or a filled
 * layout. The membershipType string picks the layout in both the loading and success cases. The
 * private composables below only read the response passed down to them, and the only local state
 * is the expand flag on the fixed layout's billing rows.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import city.solnerio.core.utils.DateUtils

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.PersonalFixedMembershipDetailShimmer
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.SimpleButton
import com.solnerio.android.ui.components.DayPassCardShimmer
import com.solnerio.android.ui.components.VisitBrandStaticsCard
import com.solnerio.android.ui.components.VisitBundleStaticsCard
import com.solnerio.android.ui.components.VisitBundleStaticsCardShimmer
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.elevationLevel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.enums.MembershipStatus
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.membership.personal.PersonalMembershipDetailResponse
import com.solnerio.data.pojo.response_model.membership.personal.SeatDetail
import com.solnerio.data.remote.Result

/**
 * Entry point for the screen. It does its one-time setup in a lifecycle effect and leaves all
 * drawing to PersonalMembershipDetailScreenContent, which reads the same view model's flow.
 */
@Composable
fun PersonalMembershipDetailScreen(
    membershipId: String,
    membershipType: String,
    viewModel: PersonalMembershipDetailViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // The block runs on the owner's ON_CREATE event and not on each recomposition. Because of
    // that, the analytics event, the top bar write and the network fetch are not repeated each
    // time the state flow emits and the screen redraws.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        Analytics.weAnalytics.screenNavigated("Personal Membership Detail Screen")
        // Sets the shared top bar title and tags it with this screen's name. The three booleans
        // are passed as they stand to AppNavigationViewModel.
        appNavigationViewModel.writeTopBarData(
            "Membership Details",
            false,
            true,
            false,
            "PersonalMembershipDetailScreen"
        )
        // Starts loading the detail for this id. The result arrives through
        // personalMembershipDetailFlow, which the content composable collects.
        viewModel.getPersonalMembershipDetail(membershipId)
    }
    // membershipType is passed down unchanged, because the content composable uses it to pick a
    // matching shimmer while loading and a matching layout once data arrives.
    PersonalMembershipDetailScreenContent(
        membershipId = membershipId,
        membershipType = membershipType,
        viewModel = viewModel
    )
}

/**
 * Screen contents get updated
 */
@Composable
fun PersonalMembershipDetailScreenContent(
    membershipId: String,
    membershipType: String,
    viewModel: PersonalMembershipDetailViewModel,
) {
    // Collection stops while the lifecycle is below STARTED. Each new Result recomposes this
    // function, and the when below replaces the whole body with the branch for that Result.
    val state = viewModel.personalMembershipDetailFlow.collectAsStateWithLifecycle().value
    // The whole column scrolls as one unit, so the FlowColumns nested further down are laid out at
    // full height and not scrolled on their own.
    Column(
        modifier = Modifier.fillMaxSize().background(
            MaterialTheme.colorScheme.background
        ).verticalScroll(rememberScrollState()),
    ) {
        // Only Error, Loading and Success draw anything. Any other Result subtype leaves just the
        // background.
        when (state) {
            is Result.Error -> {
                // Retry repeats the same fetch with the same id. The flow then moves back through
                // its states and redraws this column.
                ShowHorizontalError(Modifier.fillMaxWidth(),
                    message = state.errorResponse.error.message,
                    onRetry = { viewModel.getPersonalMembershipDetail(membershipId) })
            }

            is Result.Loading -> {
                // The shimmer branch is chosen by the same type string as the success branch. This
                // check tests for MULTILOCATION_BUNDLE while the success branch tests for
                // MULTILOCATION_BRAND, so a brand membership loads with the else shimmer and then
                // shows the brand layout.
                if (membershipType == "FIXED"){
                    // A bordered placeholder shaped like the name card that heads the fixed
                    // layout. It is clipped to the same small shape as its border so the shimmer
                    // does not spill past the rounded corners.
                    DayPassCardShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24,
                                end = MaterialTheme.space.space16,
                                bottom = 0.dp
                            )
                            .clip(MaterialTheme.shapes.small)
                            .border(
                                MaterialTheme.space.space1,
                                secondaryBorderGradient,
                                MaterialTheme.shapes.small
                            )
                    )
                    // Eleven placeholder rows stand in for the fixed layout's key and value rows.
                    // The bundle and brand shimmers use three, matching their shorter
                    // PersonalMembershipDetailSection.
                    PersonalFixedMembershipDetailShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24,
                                end = MaterialTheme.space.space16,
                                bottom = 0.dp
                            ),
                        noOfCards = 11
                    )
                    // Uses heightIn with only a minimum, so the gap is at least space55. It
                    // separates the row placeholders from the two button-shaped placeholders
                    // below.
                    Spacer(modifier = Modifier.heightIn(min = MaterialTheme.space.space55))
                    // One of two button-height placeholders, which stand in for the buttons that
                    // ButtonSection may draw.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space48)
                            .padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16,
                                bottom = 0.dp
                            )
                            .clip(MaterialTheme.shapes.medium)
                            .shimmerEffect()
                    )
                    // Second button placeholder. It is identical to the first, and the top padding
                    // inside the fixed height separates the two.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space48)
                            .padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16,
                                bottom = 0.dp
                            )
                            .clip(MaterialTheme.shapes.medium)
                            .shimmerEffect()
                    )
                } else if (membershipType == "MULTILOCATION_BUNDLE") {
                    // Bundle shimmer: three header rows, then four stat card placeholders.
                    PersonalFixedMembershipDetailShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24,
                                end = MaterialTheme.space.space16,
                                bottom = 0.dp
                            ),
                        noOfCards = 3
                    )
                    // Same space24 gap that PersonalBundleMembershipDetail puts between its header
                    // section and its category cards.
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                    // Always four card placeholders, whatever number of categories the response
                    // later holds.
                    VisitBundleStaticsCardShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16),
                        noOfCards = 4
                    )
                } else {
                    // Fallback shimmer for every other type string, including MULTILOCATION_BRAND.
                    // It matches the bundle shimmer except for the trailing spacer.
                    PersonalFixedMembershipDetailShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24,
                                end = MaterialTheme.space.space16,
                                bottom = 0.dp
                            ),
                        noOfCards = 3
                    )
                    // Gap between the header row placeholders and the card placeholders.
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                    // Four stat card placeholders, matching the bundle branch above.
                    VisitBundleStaticsCardShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16),
                        noOfCards = 4
                    )
                    // The only difference from the bundle shimmer is this trailing gap below the
                    // cards.
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                }
            }

            is Result.Success -> {
                // FIXED and MULTILOCATION_BRAND get their own layouts. Every other value,
                // including unknown ones, falls through to the bundle layout.
                if (membershipType == "FIXED") {
                    // Fixed layout: name card, key and value rows, seat counts, collapsible
                    // billing rows and status buttons.
                    PersonalFixedMembershipDetail(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16),
                        membershipDetail = state.body!!
                    )
                } else if (membershipType == "MULTILOCATION_BRAND"){
                    // Brand layout: common header rows, then one visit card per enterprise.
                    PersonalBrandMembershipDetail(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16),
                        response = state.body!!
                    )
                } else {
                    // Bundle layout: common header rows, then one visit card per category.
                    PersonalBundleMembershipDetail(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16),
                        membershipDetail = state.body!!
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Membership Id, duration section Content
 */
@Composable
private fun PersonalFixedMembershipDetail(
    modifier: Modifier,
    membershipDetail: PersonalMembershipDetailResponse
) {
    // Held with remember, not rememberSaveable, so the billing rows start collapsed each time this
    // composable enters composition. The click handler below reads and flips this flag, and the
    // arrow icon and AnimatedVisibility read it.
    val isExpanded = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
    ) {
        // Card at the top showing the membership name. The same name is repeated in the rows
        // below.
        MembershipDetailSpaceCard(
            modifier = Modifier.fillMaxWidth(),
            membershipDetail = membershipDetail
        )
        // The id is shown with a leading # sign, so an id of 1234 reads "#1234".
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space24),
            key = R.string.label_membership_id,
            value = ("#" + membershipDetail.membershipId)
        )
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            key = R.string.label_membership_name,
            value = membershipDetail.membershipName
                ?: stringResource(R.string.not_available)
        )
        // with(DateUtils) brings the toDateFormatByLocalDateTime extension into scope. A null
        // start date skips formatting and shows the not-available text instead.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            key = R.string.start_date_camel_case,
            value = membershipDetail.startDate?.let { with(DateUtils) { it.toDateFormatByLocalDateTime() } }
                ?: stringResource(R.string.not_available)
        )
        // Duration is shown as a count of days, so a duration of 30 reads "30 Days". A missing
        // details block or duration shows not available.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            key = R.string.duration,
            value = membershipDetail.details?.duration?.toString()?.plus(" Days")
                ?: stringResource(R.string.not_available)
        )
        // Header row for the seat list below: the seat-type label on the left and the
        // number-of-seats label on the right, both taken from string resources.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space24),
            key = R.string.seat_type,
            value = stringResource(R.string.no_of_seats),
        )
        // A null seat list is replaced with an empty one, so the section draws no rows instead of
        // failing.
        SeatTypeSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            seatDetails = membershipDetail.details?.seatDetails ?: listOf()
        )
        // The label row has the only toggle for the billing rows below. Each click flips
        // isExpanded, and the arrow icon follows the new value.
        BillingDetailsLabelSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space24),
            isExpanded = isExpanded.value,
            onShowMoreLessClicked = {
                isExpanded.value = !isExpanded.value
            }
        )
        // Animates the billing rows in and out. While collapsed, its content is not composed, so
        // the price is only computed when the rows are expanded.
        AnimatedVisibility(visible = isExpanded.value) {
            Column {
                // billingCycle is divided by 30 and labelled in months, so a cycle of 90 reads "3
                // Months". Any missing link in the chain shows not available.
                KeyValueText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space16),
                    key = R.string.label_billing_duration_camel_case,
                    value = membershipDetail.details?.additionalInfo?.billingCycle?.div(30)?.toString()
                        ?.plus(" Months") ?: stringResource(
                        R.string.not_available
                    )
                )
                // Price row with its own layout, which appends the per-month unit after the value.
                KeyValuePrice(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space16),
                    value = membershipDetail.details?.seatDetails?.map {
                        // Price is the sum of actualAmount times requiredSeats over all seat
                        // details. For example, seats of 1000 x 2 and 500 x 1 give "₹2500". An
                        // empty or null list falls back to not available. A null amount or seat
                        // count on any seat keeps the whole total null.
                        it.requiredSeats?.let { seats ->
                            it.membershipAmount?.actualAmount?.times(seats)
                        }
                    }?.reduceOrNull { acc, d -> d?.let { acc?.plus(it) } }?.let { "₹$it" } ?: stringResource(
                        R.string.not_available
                    ),
                )
                // Payment status is read from a string resource here and does not use any field of
                // the response.
                KeyValueText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space16),
                    key = R.string.label_payment_status,
                    value = (stringResource(R.string.not_available)),
                )
                // Lock-in uses the same divide-by-30 month conversion as billing duration, so 180
                // reads "6 Months".
                KeyValueText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space16),
                    key = R.string.label_lock_in,
                    value = membershipDetail.details?.additionalInfo?.lockIn?.div(30)?.toString()
                        ?.plus(" Months") ?: stringResource(R.string.not_available)
                )
            }
        }
        // Buttons depend on membershipStatus. They are placed after the billing rows so they
        // follow those rows down as they expand.
        ButtonSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space40),
            response = membershipDetail
        )
    }
}

/**
 * Billing Detail Section
 */
@Composable
private fun BillingDetailsLabelSection(
    modifier: Modifier,
    isExpanded: Boolean,
    onShowMoreLessClicked: () -> Unit
) {
    // Puts the section label at the start and the expand arrow at the end of the same top edge.
    ConstraintLayout(
        modifier = modifier,
    ) {
        // Two references for the two children. Each reference must be used in exactly one
        // constrainAs block below.
        val (label, showMore) = createRefs()
        Text(
            text = stringResource(id = R.string.label_billing_details),
            modifier = Modifier.constrainAs(label) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium

        )
        // Setting the minimum interactive size to zero drops the usual enlarged touch target
        // around IconButton. Without it, the icon would be padded out and sit lower than the label
        // it is aligned with.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            // The click is passed straight to the caller's lambda. This composable holds no state
            // of its own and draws the arrow from the isExpanded parameter.
            IconButton(
                onClick = onShowMoreLessClicked,
                modifier = Modifier.constrainAs(showMore) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
            ) {
                // An up arrow means the rows are open and a down arrow means they are closed. No
                // content description is set.
                Icon(
                    imageVector = if (isExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Draws one row per seat detail, in list order, with space16 between rows. An empty list draws
 * nothing.
 */
@Composable
private fun SeatTypeSection(modifier: Modifier = Modifier, seatDetails: List<SeatDetail>) {
    FlowColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
    ) {
        // Indexes run from 0 to size minus 1, so each seatDetails[it] lookup stays in range.
        repeat(seatDetails.size) {
            // A seat with no name or no required count still gets a row, with not available in
            // place of the missing part.
            SeatDetailSection(modifier = Modifier.fillMaxWidth(),
                itemKey = seatDetails[it].seat?.name ?: stringResource(R.string.not_available),
                itemValue = seatDetails[it].requiredSeats?.toString()
                    ?: stringResource(R.string.not_available)
            )
        }
    }
}

/**
 * A single seat row: the seat name is pinned to the start and the count to the end of the same
 * line.
 */
@Composable
private fun SeatDetailSection(modifier: Modifier, itemKey: String, itemValue: String) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (key, value) = createRefs()
        Text(
            text = itemKey,
            modifier = Modifier.constrainAs(key) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
        // The value uses onSurface while the key uses onBackground, so the two sides of the row
        // are coloured differently.
        Text(
            text = itemValue,
            modifier = Modifier.constrainAs(value) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Elevated card showing only the membership name, with the same gradient border used by the
 * shimmer drawn in its place while loading.
 */
@Composable
private fun MembershipDetailSpaceCard(
    modifier: Modifier = Modifier,
    membershipDetail: PersonalMembershipDetailResponse
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = MaterialTheme.elevationLevel.level4
        ),
        border = BorderStroke(
            MaterialTheme.space.space1,
            secondaryBorderGradient
        )
    ) {
        // Background and clip are repeated inside the card so the content area matches the card
        // surface colour.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .clip(MaterialTheme.shapes.extraSmall)
        ) {
            val name = createRef()
            // The name has space16 padding on every side, which sets the card's height. A null
            // name shows the not-available text.
            Text(
                text = membershipDetail.membershipName ?: stringResource(R.string.not_available),
                modifier = Modifier
                    .constrainAs(name) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .padding(MaterialTheme.space.space16),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Chooses buttons by comparing the integer status with enum ordinals. Reordering the
 * MembershipStatus entries would therefore change which status shows which button.
 */
@Composable
private fun ButtonSection(modifier: Modifier, response: PersonalMembershipDetailResponse) {
    Column(
        modifier = modifier
    ) {
        // The pay button appears only for the UPCOMING ordinal.
        if (response.membershipStatus == MembershipStatus.UPCOMING.ordinal) {
            SimpleButton(
                modifier = Modifier.fillMaxWidth(),
                caption = R.string.pay_now,
            )
        }
        // The gap is drawn whatever the status, so a status matching neither enum entry still
        // leaves a space24 blank area.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        // The visit history button appears only for the ONGOING ordinal. Since one status cannot
        // equal both ordinals, at most one button shows.
        if (response.membershipStatus == MembershipStatus.ONGOING.ordinal) {
            OutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = R.string.track_your_visit_history
            )
        }
    }
}

/**
 * Bundle layout: the shared header section followed by one visit statistics card per category in
 * the response.
 */
@Composable
private fun PersonalBundleMembershipDetail(
    modifier: Modifier,
    membershipDetail: PersonalMembershipDetailResponse
) {
    Column(
        modifier = modifier
    ) {
        // This section gets a further space16 inset on top of the caller's horizontal padding,
        // while the cards below use only the caller's padding.
        PersonalMembershipDetailSection(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.space.space16),
            membershipDetail
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))

        // A column of cards spaced by space16. The horizontal spacing only matters if the flow
        // wraps into a second column.
        FlowColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            // A null details block or category list counts as zero cards, so nothing is drawn.
            repeat(membershipDetail.details?.categoryDetails?.size ?: 0) {
                // For each category index, the category name is passed to Helper for both the
                // label resource and the progress colour. Missing visit counts become 0, so a
                // category with 2 remaining of 5 required seats shows 2 of 5.
                VisitBundleStaticsCard(
                    modifier = Modifier.fillMaxWidth()
                        .border(
                            MaterialTheme.space.space1,
                            secondaryBorderGradient,
                            MaterialTheme.shapes.extraSmall
                        ),
                    category = stringResource(Helper.getSpaceType(membershipDetail.details?.categoryDetails?.get(it)?.category?.name)),
                    progressColor = Helper.getProgressColorBySpaceType(membershipDetail.details?.categoryDetails?.get(it)?.category?.name),
                    remainingVisit = membershipDetail.details?.categoryDetails?.getOrNull(it)?.remainingVisits
                        ?: 0,
                    totalVisit = membershipDetail.details?.categoryDetails?.getOrNull(it)?.requiredSeats
                        ?: 0
                )
            }
        }

        // Bottom gap after the last category card.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
    }
}

/**
 * Brand layout: the shared header section, then a visit card per enterprise with a brand logo.
 */
@Composable
private fun PersonalBrandMembershipDetail(
    modifier: Modifier,
    response: PersonalMembershipDetailResponse
) {
    Column(
        modifier = modifier
    ) {
        // Unlike the bundle layout, this section gets no extra horizontal inset, so it lines up
        // with the cards below.
        PersonalMembershipDetailSection(
            Modifier
                .fillMaxWidth(),
            response
        )
        Spacer(modifier = Modifier.height(MaterialTheme.space.space16))
        // One card is drawn per enterprise, but every card gets the same figures: the
        // response-level remainingVisits and the total of requiredSeats across all enterprises.
        // For example, enterprises with 4 and 6 seats each show 10. The reduce only runs when the
        // list is non-empty, and a null requiredSeats counts as 0.
        response.details?.enterpriseDetails?.forEach { detail ->
            VisitBrandStaticsCard(
                modifier = Modifier.fillMaxWidth()
                    .border(
                        MaterialTheme.space.space1,
                        secondaryBorderGradient,
                        MaterialTheme.shapes.extraSmall
                    ),
                imageUrl = detail.enterprise?.brandLogo ?: "",
                remainingVisit = response.remainingVisits,
                totalVisit = response.details?.enterpriseDetails?.map { it.requiredSeats ?: 0 }
                    ?.reduce { acc, d -> acc + d } ?: 0,
                progressColor = MaterialTheme.colorScheme.secondaryContainer
            )
        }
    }
}

/**
 * Three header rows shared by the bundle and brand layouts: id, name and start date. They follow
 * the same formatting and fallback rules as the matching rows in the fixed layout.
 */
@Composable
private fun PersonalMembershipDetailSection(
    modifier: Modifier, response: PersonalMembershipDetailResponse
) {
    Column(
        modifier = modifier
    ) {
        // The first row has no top padding because it sits directly under the caller's top edge.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth(),
            key = R.string.label_membership_id,
            value = ("#" + response.membershipId)
        )
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            key = R.string.label_membership_name,
            value = response.membershipName
                ?: stringResource(R.string.not_available)
        )
        // Formats the start date the same way as the fixed layout, with not available when the
        // date is null.
        KeyValueText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            key = R.string.start_date_camel_case,
            value = response.startDate?.let { with(DateUtils) { it.toDateFormatByLocalDateTime() } }
                ?: stringResource(R.string.not_available)
        )
    }
}

/**
 * Price row where the value is chained to the unit text. The figure sits just left of the unit,
 * and both sit at the right-hand end of the row.
 */
@Composable
private fun KeyValuePrice(modifier: Modifier, value: String) {
    ConstraintLayout(
        modifier = modifier,
    ) {

        // Three references: the label on the left, the value, and the unit string on the right.
        val (label, valueRef, unit) = createRefs()
        Text(
            text = stringResource(R.string.label_price),
            modifier = Modifier.constrainAs(label) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
        // The value's end is linked to the unit's start instead of to the parent, so a longer
        // price grows leftward and never overlaps the unit.
        Text(
            text = value,
            modifier = Modifier.constrainAs(valueRef) {
                end.linkTo(unit.start)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        // The unit text is pinned to the parent's end and anchors the value placed before it.
        Text(
            text = stringResource(R.string.slash_month_capital),
            modifier = Modifier.constrainAs(unit) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
