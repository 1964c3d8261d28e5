/*
 * Shows one corporate membership's details. The entry composable logs the screen, sets the top bar
 * and asks the view model to load the membership by id. It then hands off to a content composable
 * that renders the view model's Result flow. While loading, shimmer placeholders are shaped by the
 * membershipType argument; an error shows a retry for the same id; a success picks a fixed or
 * multi-location layout from the response's own membershipType. A modal bottom sheet lists the
 * assigned employees, with its search text held in the view model, and tapping one navigates to a
 * detail route. The sheet state and coroutine scope are shared by the sheet's dismiss handler, the
 * back handler and the button that opens it.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import city.solnerio.core.utils.DateUtils

import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.components.AllIndiaAccessStaticsCard
import com.solnerio.android.ui.components.EmployeeListAssigned
import com.solnerio.android.ui.components.KeyValueText
import com.solnerio.android.ui.components.OutlinedButton
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.components.TextWithBorderAndBackground
import com.solnerio.android.ui.components.VisitBundleStaticsCard
import com.solnerio.android.ui.components.DayPassCardShimmer
import com.solnerio.android.ui.components.PersonalFixedMembershipDetailShimmer
import com.solnerio.android.ui.components.VisitBundleStaticsCardShimmer
import com.solnerio.android.ui.components.shimmerEffect
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMembershipDetailResponse
import com.solnerio.data.remote.Result

import kotlinx.coroutines.launch

/**
 * Entry point for the screen. It triggers the data load as a side effect and draws nothing itself,
 * so all visible UI comes from CorporateMembershipDetailContent reading the view model's flow.
 */
