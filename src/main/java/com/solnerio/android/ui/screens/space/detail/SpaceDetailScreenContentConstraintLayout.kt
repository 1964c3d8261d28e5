// CompositionSource and the scope reset are published for the inline ConstraintLayout only
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.solnerio.android.ui.screens.space.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.solnerio.android.R
import com.solnerio.android.ui.components.CircleFloatingButton
import com.solnerio.android.ui.components.LocationSection
import com.solnerio.android.ui.components.AboutSection
import com.solnerio.android.ui.components.AmenitiesSection
import com.solnerio.android.ui.components.DeskOfferSection
import com.solnerio.android.ui.components.LandmarkSection
import com.solnerio.android.ui.components.MembershipDeskOfferSection
import com.solnerio.android.ui.components.SafetyCheckSection
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowLoader
import com.solnerio.android.ui.components.SimilarSpaceSection
import com.solnerio.android.ui.components.SpaceDetailTopSection
import com.solnerio.android.ui.components.BottomButtonSection
import com.solnerio.android.ui.components.DeskPriceBottomSection
import com.solnerio.android.ui.components.ScheduleSection
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.sharedmodels.Pass
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Wraps the whole space detail body as a composable function object taking a Composer and changed
 * flags, so a ConstraintLayout can run it as its content. All screen data, callbacks and view
 * models come in through the constructor. The shared states contentTracker, compositionSource,
 * start and end, together with the channel, are owned by the caller. This class writes to them or
 * hands them on from inside each composition pass.
 */
class SpaceDetailScreenContentConstraintLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val data: SpaceDetail,
    private val navController: NavController,
    private val dayPasses: List<Pass>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: SpaceDetailViewModel,
    private val spaceDetailResponse: SpaceDetailResponse,
    private val buyNowButtonSpaceDetailEventAttributes: MutableMap<String, Any>?,
    private val appNavigationViewModel: AppNavigationViewModel,
    private val similarSpacePagingData: LazyPagingItems<SpaceDetail>,
) : Function2<Composer, Int, Unit> {
    // Runs the composable content against the composer handed in by the layout
    private val body = composableLambdaInstance(-74958949, true, @Composable { Content() })

    /**
     * Forwards the caller's composer and changed flags unchanged to body, so Content composes
     * inside the group opened by composableLambdaInstance with the fixed key given above, not in a
     * group of its own.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        body.invoke(composer, changed)
    }

    /**
     * Each pass writes the shared trackers, rebuilds the constraint references from a reset scope,
     * and emits three things in order: the scrolling column, the back button and a bottom section
     * picked by screen type. After that it queues the constraint side effect, which runs once
     * composition has been applied.
     */
    @Composable
    private fun Content() {
        // Writing the tracker makes its readers recompose in the same pass as the content
        contentTracker.value = Unit
        // Only an Unknown source is changed. A source that is already Content, or was set to
        // anything else before this pass, is left as it is, so repeated passes never overwrite it.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Resetting before createRefs means the references below are handed out from a cleared
        // scope on every pass, rather than being added on top of the set built in the previous
        // composition.
        scope.reset()
        with(scope) {
            // Exactly three references are used, taken in this order: the scrolling content, the
            // bottom section and the back button. The bottom reference is created even on screens
            // that emit no bottom section.
            val refs = createRefs()
            val content = refs.component1()
            val bottomSection = refs.component2()
            val backButton = refs.component3()
            // The modifier order matters. constrainAs sizes the box first, then the background
            // fills that whole box, and verticalScroll comes last, so the content scrolls inside
            // the constrained area instead of growing it.
            Column(
                modifier = Modifier
                    .constrainAs(
                        content,
                        remember<ConstrainScope.() -> Unit>(
                            data,
                            bottomSection,
                        ) {
                            {
                                // The constraint lambda is remembered with data and bottomSection
                                // as keys, so it is rebuilt only when the screen data or the
                                // bottom reference changes. Between those changes the same block
                                // is reused.
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                                top.linkTo(parent.top)
                                // Linking the bottom edge to the bottom section's top keeps the
                                // scrolling content above the sticky bar. The column ends where
                                // the price or button area begins, so the bar never covers it.
                                bottom.linkTo(bottomSection.top)
                                // Only MrCrType stretches the column to fill the space between its
                                // top and bottom links. Every other screen wraps its content, kept
                                // within that space.
                                height =
                                    if (data.screen == "MrCrType") {
                                        Dimension.fillToConstraints
                                    } else {
                                        // Example: with data.screen equal to "DayPassType", the
                                        // column is only as tall as its children, up to the gap
                                        // above the bar. With "MrCrType", it always fills that
                                        // gap, even when the content is short.
                                        Dimension.preferredWrapContent
                                    }
                            }
                        },
                    )
                    .background(MaterialTheme.colorScheme.background)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // SpaceDetail content
                SpaceDetailTopSection(
                    navController = navController,
                    modifier = Modifier.fillMaxWidth(),
                    data = spaceDetailResponse,
                )

                // The desk offer list only appears when at least one day pass was passed in.
                // rtiAvailable is true on every screen except MrCrType. For example, on
                // "DayPassType" it is true even when isRtiAvailable is false, while on "MrCrType"
                // it simply follows isRtiAvailable.
                if (dayPasses.isNotEmpty()) {
                    DeskOfferSection(
                        rtiAvailable = spaceDetailResponse.isRtiAvailable || data.screen != "MrCrType",
                        deskOffers = dayPasses,
                        onClick = remember(
                            coroutineScope,
                            viewModel,
                            navController,
                            spaceDetailResponse,
                        ) {
                            // Because this is remembered on its four inputs, the section gets the
                            // same DayPassOfferAction object on every recomposition until one of
                            // those inputs changes.
                            DayPassOfferAction(
                                coroutineScope = coroutineScope,
                                viewModel = viewModel,
                                navController = navController,
                                spaceDetailResponse = spaceDetailResponse,
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = MaterialTheme.space.space16,
                            ),
                    )
                }

                // The membership offer flow is only collected inside this branch. That happens
                // when the space came from the popular list or the screen is MembershipType or
                // ExploreType. On other screens, such as DayPassType, this section and its loader
                // never appear.
                if (data.isFromPopularSpace ||
                    data.screen == "MembershipType" ||
                    data.screen == "ExploreType"
                ) {
                    // collectAsStateWithLifecycle keeps the flow collected while the lifecycle is
                    // at least STARTED. Each new emission recomposes this block with the latest
                    // Result.
                    val membershipOfferResultWrapper =
                        viewModel.spaceMembershipOfferFlow
                            .collectAsStateWithLifecycle()
                            .value
                    // Only one of three views is shown, based on the latest Result. An error shows
                    // a retry row, loading shows a spinner, and success shows the offers only when
                    // they contain memberships.
                    when (membershipOfferResultWrapper) {
                        is Result.Error -> {
                            ShowHorizontalError(
                                message = membershipOfferResultWrapper.errorResponse.error.message,
                                onRetry = remember(
                                    viewModel,
                                    spaceDetailResponse,
                                ) {
                                    // The retry action is remembered on viewModel and
                                    // spaceDetailResponse. Retrying then asks for offers for the
                                    // same space shown on the screen.
                                    RetryOfferAction(
                                        viewModel = viewModel,
                                        spaceDetailResponse = spaceDetailResponse,
                                    )
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = MaterialTheme.space.space16,
                                    ),
                            )
                        }

                        is Result.Loading -> {
                            // The loader takes the full width with a 16 top gap, and its size and
                            // stroke come from the theme spacing scale, not from fixed dp values.
                            ShowLoader(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        top = MaterialTheme.space.space16,
                                    ),
                                strokeWidth = MaterialTheme.space.space5,
                                size = MaterialTheme.space.space70,
                            )
                        }

                        is Result.Success -> {
                            // Only the first offer decides what is shown. Example: with offers [A
                            // with no memberships, B with one membership], the whole section stays
                            // hidden. The same is true when body is null or the list is empty.
                            membershipOfferResultWrapper.body?.let { membershipOffers ->
                                if (!membershipOffers.firstOrNull()?.memberships.isNullOrEmpty()) {
                                    MembershipDeskOfferSection(
                                        membershipDeskOffer = membershipOffers,
                                        onClick = remember(
                                            coroutineScope,
                                            viewModel,
                                            navController,
                                            spaceDetailResponse,
                                        ) {
                                            MembershipOfferAction(
                                                coroutineScope = coroutineScope,
                                                viewModel = viewModel,
                                                navController = navController,
                                                spaceDetailResponse = spaceDetailResponse,
                                            )
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                top = MaterialTheme.space.space16,
                                            ),
                                    )
                                }
                            }
                        }
                    }
                }

                // The isNullOrEmpty check rules out null here, so orEmpty only satisfies the
                // non-null parameter type. The expanded or collapsed state comes from the view
                // model flow, and ShowMoreAmenityAction toggles it through the same view model.
                if (!spaceDetailResponse.amenities.isNullOrEmpty()) {
                    AmenitiesSection(
                        amenityList = spaceDetailResponse.amenities.orEmpty(),
                        showMoreAmenities = viewModel.showMoreAmenityFlow
                            .collectAsStateWithLifecycle()
                            .value,
                        onShowMoreClick = remember(viewModel) {
                            ShowMoreAmenityAction(viewModel = viewModel)
                        },
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = MaterialTheme.space.space24,
                                ),
                    )
                }

                // Landmarks follow the same pattern as amenities: they are shown only when nearby
                // has entries. The show-more flag is collected from the view model, and the
                // remembered action is keyed only on viewModel.
                if (!spaceDetailResponse.nearby.isNullOrEmpty()) {
                    LandmarkSection(
                        showMoreLandmarks = viewModel.showMoreLandmarkFlow
                            .collectAsStateWithLifecycle()
                            .value,
                        spaceLandmarks = spaceDetailResponse.nearby.orEmpty(),
                        onShowMoreClick = remember(viewModel) {
                            ShowMoreLandmarkAction(viewModel = viewModel)
                        },
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = MaterialTheme.space.space16,
                                    top = MaterialTheme.space.space24,
                                    end = MaterialTheme.space.space16,
                                ),
                    )
                }

                // Unlike the landmark section, SafetyCheckSection receives the whole response
                // rather than only the spaceSafety list. The non-empty check here decides whether
                // it is composed at all.
                if (!spaceDetailResponse.spaceSafety.isNullOrEmpty()) {
                    SafetyCheckSection(
                        data = spaceDetailResponse,
                        showMoreSafety = viewModel.showMoreSafetyFlow
                            .collectAsStateWithLifecycle()
                            .value,
                        onShowMoreClick = remember(viewModel) {
                            ShowMoreSafetyAction(viewModel = viewModel)
                        },
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = MaterialTheme.space.space16,
                                    top = MaterialTheme.space.space24,
                                    end = MaterialTheme.space.space24,
                                ),
                    )
                }
                // The schedule appears only on the MembershipType screen. When the response has no
                // address or no fullAddress, the localized "na" string is shown instead.
                if (data.screen == "MembershipType") {
                    // The onItemSelected lambda is remembered without keys. The same
                    // ScheduleNoopAction is therefore kept for as long as this call stays in the
                    // composition.
                    ScheduleSection(
                        id = spaceDetailResponse.id,
                        navController = navController,
                        address = spaceDetailResponse.address?.fullAddress
                            ?: stringResource(R.string.na),
                        onItemSelected = remember { ScheduleNoopAction },
                        viewModel = viewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24,
                                end = MaterialTheme.space.space16,
                            ),
                    )
                }

                // The about section is skipped entirely when about is null. A missing name falls
                // back to the literal "N/A", not to the localized string used for the address.
                // Arguments are passed by position, so their order must match AboutSection's
                // parameter list.
                spaceDetailResponse.about?.let { about ->
                    AboutSection(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = MaterialTheme.space.space16,
                                top = MaterialTheme.space.space24,
                                end = MaterialTheme.space.space16,
                            ),
                        viewModel.showMoreAboutSpaceFlow
                            .collectAsStateWithLifecycle()
                            .value,
                        spaceDetailResponse.name ?: "N/A",
                        about,
                        remember(viewModel) {
                            ShowMoreAboutAction(viewModel = viewModel)
                        },
                    )
                }

                spaceDetailResponse.location?.let {
                    // Here clip is applied before padding, so the small-shape clip covers the full
                    // width, padded area included.
                    LocationSection(
                        location = it,
                        spaceName = spaceDetailResponse.name,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .clip(shape = MaterialTheme.shapes.small)
                                .padding(
                                    start = MaterialTheme.space.space16,
                                    top = MaterialTheme.space.space16,
                                    end = MaterialTheme.space.space16,
                                ),
                    )
                }

                // itemCount is observable paging state. The similar spaces section appears once
                // the first page has items, and it disappears again if a refresh leaves the list
                // empty.
                if (similarSpacePagingData.itemCount != 0) {
                    // A null screen becomes an empty deskType, so SimilarSpaceSection always
                    // receives a non-null string.
                    SimilarSpaceSection(
                        deskType = data.screen.orEmpty(),
                        pagedList = similarSpacePagingData,
                        onItemClick = remember(navController, data) {
                            SimilarSpaceAction(
                                navController = navController,
                                spaceDetail = data,
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = MaterialTheme.space.space24,
                            ),
                    )
                }
                // This fixed 24 spacer after the last section keeps a gap between the last item
                // and the bottom edge of the scroll area, which sits directly on the bottom bar.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(MaterialTheme.space.space24),
                )
            }

            // Back button
            CircleFloatingButton(
                modifier = Modifier.constrainAs(
                    backButton,
                    remember<ConstrainScope.() -> Unit> {
                        {
                            // The back button is emitted after the column, so it is drawn on top
                            // of the scrolling content. It stays pinned to the top start corner at
                            // its natural size while the content scrolls under it.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                        }
                    },
                ),
                imageVector = Icons.Default.ChevronLeft,
                onClick = remember(navController) {
                    // Remembered on navController, so the button keeps the same NavigateBackAction
                    // across recompositions until the controller changes.
                    NavigateBackAction(navController = navController)
                },
            )

            // Only three screen values emit a bottom section here. Any other value, including
            // ExploreType or null, emits nothing, and the bottomSection reference is left without
            // a composable of its own.
            when (data.screen) {
                "DayPassType" -> {
                    DeskPriceBottomSection(
                        modifier =
                            Modifier.constrainAs(
                                bottomSection,
                                remember<ConstrainScope.() -> Unit> {
                                    {
                                        // All three bottom sections share this block: pinned to
                                        // the parent bottom, stretched between parent start and
                                        // end, and sized to their own height.
                                        bottom.linkTo(parent.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        width = Dimension.fillToConstraints
                                        height = Dimension.wrapContent
                                        verticalBias = 1f
                                    }
                                },
                            ),
                        offerTitleRes = R.string.starting_at,
                        price = dayPasses.firstOrNull()?.passAmount?.actualAmount ?: 0.0,
                        isOfferEnabled = true,
                        onClick = remember(
                            coroutineScope,
                            viewModel,
                            dayPasses,
                            navController,
                            spaceDetailResponse,
                        ) {
                            // The pay action is remembered on five inputs. It includes dayPasses,
                            // which the offer-list action does not, so a new pass list produces a
                            // new pay action.
                            DayPassPayAction(
                                coroutineScope = coroutineScope,
                                viewModel = viewModel,
                                dayPasses = dayPasses,
                                navController = navController,
                                spaceDetailResponse = spaceDetailResponse,
                            )
                        },
                    )
                }

                "MrCrType" -> {
                    BottomButtonSection(
                        modifier =
                            Modifier.constrainAs(
                                bottomSection,
                                remember<ConstrainScope.() -> Unit> {
                                    {
                                        bottom.linkTo(parent.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        width = Dimension.fillToConstraints
                                        height = Dimension.wrapContent
                                        verticalBias = 1f
                                    }
                                },
                            ),
                        buttonText =
                            if (spaceDetailResponse.isRtiAvailable) {
                                R.string.book_a_slot
                            } else {
                                R.string.request_a_slot
                            },
                        onClick = remember(coroutineScope, viewModel, buyNowButtonSpaceDetailEventAttributes, spaceDetailResponse, appNavigationViewModel, dayPasses, navController) {
                            // Seven inputs are used as remember keys. A change to any of them,
                            // including the event attribute map becoming null or being replaced,
                            // rebuilds MrCrBuyAction with the new values.
                            MrCrBuyAction(
                                coroutineScope = coroutineScope,
                                viewModel = viewModel,
                                buyNowButtonSpaceDetailEventAttributes = buyNowButtonSpaceDetailEventAttributes,
                                spaceDetailResponse = spaceDetailResponse,
                                appNavigationViewModel = appNavigationViewModel,
                                dayPasses = dayPasses,
                                navController = navController,
                            )
                        },
                    )
                }

                "MembershipType" -> {
                    BottomButtonSection(
                        modifier =
                            Modifier.constrainAs(
                                bottomSection,
                                remember<ConstrainScope.() -> Unit> {
                                    {
                                        bottom.linkTo(parent.bottom)
                                        start.linkTo(parent.start)
                                        end.linkTo(parent.end)
                                        width = Dimension.fillToConstraints
                                        height = Dimension.wrapContent
                                        verticalBias = 1f
                                    }
                                },
                            ),
                        buttonText = R.string.request_membership,
                        onClick = remember(coroutineScope, viewModel, navController, spaceDetailResponse) {
                            MembershipRequestAction(
                                coroutineScope = coroutineScope,
                                viewModel = viewModel,
                                navController = navController,
                                spaceDetailResponse = spaceDetailResponse,
                            )
                        },
                    )
                }
            }
        }

        // SideEffect runs after each composition of Content has been applied. ConstraintSideEffect
        // therefore always sees the constraints rebuilt in this pass. It is remembered on scope
        // and channel only, so one instance is kept until either of those changes, and start and
        // end are handed in when it is created.
        SideEffect(
            remember(scope, channel) {
                ConstraintSideEffect(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel,
                )
            },
        )
    }
}
