/*
 * Builds the app's single navigation graph. It is a NavHost that maps each route the app can open
 * to the screen factory for that route, and all of them share one controller and one view model.
 * Most screens use string route patterns whose {placeholders} are declared as typed arguments.
 * Some use a class as the route, and a few come from helper calls made directly on the graph
 * builder. Screen factories get the NavHostController so they can navigate onward, and most also
 * get the AppNavigationViewModel passed in here. All pushes and pops use the same horizontal
 * slide.
 */
package com.solnerio.android.ui.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument

import com.solnerio.android.ui.navigation.pojo.Confirmation
import com.solnerio.android.ui.navigation.pojo.EKycUserDetailNav
import com.solnerio.android.ui.navigation.pojo.MembershipDayPassData
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceData
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceDetailData
import com.solnerio.android.ui.navigation.pojo.MembershipSpaceSearchData
import com.solnerio.android.ui.navigation.pojo.MrCrRequirementData
import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav
import com.solnerio.android.ui.navigation.pojo.SearchData
import com.solnerio.android.ui.navigation.pojo.SpaceDetail
import com.solnerio.android.ui.navigation.pojo.Spaces
import com.solnerio.android.ui.screens.other.AppNavigationViewModel

/**
 * The same navController drives the NavHost and is handed to the screen factories, so any
 * navigation they trigger changes this graph's back stack. startDestination is a plain string, so
 * it must match a route pattern registered in this graph for anything to appear first.
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
    viewModel: AppNavigationViewModel,
    paddingValues: PaddingValues,
    startDestination: String
) {
    // The padding is applied to the host as a whole, so every destination is laid out inside it.
    // The four transitions form a pair of mirrored slides, each lasting 500 ms. On a forward
    // navigation the new screen enters from the right (on a 1080 px wide host it starts at x =
    // 1080 and moves to 0) while the old one leaves to the left (0 to -1080). A pop reverses both
    // directions, so back navigation visually undoes the forward slide.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier.padding(paddingValues),
        enterTransition = {
            slideInHorizontally(
                animationSpec = tween(durationMillis = 500),
                initialOffsetX = { fullWidth -> +fullWidth }
            )
        },
        exitTransition = {
            slideOutHorizontally(
                animationSpec = tween(durationMillis = 500),
                targetOffsetX = { fullWidth -> -fullWidth }
            )
        },
        popEnterTransition = {
            slideInHorizontally(
                animationSpec = tween(durationMillis = 500),
                initialOffsetX = { fullWidth -> -fullWidth }
            )
        },
        popExitTransition = {
            slideOutHorizontally(
                animationSpec = tween(durationMillis = 500),
                targetOffsetX = { fullWidth -> +fullWidth }
            )
        }
    ) {

        // This call runs while the graph is being built, with the NavGraphBuilder as implicit
        // receiver, instead of inside a composable block like most entries below. So whatever
        // destinations it adds are defined in its own code, not here.
        LoginDestination(navController, viewModel)

        // Each of the three values is declared as a nullable string, so the register screen must
        // cope with any of them being null. The literal "/?name=" style text belongs to the route
        // pattern itself, so a caller's route string must reproduce it exactly to match.
        composable(
            route = "RegisterScreen/?name={name}/?mobile={mobile}/?email={email}",
            arguments = listOf(
                navArgument("name") { type = NavType.StringType; nullable = true },
                navArgument("mobile") { type = NavType.StringType; nullable = true },
                navArgument("email") { type = NavType.StringType; nullable = true }
            )
        ) {
            // The factory gets the controller and view model, and the result is invoked with the
            // AnimatedContentScope receiver (this) and the NavBackStackEntry (it). Most entries
            // below follow this (this, it) form.
            RegisterRoute(navController, viewModel)(this, it)
        }

        composable(route = "LocationFetchScreen") {
            LocationFetchDestination(navController, viewModel)(this, it)
        }

        composable(route = "HomeScreen") {
            // Here the factory's result becomes the receiver via with, so its invoke is called
            // with only the back stack entry, while the enclosing AnimatedContentScope remains in
            // implicit scope.
            with(HomeDestination(navController, viewModel)) { invoke(it) }
        }

        composable("OffersScreen") {
            OffersComposable(viewModel)(this, it)
        }

        composable("PopularLocationsScreen") {
            PopularLocationsRoute(navController, viewModel)(this, it)
        }

        // Like LoginDestination, this runs directly against the graph builder, so the routes it
        // contributes are not listed in this function.
        CorporateSignUpDestination(navController, viewModel)

        // The destination is keyed by the SearchData class instead of a string, so navigating here
        // means passing a SearchData instance and its properties travel as the arguments.
        composable<SearchData> {
            with(SearchDestination(navController, viewModel)) { invoke(it) }
        }

        composable(route = "LocationScreen") {
            with(LocationContent(navController, viewModel)) { invoke(it) }
        }

        composable(route = "SearchCityScreen") {
            with(SearchCityContent(navController, viewModel)) { invoke(it) }
        }

        composable<SpaceDetail> {
            with(SpaceDetailContent(navController, viewModel)) { invoke(it) }
        }

        composable(
            route = "FlexAIScreen/{spaceId}",
            arguments = listOf(
                navArgument("spaceId") { type = NavType.StringType }
            )
        ) {
            FlexAIComposable(navController, viewModel)(this, it)
        }

        // Registered as a dialog, so it is shown in a window above the current screen instead of
        // replacing it. The index arrives as a string, and any numeric use is up to the receiving
        // code.
        dialog(
            route = "SpaceImageDialog/{index}",
            arguments = listOf(
                navArgument("index") { type = NavType.StringType }
            )
        ) {
            // Only the controller is passed here. The view model is not handed to this screen.
            SpaceImageComposable(navController)(it)
        }

        // isRtiAvailable is declared BoolType, so that path segment must parse as a boolean. For
        // example "BookDayPassScreen/09:00/s1/p1/true" yields openingTime "09:00", spaceId "s1",
        // passId "p1" and isRtiAvailable true. Every other segment is a string and each fills
        // exactly one path segment.
        composable(
            route = "BookDayPassScreen/{openingTime}/{spaceId}/{passId}/{isRtiAvailable}",
            arguments = listOf(
                navArgument("openingTime") { type = NavType.StringType },
                navArgument("spaceId") { type = NavType.StringType },
                navArgument("passId") { type = NavType.StringType },
                navArgument("isRtiAvailable") { type = NavType.BoolType },
            )
        ) {
            BookDayPassComposable(navController, viewModel)(this, it)
        }

        composable(
            route = "DayPassSummaryScreen/{dayPassId}/{transactionId}",
            arguments = listOf(
                navArgument("dayPassId") { type = NavType.StringType },
                navArgument("transactionId") { type = NavType.StringType },
            )
        ) {
            DayPassSummaryComposable(navController, viewModel)(this, it)
        }

        composable<MrCrRequirementData> {
            MrCrRequirementComposable(navController, viewModel)(this, it)
        }

        composable<MrCrSummaryNav> {
            MrCrSummaryComposable(navController, viewModel)(this, it)
        }

        // AddGSTScreen and ApplyGSTScreen both take only a transactionId, and each uses its own
        // factory.
        composable(
            route = "AddGSTScreen/{transactionId}",
            arguments = listOf(
                navArgument("transactionId") { type = NavType.StringType },
            )
        ) {
            AddGstDestination(navController, viewModel)(this, it)
        }

        composable(
            route = "ApplyGSTScreen/{transactionId}",
            arguments = listOf(
                navArgument("transactionId") { type = NavType.StringType },
            )
        ) {
            ApplyGstDestination(navController, viewModel)(this, it)
        }

        // couponType and paramType are IntType, so their segments must be integers. For example
        // "ApplyCouponScreen/x7/1/2/t9" gives id "x7", couponType 1, paramType 2 and transactionId
        // "t9".
        composable(
            route = "ApplyCouponScreen/{id}/{couponType}/{paramType}/{transactionId}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("couponType") { type = NavType.IntType },
                navArgument("paramType") { type = NavType.IntType },
                navArgument("transactionId") { type = NavType.StringType }
            )
        ) {
            ApplyCouponDestination(navController, viewModel)(this, it)
        }

        composable(route = "SpaceMapScreen") {
            SpaceMapDestination(navController, viewModel)(this, it)
        }

        composable(
            route = "SpaceByLocalitiesScreen/{localityName}",
            arguments = listOf(
                navArgument("localityName") { type = NavType.StringType },
            )
        ) {
            SpaceMapByLocalityDestination(navController, viewModel)(this, it)
        }

        composable(route = "BookingScreen") {
            BookingDestination(navController, viewModel)(this, it)
        }

        // spaceAddress is placed in a single path segment. Any slash or question mark in an
        // address must therefore be URL-encoded by the caller, or the route will not match.
        composable(
            route = "BookGuidedTourScreen/{spaceId}/{spaceAddress}",
            arguments = listOf(
                navArgument("spaceId") { type = NavType.StringType },
                navArgument("spaceAddress") { type = NavType.StringType }
            )
        ) {
            BookGuidedTourRoute(navController, viewModel)(this, it)
        }

        composable(route = "GuidedTourHistoryScreen") {
            GuidedTourHistoryRoute(viewModel)(this, it)
        }

        composable(
            route = "EmployeeDetailScreen/{employeeId}",
            arguments = listOf(navArgument(name = "employeeId") { NavType.StringType })
        ) {
            // Note the argument order here is (viewModel, navController), the reverse of most
            // entries. ContactUs, Notification, Space and Ticket follow the same reversed order.
            EmployeeDetailRoute(viewModel, navController)(this, it)
        }

        composable(route = "MembershipScreen") {
            MembershipRoute(navController, viewModel)(this, it)
        }

        composable(
            route = "FixedMembershipRequirementScreen/{spaceId}",
            arguments = listOf(
                navArgument("spaceId") { type = NavType.StringType },
            )
        ) {
            FixedMembershipRequirementRoute(navController, viewModel)(this, it)
        }

        // type is IntType, so only a whole number fits that segment.
        composable(
            route = "BrandBundleScreen/{type}",
            arguments = listOf(
                navArgument("type") { type = NavType.IntType },
            )
        ) {
            BrandBundleDestination(navController, viewModel)(this, it)
        }

        composable(
            route = "BrandGridScreen"
        ) {
            BrandGridDestination(navController, viewModel)(this, it)
        }

        // The bundle and brand purchase routes share totalVisits and price as strings but end in
        // different ids, categoryId here and enterpriseId below. Each leads to its own factory.
        composable("PurchaseBundleSpecificationScreen/{totalVisits}/{price}/{categoryId}",
            arguments = listOf(
                navArgument("totalVisits") { type = NavType.StringType },
                navArgument("price") { type = NavType.StringType },
                navArgument("categoryId") { type = NavType.StringType }
            )
        ) {
            BrandBundleSpecificationCategoryDestination(navController, viewModel)(this, it)
        }

        composable("PurchaseBrandSpecificationScreen/{totalVisits}/{price}/{enterpriseId}",
            arguments = listOf(
                navArgument("totalVisits") { type = NavType.StringType },
                navArgument("price") { type = NavType.StringType },
                navArgument("enterpriseId") { type = NavType.StringType }
            )
        ) {
            BrandBundleSpecificationEnterpriseDestination(navController, viewModel)(this, it)
        }

        composable("BundleDetailSummaryScreen/{membershipId}/{transactionId}",
            arguments = listOf(
                navArgument("membershipId") { type = NavType.StringType },
                navArgument("transactionId") { type = NavType.StringType },
            )
        ) {
            BundleDetailSummaryDestination(navController, viewModel)(this, it)
        }

        composable("BrandDetailSummaryScreen/{membershipId}/{transactionId}",
            arguments = listOf(
                navArgument("membershipId") { type = NavType.StringType },
                navArgument("transactionId") { type = NavType.StringType }
            )
        ) {
            with(BrandDetailSummaryDestination(navController, viewModel)) { invoke(it) }
        }

        composable(
            route = "CorporateMembershipDetail/{id}/{membershipType}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("membershipType") { type = NavType.StringType }
            )
        ) {
            with(CorporateMembershipDetailDestination(navController, viewModel)) { invoke(it) }
        }

        // Only the view model is passed, so this screen is given no controller to navigate with.
        composable(
            route = "PersonalMembershipDetailScreen/{membershipId}/{membershipType}",
            arguments = listOf(
                navArgument("membershipId") { type = NavType.StringType },
                navArgument("membershipType") { type = NavType.StringType }
            )
        ) {
            with(PersonalMembershipDetailDestination(viewModel)) { invoke(it) }
        }

        composable(route = "CustomMembershipScreen") {
            with(CustomMembershipDestination(navController, viewModel)) { invoke(it) }
        }

        // The membership space list, space detail, day pass and space search screens are each
        // keyed by a class. Their arguments come from the properties of the instance passed when
        // navigating.
        composable<MembershipSpaceData> {
            with(MembershipSpacesDestination(navController, viewModel)) { invoke(it) }
        }

        composable<MembershipSpaceDetailData> {
            MembershipSpaceDetailComposable(navController, viewModel)(this, it)
        }

        composable<MembershipDayPassData> {
            MembershipDayPassComposable(navController, viewModel)(this, it)
        }

        composable<MembershipSpaceSearchData> {
            MembershipSpaceSearchComposable(navController, viewModel)(this, it)
        }

        composable(route = "AccountScreen") {
            AccountComposable(navController, viewModel)(this, it)
        }

        // MyProfile, TeamVisit and EditProfile receive only the controller.
        composable(route = "MyProfileScreen") {
            MyProfileComposable(navController)(this, it)
        }

        composable(route = "MyTeamScreen") {
            MyTeamRoute(navController, viewModel)(this, it)
        }

        composable(route = "TeamVisitScreen") {
            TeamVisitRoute(navController)(this, it)
        }

        composable(route = "EditProfileScreen") {
            EditProfileRoute(navController)(this, it)
        }

        composable(route = "RosterScreen") {
            RosterRoute(navController, viewModel)(this, it)
        }

        composable(
            route = "RosterDetailScreen/{rosterId}",
            arguments = listOf(
                navArgument("rosterId") { type = NavType.StringType },
            )
        ) {
            RosterDetailRoute(navController, viewModel)(this, it)
        }

        composable(
            route = "PaymentScreen"
        ) {
            PaymentRoute(navController)(this, it)
        }

        // The Confirmation class is the route for the tour confirmation screen, so callers
        // navigate with a Confirmation instance.
        composable<Confirmation> {
            TourConfirmationRoute(navController)(this, it)
        }

        // status and confirmationTypeScreen must be integers. title and confirmationData are
        // single path segments, so any text containing slashes must be encoded before it is put
        // into the route.
        composable(
            route = "PaymentConfirmationScreen/{status}/{confirmationTypeScreen}/{title}/{confirmationData}",
            arguments = listOf(
                navArgument("status") { type = NavType.IntType },
                navArgument("confirmationTypeScreen") { type = NavType.IntType },
                navArgument("title") { type = NavType.StringType },
                navArgument("confirmationData") { type = NavType.StringType },
            )
        ) {
            PaymentConfirmationDestination(navController, viewModel)(this, it)
        }

        composable(route = "ReferAndEarnScreen") {
            ReferAndEarnDestination(viewModel)(this, it)
        }

        composable(route = "OffersAndPromotionScreen") {
            // This entry uses the shared offersAndPromotionDestination lambda held on
            // ComposableSingletonsAppNavigation. It gets neither the controller nor the view
            // model, only the scope and back stack entry.
            ComposableSingletonsAppNavigation.offersAndPromotionDestination(this, it)
        }

        composable(
            route = "SettingScreen"
        ) {
            SettingDestination(navController, viewModel)(this, it)
        }

        composable(
            route = "ContactUsScreen"
        ) {
            ContactUsDestination(viewModel, navController)(this, it)
        }

        composable(route = "ContactUsQueryScreen") {
            ContactUsQueryDestination(viewModel, navController)(this, it)
        }

        composable(
            route = "BookingQueryScreen"
        ) {
            BookingQueryDestination(navController, viewModel)(this, it)
        }

        composable(
            route = "MembershipQueryScreen"
        ) {
            MembershipDestination(navController, viewModel)(this, it)
        }

        // The raised-query confirmation, ticket and two manual check-in helpers are all called on
        // the builder directly, so their routes are defined in their own code.
        RaisedQueryConfirmationDestination(navController, viewModel)

        TicketDestination(viewModel, navController)

        composable(route = "ProductManualScreen") {
            ComposableSingletonsAppNavigation.productManualDestination(this, it)
        }

        ManualCheckInDestination(navController, viewModel)

        MembershipManualCheckInDestination(navController, viewModel)

        // A URL normally contains slashes and colons, so it must be URL-encoded to fit in the
        // single {url} segment. The shared urlHandlerDestination lambda then receives it through
        // the back stack entry.
        composable(
            route = "URLHandlerScreen/{url}",
            arguments = listOf(
                navArgument("url") { type = NavType.StringType }
            )
        ) {
            ComposableSingletonsAppNavigation.urlHandlerDestination(this, it)
        }

        composable(route = "NotificationScreen") {
            with(NotificationDestination(viewModel, navController)) { invoke(it) }
        }

        // The virtual tour link follows the same single-segment encoding rule as URLHandlerScreen.
        composable(
            route = "VirtualTourScreen/{virtualTourLink}",
            arguments = listOf(
                navArgument("virtualTourLink") { type = NavType.StringType }
            )
        ) {
            with(VirtualTourDestination(navController)) { invoke(it) }
        }

        composable<Spaces> {
            with(SpaceDestination(viewModel, navController)) { invoke(it) }
        }

        composable("EKycScreen") {
            with(EKycDestination(navController, viewModel)) { invoke(it) }
        }

        composable("EKycIdTypeScreen") {
            with(EKycIdTypeDestination(navController, viewModel)) { invoke(it) }
        }

        // EKycUserDetailNav is the class route for the profile detail step, reached by passing an
        // instance of it.
        composable<EKycUserDetailNav> {
            with(ProfileDetailDestination(navController, viewModel)) { invoke(it) }
        }

        // phone is one string path segment, for example "AccessCardScreen/9000000000".
        composable("AccessCardScreen/{phone}",
            arguments = listOf(navArgument("phone", { type = NavType.StringType }))
        ) {
            with(AccessCardContent(navController, viewModel)) { invoke(it) }
        }

        composable("EKycConfirmationScreen") {
            with(EKycConfirmationContent(navController, viewModel)) { invoke(it) }
        }

        // The route string must be matched exactly as written, character for character, by any
        // call that navigates here.
        composable("KycVerifiedAccessCardScree") {
            with(KycVerifiedAccessCardContent(viewModel)) { invoke(it) }
        }

        composable("FAQScreen") {
            with(FaqContent(viewModel)) { invoke(it) }
        }
    }
}