@Composable
fun CorporateMembershipDetail(
    id: String,
    membershipType: String,
    navController: NavController,
    viewModel: CorporateMembershipDetailViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Tying the load to ON_CREATE instead of the composable body keeps recompositions and resumes
    // from requesting the membership again. The lambda is remembered against viewModel, id and
    // appNavigationViewModel, so it is rebuilt only when one of them changes.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_CREATE,
        onEvent = remember(viewModel, id, appNavigationViewModel) {
            {
                Analytics.weAnalytics.screenNavigated("Corporate Membership Detail Screen")
                // The top bar is written before the request is made, so the title is already in
                // place while the shimmer shows.
                appNavigationViewModel.writeTopBarData(
                    "Membership Details",
                    false,
                    true,
                    true,
                    "CorporateMembershipDetail"
                )
                // The result is not returned here. It arrives through
                // corporateFixedMembershipDetailFlow, which the content composable collects.
                viewModel.getCorporateMembershipDetail(id)
            }
        }
    )
    CorporateMembershipDetailContent(id, membershipType, navController, viewModel)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CorporateMembershipDetailContent(
    id: String,
    membershipType: String,
    navController: NavController,
    viewModel: CorporateMembershipDetailViewModel
) {

    // One sheet state drives three things: whether the sheet is composed, whether back is
    // intercepted, and the button's show() call.
    val sheetState = rememberModalBottomSheetState()
    // Showing and hiding the sheet suspend, so the click, dismiss and back callbacks launch them
    // in this composition-bound scope.
    val scope = rememberCoroutineScope()

    // The sheet is only in composition while visible. The button's sheetState.show() flips
    // isVisible to true, and that brings ShowBottomSheet in on the next recomposition.
    if (sheetState.isVisible) {
        // The callback is remembered against the sheet state and scope, so ShowBottomSheet gets
        // the same lambda across recompositions.
        val onDismissRequest = remember(sheetState, scope) {
            {
                // Visibility is checked again when the callback actually runs. If the sheet has
                // already become hidden by then, no hide coroutine is launched.
                if (sheetState.isVisible) {
                    scope.launch {
                        // Builds the hide action for this sheet state and invokes it inside the
                        // launched coroutine.
                        HideSheetAction(sheetState)()
                    }
                }
            }
        }
        ShowBottomSheet(
            sheetState = sheetState,
            onDismissRequest = onDismissRequest
        ) {
            AssignedEmployeeBottomSheet(navController, viewModel)
        }
    }

    // Back is intercepted only while the sheet is visible, so the first press closes the sheet.
    // Once the sheet is hidden the handler is disabled and back goes to normal navigation.
    BackHandler(sheetState.isVisible) {
        scope.launch {
            HideSheetOnBackAction(sheetState)()
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Collection is lifecycle-aware, so updates are not collected while the screen is below
        // STARTED.
        val result by viewModel.corporateFixedMembershipDetailFlow.collectAsStateWithLifecycle()
        // The delegated state is copied into a local val so each branch can smart-cast it to the
        // matching Result subtype.
        when (val resource = result) {
            is Result.Error -> {
                // The message shown is read from errorResponse.error.message on the error result.
                ShowHorizontalError(
                    message = resource.errorResponse.error.message,
                    onRetry = remember(id, viewModel) {
                        {
                            // Retry asks for the same id again. The flow's later Loading and
                            // Success or Error values then replace this error view.
                            viewModel.getCorporateMembershipDetail(id)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.space.space100))
            }

            is Result.Loading -> {
                // The response is not available yet, so the placeholder layout follows the
                // membershipType argument. Only the exact string "FIXED" gets the card, 11 rows
                // and two bars. Any other value gets 3 rows and 4 bundle-card placeholders.
                if (membershipType == "FIXED") {
                    DayPassCardShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24
                            )
                            .clip(MaterialTheme.shapes.small)
                            .border(
                                MaterialTheme.space.space1,
                                brush = secondaryBorderGradient,
                                shape = MaterialTheme.shapes.small
                            ),
                    )
                    PersonalFixedMembershipDetailShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24
                            ),
                        noOfCards = 11
                    )
                    // heightIn sets only a minimum, so this gap is at least space55 tall.
                    Spacer(modifier = Modifier.heightIn(min = MaterialTheme.space.space55))
                    // The first of two identical shimmer bars, each space48 tall with 16dp side
                    // and top padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space48)
                            .padding(
                                start = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space16
                            )
                            .clip(MaterialTheme.shapes.medium)
                            .shimmerEffect()
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(MaterialTheme.space.space48)
                            .padding(
                                start = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space16
                            )
                            .clip(MaterialTheme.shapes.medium)
                            .shimmerEffect()
                    )
                } else {
                    // Non-fixed placeholder: three key-value rows, a gap, then four visit-card
                    // shimmers.
                    PersonalFixedMembershipDetailShimmer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                end = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24
                            ),
                        noOfCards = 3
                    )
                    Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
                    VisitBundleStaticsCardShimmer(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.space.space16),
                        noOfCards = 4
                    )
                }

            }

            is Result.Success -> {
                // A Success whose body is null renders nothing. The details take weight(1f) and
                // scroll inside that space, which keeps the employees button below them at the
                // bottom of the column.
                resource.body?.let { success ->
                    MembershipDetailContent(
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = MaterialTheme.space.space16),
                        success
                    )
                    // Opens the assigned-employees sheet above (search, then EmployeeDetailScreen).
                    if (!success.assignedEmployees.isNullOrEmpty()) {
                        // This button is skipped when assignedEmployees is null or empty. Tapping
                        // it only launches sheetState.show(); the sheet then appears through the
                        // isVisible branch at the top of this function.
                        OutlinedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(MaterialTheme.space.space16),
                            text = R.string.label_employees_assigned,
                            onClick = { scope.launch { sheetState.show() } }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Routes a loaded response to one of two layouts.
 */
@Composable
private fun MembershipDetailContent(
    modifier: Modifier,
    response: CorporateMembershipDetailResponse
) {
    // The comparison is against the response's own membershipType. Anything other than exactly
    // "FIXED", null included, goes to the multi-location layout.
    if (response.membershipType == "FIXED")
        FixedMembership(modifier, response)
    else
        MultiLocationMembership(modifier, response)
}

/**
 * Shows id, name and start date, then either all-access concluded-visit cards or per-category
 * visit-bundle cards, depending on isAllAccess.
 */
@Composable
private fun MultiLocationMembership(
    modifier: Modifier,
    membership: CorporateMembershipDetailResponse
) {
    Column(modifier) {
        Column {
            KeyValueText(key = R.string.label_membership_id,
                value = membership.membershipId
                    ?: stringResource(R.string.not_available),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space16))
            KeyValueText(key = R.string.label_membership_name,
                value = membership.membershipName
                    ?: stringResource(R.string.not_available),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space16))
            // A null startDate skips formatting and falls through to the not-available text.
            // Otherwise DateUtils' extension formats the raw value.
            val date = membership.startDate?.let { with(DateUtils) { it.toDateFormatByLocalDateTime() } }
            KeyValueText(key = R.string.start_date_camel_case,
                value = date ?: stringResource(R.string.not_available),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.space.space16))
        }
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
        // isAllAccess is nullable, so a null value takes the visit-bundle branch just like false.
        if (membership.isAllAccess == true) {
            Text(
                stringResource(R.string.categories_included),
                modifier = Modifier.padding(bottom = MaterialTheme.space.space16),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
            // The category badges are a fixed list and do not come from the response.
            CategoriesSection()
            // The heading appears only when visitDetails has at least one entry. A null list
            // counts as size 0.
            if ((membership.visitDetails?.size ?: 0) > 0) Text(
                stringResource(R.string.label_concluded_visits),
                modifier = Modifier.padding(
                    top = MaterialTheme.space.space16, bottom = MaterialTheme.space.space16
                ),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface
            )
            // FlowColumn stacks the cards vertically, 16dp apart.
            FlowColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
            ) {
                // A null visitDetails gives the empty range 0..<0, so the loop body never runs.
                for (i in 0..<(membership.visitDetails?.size ?: 0)) {
                    // Entries that are null, or whose concludedVisits is null, are skipped. As a
                    // result the number of cards can be smaller than the number of entries.
                    membership.visitDetails?.getOrNull(i)?.concludedVisits?.let { concludedVisits ->
                        AllIndiaAccessStaticsCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .border(
                                    MaterialTheme.space.space1,
                                    brush = secondaryBorderGradient,
                                    shape = MaterialTheme.shapes.extraSmall
                                ),
                            category = stringResource(
                                Helper.getSpaceType(
                                    membership.visitDetails?.getOrNull(
                                        i
                                    )?.category
                                )
                            ),
                            concludedVisit = concludedVisits
                        )
                    }
                }
            }
        } else {
            // Unlike the all-access branch, this branch draws one card for every index, including
            // null entries.
            FlowColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
            ) {
                // Missing counts default to 0. For example, an entry with totalVisits 10 and
                // remainingVisits null shows 0 remaining of 10.
                for (i in 0..<(membership.visitDetails?.size ?: 0)) {
                    val visitDetail = membership.visitDetails?.getOrNull(i)
                    // Both the category label and the progress colour come from Helper lookups on
                    // the same nullable category value.
                    VisitBundleStaticsCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                MaterialTheme.space.space1,
                                brush = secondaryBorderGradient,
                                shape = MaterialTheme.shapes.extraSmall
                            ),
                        category = stringResource(Helper.getSpaceType(visitDetail?.category)),
                        remainingVisit = visitDetail?.remainingVisits ?: 0,
                        totalVisit = visitDetail?.totalVisits ?: 0,
                        progressColor = Helper.getProgressColorBySpaceType(visitDetail?.category)
                    )
                }
            }
        }
        // The same space24 gap closes both branches.
        Spacer(modifier = Modifier.height(MaterialTheme.space.space24))
    }
}


