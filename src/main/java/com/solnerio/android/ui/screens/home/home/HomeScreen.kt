/*
 * Builds the home feed as one vertically scrolling column of sections. Each section reads its own
 * state flow from HomeViewModel and draws from a Result (Loading, Error or Success); popular areas
 * instead draw from Paging load states. Sections written as ConstraintLayout content go through
 * HomeConstraintLayout, which pairs a content lambda with a placement factory. HomeMeasurePolicy
 * measures the children with a Measurer2 into a map and hands that same map to the placement
 * block. Buy and terms actions loop back into the screen: a buy tap sends guests to postEvent and
 * others to a purchase route carrying a JSON price, while terms open one of two bottom sheets.
 */
package com.solnerio.android.ui.screens.home.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.designInfoProvider
import androidx.constraintlayout.core.widgets.Optimizer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.solnerio.analytics.Analytics
import com.solnerio.android.R
import com.solnerio.android.ui.utils.enums.MembershipType
import com.solnerio.android.ui.components.ShowBottomSheet
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowImageFromUrl
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.theme.newCardColor
import com.solnerio.android.ui.theme.space
import com.solnerio.data.local.room.entity.RecentSearchEntity
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.pojo.response_model.other.AppVersionResponse
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * The home feed: offers, space types, the flex-board banner, trending day-pass spaces, brands,
 * categories, trending meeting rooms, popular areas, recent searches, bundles and help, with the
 * terms and app-update sheets. Each section shows its own loading, error and empty state.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun HomeScreen(
    navController: NavController,
    viewModel: HomeViewModel,
    appNavigationViewModel: AppNavigationViewModel
) {
    // Keyed on Unit, so the screen event is sent when HomeScreen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { Analytics.weAnalytics.screenNavigated("Home Screen") }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Each flow here is collected only while the lifecycle is at least STARTED, and every
    // recomposition reads its latest value.
    val offers = viewModel.offerBannerFlow.collectAsStateWithLifecycle().value
    val offerings = viewModel.offerings.collectAsStateWithLifecycle().value
    val flexBoardBanner = viewModel.flexBoardBanner.collectAsStateWithLifecycle().value
    val trendySpaces = viewModel.trendyDayPassSpace.collectAsStateWithLifecycle().value
    val brands = viewModel.getMLBrandsResponseFlow.collectAsStateWithLifecycle().value
    val categories = viewModel.categoriesFlow.collectAsStateWithLifecycle().value
    val trendyMeetingRooms = viewModel.trendyMeetingSpace.collectAsStateWithLifecycle().value
    val popularAreas = viewModel.popularAreas.collectAsLazyPagingItems()
    // remember(viewModel) keeps the same flow across recompositions, so collection is not
    // restarted each time. The emptyList start value keeps the recent-searches section hidden
    // until the first emission.
    val recentSearches = remember(viewModel) { viewModel.getRecentSearches() }.collectAsStateWithLifecycle(emptyList()).value
    val bundles = viewModel.getMLBundlesResponseFlow.collectAsStateWithLifecycle().value
    // Starts as an empty string, so until the token flow emits, a buy tap takes the guest path
    // through postEvent.
    val personalAuthToken = viewModel.personalAuthToken.collectAsStateWithLifecycle("").value
    val appUpdate = appNavigationViewModel.appUpdate.collectAsStateWithLifecycle().value
    // sheetState serves brand terms and bundleTermsSheetState serves bundle terms; the app-update
    // sheet uses the state held by appNavigationViewModel instead.
    val sheetState = rememberModalBottomSheetState()
    val bundleTermsSheetState = rememberModalBottomSheetState()

    // Runs on every ON_RESUME, so returning from another screen writes this screen's top-bar
    // settings again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        appNavigationViewModel.writeTopBarData(null, true, false, true, "HomeScreen")
    }
    // Coming back to home with the flag set scrolls the feed to its end once.
    LaunchedEffect(viewModel.isBackToHome.value) {
        // The effect restarts each time the flag changes, and this check skips the run in which
        // the flag has just turned false.
        if (viewModel.isBackToHome.value) scrollToEndAndClearBackToHome(viewModel)
    }

    // The update sheet is composed only while its state is visible, with its body supplied by
    // AppUpdateSheetContent.
    if (appNavigationViewModel.updateSheetState.isVisible) {
        ShowBottomSheet(sheetState = appNavigationViewModel.updateSheetState) {
            with(AppUpdateSheetContent(appUpdate, scope, appNavigationViewModel, context)) { Content() }
        }
    }
    // Brands and bundles share one terms text; each has its own sheet.
    listOf(sheetState, bundleTermsSheetState).forEach { state ->
        if (state.isVisible) {
            // Dismissing calls hideSheet on the same state inside scope.launch. Once isVisible
            // turns false, the loop stops composing that sheet.
            ShowBottomSheet(sheetState = state, onDismissRequest = { scope.launch { hideSheet(state) } }) {
                Text(
                    text = viewModel.tnCBrandBundle.value,
                    modifier = Modifier.padding(MaterialTheme.space.space16),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }

    // Guests are asked to log in; others go on to choose the visits of a brand or bundle.
    val onBrandBuy: (BrandsBundlesResponse) -> Unit = { brand ->
        if (personalAuthToken.isEmpty()) viewModel.postEvent()
        else navController.navigate(
            "PurchaseBrandSpecificationScreen/${brand.totalVisits}/" + priceWithTax(brand) + "/${brand.details?.enterpriseId}"
        )
    }
    // Uses the same guest check as onBrandBuy, but the last route segment is the bundle's category
    // id rather than the enterprise id. In both routes a null id is written as the text "null" by
    // the string template.
    val onBundleBuy: (BrandsBundlesResponse) -> Unit = { bundle ->
        if (personalAuthToken.isEmpty()) viewModel.postEvent()
        else navController.navigate(
            "PurchaseBundleSpecificationScreen/${bundle.totalVisits}/" + priceWithTax(bundle) + "/${bundle.details?.categoryDetails?.id}"
        )
    }
    // The single id is wrapped in a list because Spaces takes category ids as a list.
    val onCategoryClicked: (String) -> Unit = { categoryId ->
        navController.navigate(Spaces(screen = "ExploreType", categoryId = listOf(categoryId)))
    }
    // Fits two space-type cards per row: 16dp padding on each side plus 16dp between the cards
    // makes 48dp, and integer division halves the rest. For example, a 360dp screen gives (360 -
    // 48) / 2 = 156dp.
    val cardWidth = ((LocalConfiguration.current.screenWidthDp - 48) / 2).dp

    // The scroll position comes from viewModel.scrollState rather than rememberScrollState, so the
    // view model holds it instead of this composition.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(viewModel.scrollState),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space24)
    ) {
        // Offers
        SectionHeader("Offers for You") { navController.navigate("OffersScreen") }
        // Offers show two shimmer placeholders while loading. An error shows one item as wide as
        // the screen less 32dp, with a retry that calls initialHomeAPIsCall. On success there is
        // one banner per offer, each as wide as the screen less 64dp (296dp on a 360dp screen). A
        // null body counts as zero banners.
        LazyRow(
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12)
        ) {
            when (offers) {
                is Result.Loading -> items(2, itemContent = ComposableSingletonsHomeScreenKt.offerBundleCardShimmerItem)
                is Result.Error -> item { ShowHorizontalError(Modifier.width((LocalConfiguration.current.screenWidthDp - 32).dp), offers.errorResponse.error.message) { viewModel.initialHomeAPIsCall() } }
                is Result.Success -> items(offers.body?.size ?: 0) { index ->
                    ShowImageFromUrl(
                        modifier = Modifier
                            .width((LocalConfiguration.current.screenWidthDp - 64).dp)
                            .height(MaterialTheme.space.space120)
                            .clip(MaterialTheme.shapes.small)
                            .clickable { navController.navigate("OffersScreen") },
                        url = offers.body?.get(index)?.banner?.location
                    )
                }
            }
        }

        // Space types
        FlowRow(
            modifier = Modifier.padding(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16),
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            // Space types: the error retry calls getOfferings with an empty callback. On success
            // each offering becomes a cardWidth card, laid out by HomeConstraintLayout with
            // SeatTypeCardPlacement.
            when (offerings) {
                is Result.Loading -> ComposableSingletonsHomeScreenKt.seatTypeCardsShimmer(this)
                is Result.Error -> ShowHorizontalError(Modifier.fillMaxWidth(), offerings.errorResponse.error.message) { viewModel.getOfferings {} }
                is Result.Success -> offerings.body?.forEach { offer ->
                    HomeConstraintLayout(
                        modifier = Modifier
                            .width(cardWidth)
                            .background(color = newCardColor, shape = MaterialTheme.shapes.medium)
                            .clickable {
                                navController.navigate(
                                    Spaces(
                                        listTypeId = offer.id,
                                        screen = when (offer.id) {
                                            // The target screen is chosen by comparing offer.id
                                            // with key strings from resources: the mr_cr_key value
                                            // opens MrCrType, membership_key opens MembershipType,
                                            // and any other id opens DayPassType.
                                            context.getString(R.string.mr_cr_key) -> "MrCrType"
                                            context.getString(R.string.membership_key) -> "MembershipType"
                                            else -> "DayPassType"
                                        }
                                    )
                                )
                            },
                        placement = ::SeatTypeCardPlacement
                    ) { tracker, source, layoutScope, channel, start, end ->
                        SeatTypeCardConstraintContent(tracker, source, layoutScope, channel, start, end, offer)()
                    }
                }
            }
        }

        // Flex-board banner, the way into the corporate sign-up
        when (flexBoardBanner) {
            is Result.Success -> ShowImageFromUrl(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.space.space16)
                    .fillMaxWidth()
                    .height(MaterialTheme.space.space120)
                    .clip(MaterialTheme.shapes.small)
                    .clickable { navController.navigate("CorporateSignUpScreen") },
                url = flexBoardBanner.body?.banner
            )
            else -> {}
        }

        // Trending workspaces
        HomeConstraintLayout(modifier = Modifier.fillMaxWidth(), placement = ::TrendySpacesPlacement) { tracker, source, layoutScope, channel, start, end ->
            TrendySpacesConstraintContent(tracker, source, layoutScope, channel, start, end, trendySpaces, navController, viewModel).Content()
        }

        // Multi-location brands
        SectionHeader(stringResource(R.string.label_brands)) { navController.navigate("BrandGridScreen") }
        // Brands: the error item retries with getMultiLocationBrands. A successful but empty list
        // still shows emptySectionItem. Each card's terms action opens the sheet behind
        // sheetState, and its buy action goes to onBrandBuy.
        LazyRow(
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
        ) {
            when (brands) {
                is Result.Loading -> items(2, itemContent = ComposableSingletonsHomeScreenKt.brandCardShimmerItem)
                is Result.Error -> item { BrandOffersRetryItem { viewModel.getMultiLocationBrands {} }(this) }
                is Result.Success -> {
                    // A null body is treated like an empty list, so it reaches the empty-section
                    // item.
                    val items = brands.body.orEmpty()
                    if (items.isEmpty()) item(content = ComposableSingletonsHomeScreenKt.emptySectionItem)
                    else items(
                        items.size,
                        contentType = BrandOffersContentType(BrandOffersDefaultKey(), items),
                    ) { index -> BrandOffersItem(items, { scope.launch { showTermsSheet(viewModel, it, sheetState) } }, onBrandBuy)(this, index) }
                }
            }
        }

        // Workspace categories
        SectionHeader(stringResource(R.string.workspace_categories))
        // Categories show four placeholders while loading. Items are keyed by their id, with an
        // empty string used when the id is null.
        LazyRow(
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space16)
        ) {
            when (categories) {
                is Result.Loading -> items(4, itemContent = ComposableSingletonsHomeScreenKt.categoryShimmerItem)
                is Result.Error -> item { CategorySectionErrorContent(categories, viewModel)(this) }
                is Result.Success -> {
                    val items = categories.body.orEmpty()
                    items(
                        items.size,
                        key = CategorySectionKey({ it.id ?: "" }, items),
                        contentType = CategorySectionContentType(CategorySectionDefaultContentType, items)
                    ) { index ->
                        CategorySectionItemContent(items, onCategoryClicked)(this, index)
                    }
                }
            }
        }

        // Trending meeting rooms
        HomeConstraintLayout(modifier = Modifier.fillMaxWidth(), placement = ::PopularMeetingRoomsPlacement) { tracker, source, layoutScope, channel, start, end ->
            PopularMeetingRoomsConstraintLayoutContent(tracker, source, layoutScope, channel, start, end, trendyMeetingRooms, navController, viewModel)()
        }

        // Popular areas of the city
        SectionHeader(stringResource(R.string.popular)) { navController.navigate("PopularLocationsScreen") }
        // Popular areas come from Paging, so the refresh state picks the main content and the
        // append state adds trailing placeholders.
        LazyRow(
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
        ) {
            // On refresh, Loading shows four placeholders, Error shows one retry section, and
            // NotLoading shows one card per loaded item. PopularAreaItem reads
            // popularAreas[index], which lets Paging fetch the next page as the row nears its end.
            when (popularAreas.loadState.refresh) {
                is LoadState.Loading -> items(4, itemContent = ComposableSingletonsHomeScreenKt.popularAreaShimmerItem)
                is LoadState.Error -> item { PopularAreaErrorSection(viewModel)(this) }
                is LoadState.NotLoading -> items(popularAreas.itemCount) { index -> PopularAreaItem(navController, popularAreas)(this, index) }
            }
            // While the next page loads, four more placeholders follow the loaded cards, added
            // after whatever the refresh branch produced.
            if (popularAreas.loadState.append is LoadState.Loading) {
                items(4, itemContent = ComposableSingletonsHomeScreenKt.popularAreaShimmerItem)
            }
        }

        // Recently viewed workspaces, kept in Room
        if (recentSearches.isNotEmpty()) {
            // This section is composed only once at least one recent search exists, so before the
            // first emission none of it appears.
            SectionHeader(stringResource(R.string.recently_view_workspaces))
            LazyRow(
                contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space12)
            ) {
                // Keys come from each entity's sNo. The header has no View all link because
                // SectionHeader gets no callback here.
                items(
                    recentSearches.size,
                    key = RecentSearchedSpacesKey({ (it as RecentSearchEntity).sNo }, recentSearches),
                    contentType = RecentSearchedSpacesContentType(RecentSearchedSpacesNoContentType, recentSearches),
                ) { index -> RecentSearchedSpacesItem(recentSearches, navController)(this, index) }
            }
        }

        // Multi-location bundles
        SectionHeader(stringResource(R.string.ml_bundle)) { navController.navigate("BrandBundleScreen/${MembershipType.All.ordinal}") }
        // Bundles mirror brands, with these differences: retry calls getMultiLocationBundles,
        // terms open bundleTermsSheetState, buying goes to onBundleBuy, and the header link passes
        // the ordinal of MembershipType.All as its route argument.
        LazyRow(
            contentPadding = PaddingValues(horizontal = MaterialTheme.space.space16),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.space.space8)
        ) {
            when (bundles) {
                is Result.Loading -> items(2, itemContent = ComposableSingletonsHomeScreenKt.offerBundleCardShimmerItem)
                is Result.Error -> item { BundleOffersRetryItem { viewModel.getMultiLocationBundles {} }(this) }
                is Result.Success -> {
                    // A null body is treated like an empty list, so it reaches the empty-section
                    // item.
                    val items = bundles.body.orEmpty()
                    if (items.isEmpty()) item(content = ComposableSingletonsHomeScreenKt.emptySectionItem)
                    else items(items.size, contentType = BundleOffersContentType(BundleOffersDefaultKey(), items)) { index ->
                        BundleOffersItemContent(
                            items,
                            appNavigationViewModel,
                            { scope.launch { showBundleTermsSheet(viewModel, it, bundleTermsSheetState) } },
                            onBundleBuy
                        )(this, index)
                    }
                }
            }
        }

        // Help
        Row(modifier = Modifier.padding(horizontal = MaterialTheme.space.space8)) {
            // A text link to the contact screen; the help card below leads to the same route.
            TextButton(onClick = { navController.navigate("ContactUsScreen") }, content = ComposableSingletonsHomeScreenKt.needHelpText)
        }
        // The help card is placed by NeedHelpLayoutPlacement, and its content receives the
        // contact-us navigation as its click action.
        HomeConstraintLayout(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.space.space16)
                .fillMaxWidth()
                .background(newCardColor, MaterialTheme.shapes.medium),
            placement = ::NeedHelpLayoutPlacement
        ) { tracker, source, layoutScope, channel, start, end ->
            NeedHelpConstraintContent(tracker, source, layoutScope, channel, start, end) {
                navController.navigate("ContactUsScreen")
            }.Content()
        }
    }
}