/**
 * Draws a bordered, horizontally scrolling row of badges, one for each hard-coded plan name.
 */
@Composable
fun CategoriesSection() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                MaterialTheme.space.space1,
                brush = secondaryBorderGradient,
                shape = MaterialTheme.shapes.extraSmall
            )
            .padding(
                horizontal = MaterialTheme.space.space8,
                vertical = MaterialTheme.space.space16
            )
    ) {
        // The row's width is set to the screen width in dp rather than the column's padded width.
        // This makes the row wider than its bordered parent.
        val configuration = LocalConfiguration.current
        LazyRow(
            modifier = Modifier.width(configuration.screenWidthDp.dp),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space4)
        ) {
            // The list is rebuilt on every run of the LazyRow content lambda. Its order is the
            // badge order on screen.
            val freeTrialPlanNames =
                arrayListOf("Standard", "Silver", "Gold", "Platinum", "Platinum+")
            for (category in freeTrialPlanNames) {
                // Each name becomes its own lazy item, so five items in total.
                item {
                    with(CategoryBadgeIcon(category)) { invoke() }
                }
            }
        }
    }
}

/**
 * Fixed layout: the space summary card on top, then the key-value details below it.
 */
@Composable
private fun FixedMembership(modifier: Modifier, response: CorporateMembershipDetailResponse) {
    Column(modifier) {
        // Border is applied before clip here, while the loading shimmer clips first. Either way
        // the card and its border share the small shape.
        CorporateMembershipDetailSpaceCard(
            Modifier
                .fillMaxWidth()
                .border(
                    MaterialTheme.space.space1,
                    brush = secondaryBorderGradient,
                    MaterialTheme.shapes.small
                )
                .clip(MaterialTheme.shapes.small),
            response
        )
        MembershipDetailSection(
            Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.space.space16),
            response
        )
    }
}