/**
 * A section title with an optional "View all" link at the end.
 */
@Composable
private fun SectionHeader(title: String, onViewAll: (() -> Unit)? = null) {
    // The title's weight(1f) takes all the width left over, which pushes the View all link to the
    // row's end.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = MaterialTheme.space.space16)) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
        // The link appears only when a callback is passed; the categories and recent-searches
        // headers pass none.
        if (onViewAll != null) {
            Text(
                text = stringResource(R.string.view_all),
                modifier = Modifier.clickable(onClick = onViewAll),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * The purchase routes carry the price as JSON with the tax already added.
 */
private fun priceWithTax(item: BrandsBundlesResponse): String =
    Json.encodeToString(
        Price.serializer().nullable,
        item.membershipAmount?.copy(amount = item.membershipAmount!!.getAmountWithTax(item.tax))
    )

/**
 * The app-update sheet: a newer version, or the server under maintenance (appStatus 1). Its
 * button closes the app (type 1).
 */
@Composable
internal fun ColumnScope.BottomSheet(version: AppVersionResponse?, onLearnMore: (Int) -> Unit) {
    // A null version, or any appStatus other than 1, falls through to the newer-version texts.
    val isMaintenance = version?.appStatus == 1
    Text(
        text = stringResource(if (isMaintenance) R.string.server_under_maintenance else R.string.label_a_newer_version_of_the_app_is_available),
        modifier = Modifier.padding(horizontal = MaterialTheme.space.space16),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium
    )
    Text(
        text = stringResource(if (isMaintenance) R.string.our_app_currently_undergoing_scheduled_maintenance else R.string.update_text),
        modifier = Modifier.padding(MaterialTheme.space.space16),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.bodySmall
    )
    // The button passes 1 to onLearnMore in both modes; only its label differs, showing ok for
    // maintenance and update otherwise.
    Button(
        onClick = { onLearnMore(1) },
        modifier = Modifier.fillMaxWidth().padding(MaterialTheme.space.space16)
    ) {
        Text(text = stringResource(if (isMaintenance) R.string.ok else R.string.update))
    }
}

/**
 * The layout behind the home sections written as ConstraintLayout content: the content declares
 * its children and constraints in the given scope, the measurer solves them, and placement is the
 * section's own placement block.
 */
@Composable
private fun HomeConstraintLayout(
    modifier: Modifier,
    placement: (Measurer2, List<Measurable>, MutableMap<Measurable, Placeable>) -> (Placeable.PlacementScope) -> Unit,
    content: @Composable (MutableState<Unit>, Ref<CompositionSource>, ConstraintLayoutScope, Channel<RawConstraintSet>, MutableState<RawConstraintSet?>, MutableState<RawConstraintSet?>) -> Unit
) {
    val density = LocalDensity.current
    // Every piece of solver state is remembered without keys, so the measurer, scope, constraint
    // set and channel last as long as this call site stays in composition.
    val measurer = remember { Measurer2(density) }
    val layoutScope = remember { ConstraintLayoutScope() }
    val remeasureRequesterState = remember { mutableStateOf(false) }
    val constraintSet = remember { ConstraintSetForInlineDsl(layoutScope) }
    // neverEqualPolicy makes each write of Unit count as a change. The content can therefore
    // signal new constraints, and HomeMeasurePolicy's read of this state makes measure run again.
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    // Starts as CompositionSource.Unknown; the content lambda receives it as a Ref that it can
    // update.
    val compositionSource = remember { Ref<CompositionSource>().apply { value = CompositionSource.Unknown } }
    // Conflated, so a receiver only ever gets the latest RawConstraintSet sent, not a backlog.
    val channel = remember { Channel<RawConstraintSet>(Channel.CONFLATED) }
    // start and end begin as null and are passed through to the content untouched here.
    val start = remember { mutableStateOf<RawConstraintSet?>(null) }
    val end = remember { mutableStateOf<RawConstraintSet?>(null) }
    // Keyed only on the remembered measurer, so the policy is built once and keeps the first
    // placement factory it is given.
    val measurePolicy = remember(measurer) {
        HomeMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequesterState, placement)
    }
    // MultiMeasureLayout lets a child be measured more than once in a single pass. The semantics
    // block exposes the measurer as the designInfoProvider.
    MultiMeasureLayout(
        modifier = modifier.semantics { designInfoProvider = measurer },
        measurePolicy = measurePolicy,
        content = { content(contentTracker, compositionSource, layoutScope, channel, start, end) }
    )
}

/**
 * The measure policy shared by every HomeConstraintLayout. It solves the constraint set with the
 * measurer, then returns a layout whose placement block comes from the section's placement
 * factory, given the same measurables and placeables.
 */
private class HomeMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: MutableState<Boolean>,
    private val placement: (Measurer2, List<Measurable>, MutableMap<Measurable, Placeable>) -> (Placeable.PlacementScope) -> Unit
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // performMeasure fills this map, and the placement block reads it later in the layout
        // pass, so the same map must be shared by both. LinkedHashMap keeps entries in insertion
        // order.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Read only to measure again when the content recomposes.
        contentTracker.value
        // Returns the solved size of the whole layout within the incoming constraints, using the
        // standard optimizer level.
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeables, Optimizer.OPTIMIZATION_STANDARD)
        // Reading this state subscribes measure to it, so any write to remeasureRequesterState
        // triggers a new measure pass.
        remeasureRequesterState.value
        // The placement factory is called here, during measure, so its block captures this pass's
        // measurables and the placeables map just filled.
        return layout(size.width, size.height, placementBlock = placement(measurer, measurables, placeables))
    }
}