/**
 * Four key-value rows: id, name, start date and duration. Each falls back to the not-available
 * string when its field is null.
 */
@Composable
fun MembershipDetailSection(
    modifier: Modifier = Modifier,
    membership: CorporateMembershipDetailResponse
) {
    Column(modifier) {
        KeyValueText(key = R.string.label_membership_id_1,
            value = membership.membershipId ?: stringResource(R.string.not_available),
            modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16)
        )
        KeyValueText(key = R.string.label_membership_name,
            value = membership.membershipName ?: stringResource(R.string.not_available),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ))
        val date = membership.startDate?.let { with(DateUtils) { it.toDateFormatByLocalDateTime() } }
        KeyValueText(key = R.string.start_date_camel_case,
            value = date ?: stringResource(R.string.not_available),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ))
        // Duration is shown as a day count, so 30 becomes "30 Days". A null duration shows
        // not-available.
        KeyValueText(key = R.string.duration,
            value = membership.duration?.let { "$it Days" }
                ?: stringResource(R.string.not_available),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MaterialTheme.space.space16,
                    end = MaterialTheme.space.space16,
                    top = MaterialTheme.space.space16
                ))
    }
}

/**
 * Lays out the space summary in a ConstraintLayout. Some reference names do not match what they
 * anchor: timeRef holds the space name, addressRef the location icon, mapRef the address text,
 * timeTextRef the clock icon, and addressTextRef the timings text.
 */
@Composable
private fun CorporateMembershipDetailSpaceCard(
    modifier: Modifier,
    response: CorporateMembershipDetailResponse
) {
    ConstraintLayout(modifier) {
        val (imageRef, textRef, addressTextRef, timeRef, addressRef, mapRef, timeTextRef) = createRefs()

        // The constraint modifier is built first and then passed through let to ShowImageFromUrl.
        // The URL is the first image of the first spaceImages entry, and it is null if either list
        // is null or empty.
        Modifier
            .width(MaterialTheme.space.space88)
            .height(MaterialTheme.space.space92)
            .clip(MaterialTheme.shapes.extraSmall)
            .constrainAs(imageRef) {
                top.linkTo(parent.top, margin = 8.dp)
                start.linkTo(parent.start, margin = 8.dp)
            }.let { constrainModifier ->
                ShowImageFromUrl(
                    constrainModifier, response.spaceImages?.firstOrNull()?.images?.firstOrNull()?.location
                )
            }

        // The category picks the label resource, background colour and border colour through three
        // separate Helper lookups.
        TextWithBorderAndBackground(Helper.getSpaceType(response.category),
            Modifier
                .clip(MaterialTheme.shapes.extraSmall)
                .background(
                    Helper.getBgColorBySpaceType(response.category)
                )
                .border(
                    BorderStroke(
                        MaterialTheme.space.space1,
                        Helper.getBorderColorBySpaceType(response.category)
                    ), MaterialTheme.shapes.extraSmall
                )
                .constrainAs(textRef) {
                    top.linkTo(parent.top, margin = 10.dp)
                    start.linkTo(imageRef.end, margin = 8.dp)
                })

        Text(
            text = response.spaceName ?: stringResource(R.string.not_available),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            modifier = Modifier.constrainAs(timeRef) {
                // The width fills the space between the image's end and the parent's end, so the
                // one-line space name ends at that edge.
                top.linkTo(textRef.bottom, margin = 10.dp)
                start.linkTo(imageRef.end, margin = 8.dp)
                end.linkTo(parent.end, margin = 8.dp)
                width = Dimension.fillToConstraints
            }
        )

        Image(
            painter = painterResource(id = R.drawable.ic_location_40),
            contentDescription = "visit location",
            modifier = Modifier.constrainAs(addressRef) {
                // The icon is aligned to the name's start, so the icon column lines up under the
                // text column.
                top.linkTo(timeRef.bottom, margin = 12.dp)
                start.linkTo(timeRef.start)
            })

        Text(
            text = response.spaceAddress ?: stringResource(R.string.not_available),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .constrainAs(mapRef) {
                    // Linking both top and bottom to the icon centres the one-line address on it
                    // vertically. The ellipsis applies once the text passes its
                    // fill-to-constraints width.
                    top.linkTo(addressRef.top)
                    start.linkTo(addressRef.end, margin = 6.dp)
                    bottom.linkTo(addressRef.bottom)
                    end.linkTo(parent.end, margin = 8.dp)
                    width = Dimension.fillToConstraints
                }
        )

        Image(
            painter = painterResource(id = R.drawable.timing_icon),
            contentDescription = "clock icon",
            modifier = Modifier.constrainAs(timeTextRef) {
                // The clock icon sits 8dp below the address text and starts at the same x as the
                // location icon.
                top.linkTo(mapRef.bottom, margin = 8.dp)
                start.linkTo(addressRef.start)
            }
        )

        // Timings come as HHMM and show as hours and two-digit minutes, e.g. 930 as 9:30
        Text(
            text = response.spaceTimings?.openingTime?.let { open ->
                response.spaceTimings?.closingTime?.let { close ->
                    "${open / 100}:${(open % 100).toString().padStart(2, '0')} -  ${close / 100}:${(close % 100).toString().padStart(2, '0')}"
                }
            } ?: stringResource(R.string.not_available),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier.constrainAs(addressTextRef) {
                // The timings text is centred on the clock icon. It shows not-available unless
                // both openingTime and closingTime are present.
                top.linkTo(timeTextRef.top)
                start.linkTo(timeTextRef.end, margin = 6.dp)
                bottom.linkTo(timeTextRef.bottom)
            }
        )
    }
}


/**
 * Sheet content: a title, a divider, then the searchable employee list. Search text and filtering
 * are held in the view model, so the query lives with the view model rather than this composable.
 */
@Composable
fun AssignedEmployeeBottomSheet(
    navController: NavController,
    viewModel: CorporateMembershipDetailViewModel
) {
    Text(
        stringResource(R.string.label_employees_assigned),
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.space.space16),
        textAlign = TextAlign.Center,
    )

    HorizontalDivider(
        Modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.space.space24),
        color = MaterialTheme.colorScheme.outline
    )

    // The search field is driven by the view model's flow. Typing goes through onEmployeeSearch,
    // and the new text comes back through this state.
    val text by viewModel.employeeSearchText.collectAsStateWithLifecycle()

    EmployeeListAssigned(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.space.space16)
            .padding(top = MaterialTheme.space.space16),
        searchText = text,
        onSearch = remember(viewModel) {
            // The method reference is remembered per view model, so EmployeeListAssigned receives
            // the same callback instance across recompositions.
            viewModel::onEmployeeSearch
        },
        list = viewModel.filterEmployee,
        onItemClick = remember(navController) {
            { it: String ->
                navController.navigate("EmployeeDetailScreen/${it}")
            }
        }
    )
}
