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
import com.solnerio.android.ui.navigation.pojo.ManualCheckInNav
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
 * Builds the app's single navigation graph. One AppNavigationViewModel instance is passed to most
 * destinations, so those screens share its state instead of each getting their own.
 * startDestination must name one of the routes registered below.
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
    viewModel: AppNavigationViewModel,
    paddingValues: PaddingValues,
    startDestination: String
) {
    // Pushing slides the new screen in from the right while the old one leaves to the left.
    // Popping mirrors this. All four transitions use the same 500 ms tween so both screens move in
    // step. The padding is applied to the host, so every destination is inset by paddingValues.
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

        composable(route = "LoginScreen") {
            LoginScreen(navController, viewModel)
        }

        // All three values are declared nullable. The navigated string must keep the "/?name=",
        // "/?mobile=" and "/?email=" pieces in this order, or it will not match this pattern.
        composable(
            route = "RegisterScreen/?name={name}/?mobile={mobile}/?email={email}",
            arguments = listOf(
                navArgument("name") { type = NavType.StringType; nullable = true },
                navArgument("mobile") { type = NavType.StringType; nullable = true },
                navArgument("email") { type = NavType.StringType; nullable = true }
            )
        ) {
            RegisterScreen(navController, viewModel)
        }

        composable(route = "LocationFetchScreen") {
            LocationFetchScreen(navController, viewModel)
        }

        composable(route = "HomeScreen") {
            HomeScreen(navController = navController, viewModel)
        }

        composable("OffersScreen") {
            OffersScreen(viewModel = viewModel)
        }

        composable("PopularLocationsScreen") {
            PopularLocationsScreen(navController, viewModel)
        }

        composable(route = "CorporateSignUpScreen") {
            CorporateSignUpScreen(navController, viewModel = viewModel)
        }

        // This is a typed route, keyed by the SearchData class. Its arguments come from that
        // class's serializable properties, so callers navigate with a SearchData instance instead
        // of a string. String and typed routes share this graph, and each composable<...> entry
        // below works the same way.
        composable<SearchData> {
            SearchScreen(navController, viewModel)
        }

        composable(route = "LocationScreen") {
            LocationScreen(navController, viewModel)
        }

        composable(route = "SearchCityScreen") {
            SearchCityScreen(navController, viewModel)
        }

        composable<SpaceDetail> {
            SpaceDetailScreen(navController, viewModel)
        }

        composable(
            route = "FlexAIScreen/{spaceId}",
            arguments = listOf(
                navArgument("spaceId") { type = NavType.StringType }
            )
        ) {
            FlexAIScreen(navController, viewModel)
        }

        // A dialog destination shows over the screen below it instead of replacing it, so
        // NavHost's slide transitions do not apply to it. Its index arrives as a String, not an
        // Int.
        dialog(
            route = "SpaceImageDialog/{index}",
            arguments = listOf(
                navArgument("index") { type = NavType.StringType }
            )
        ) {
            SpaceImageDialog(navController)
        }

        // BoolType accepts only "true" or "false" for isRtiAvailable, so any other text keeps the
        // route from matching. openingTime also sits in a path segment, so a value containing "/"
        // must be encoded.
        composable(
            route = "BookDayPassScreen/{openingTime}/{spaceId}/{passId}/{isRtiAvailable}",
            arguments = listOf(
                navArgument("openingTime") { type = NavType.StringType },
                navArgument("spaceId") { type = NavType.StringType },
                navArgument("passId") { type = NavType.StringType },
                navArgument("isRtiAvailable") { type = NavType.BoolType },
            )
        ) {
            BookDayPassScreen(navController, viewModel)
        }

        composable(
            route = "DayPassSummaryScreen/{dayPassId}/{transactionId}",
            arguments = listOf(
                navArgument("dayPassId") { type = NavType.StringType },
                navArgument("transactionId") { type = NavType.StringType },
            )
        ) {
            DayPassSummaryScreen(navController, viewModel)
        }

        composable<MrCrRequirementData> {
            MrCrRequirementScreen(navController, viewModel)
        }

        composable<MrCrSummaryNav> {
            MrCrSummaryScreen(navController, viewModel)
        }

        composable(
            route = "AddGSTScreen/{transactionId}",
            arguments = listOf(
                navArgument("transactionId") { type = NavType.StringType },
            )
        ) {
            AddGSTScreen(navController = navController, viewModel = viewModel)
        }

        composable(
            route = "ApplyGSTScreen/{transactionId}",
            arguments = listOf(
                navArgument("transactionId") { type = NavType.StringType },
            )
        ) {
            ApplyGSTScreen(navController, viewModel)
        }

        // IntType parses couponType and paramType, so those segments must be integer text or the
        // route fails to match. id and transactionId accept any text.
        composable(
            route = "ApplyCouponScreen/{id}/{couponType}/{paramType}/{transactionId}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("couponType") { type = NavType.IntType },
                navArgument("paramType") { type = NavType.IntType },
                navArgument("transactionId") { type = NavType.StringType }
            )
        ) {
            ApplyCouponScreen(navController, viewModel)
        }

        composable(route = "SpaceMapScreen") {
            SpaceMapScreen(navController, viewModel)
        }

        // A locality name with "/" or spaces has to be encoded before it is placed in the route.
        composable(
            route = "SpaceByLocalitiesScreen/{localityName}",
            arguments = listOf(
                navArgument("localityName") { type = NavType.StringType },
            )
        ) {
            SpaceByLocalitiesScreen(navController, viewModel)
        }

        composable(route = "BookingScreen") {
            BookingScreen(navController, viewModel)
        }

        // spaceAddress is free text in a path segment. Encode it so that a "/" in an address does
        // not break matching.
        composable(
            route = "BookGuidedTourScreen/{spaceId}/{spaceAddress}",
            arguments = listOf(
                navArgument("spaceId") { type = NavType.StringType },
                navArgument("spaceAddress") { type = NavType.StringType }
            )
        ) {
            BookGuidedTourScreen(navController, viewModel)
        }

        composable(route = "GuidedTourHistoryScreen") {
            GuidedTourHistoryScreen(viewModel)
        }

        composable(
            route = "EmployeeDetailScreen/{employeeId}",
            arguments = listOf(navArgument(name = "employeeId") { NavType.StringType })
        ) {
            EmployeeDetailScreen(viewModel, navController)
        }

        composable(route = "MembershipScreen") {
            MembershipScreen(navController, viewModel)
        }

        composable(
            route = "FixedMembershipRequirementScreen/{spaceId}",
            arguments = listOf(
                navArgument("spaceId") { type = NavType.StringType },
            )
        ) {
            FixedMembershipRequirementScreen(navController, viewModel)
        }

        // type is parsed as an Int, so the segment must be integer text.
        composable(
            route = "BrandBundleScreen/{type}",
            arguments = listOf(
                navArgument("type") { type = NavType.IntType },
            )
        ) {
            BrandBundleScreen(navController = navController, viewModel = viewModel)
        }

        composable(
            route = "BrandGridScreen"
        ) {
            BrandGridScreen(navController = navController, viewModel = viewModel)
        }

        // totalVisits, price and categoryId are all StringType. Any text matches, and no number
        // check happens at navigation time.
        composable("PurchaseBundleSpecificationScreen/{totalVisits}/{price}/{categoryId}",
            arguments = listOf(
                navArgument("totalVisits") { type = NavType.StringType },
                navArgument("price") { type = NavType.StringType },
                navArgument("categoryId") { type = NavType.StringType }
            )
        ) {
            PurchaseBundleSpecificationScreen(navController, viewModel)
        }

        // As with the bundle route, all three values are plain strings, and any text matches.
        composable("PurchaseBrandSpecificationScreen/{totalVisits}/{price}/{enterpriseId}",
            arguments = listOf(
                navArgument("totalVisits") { type = NavType.StringType },
                navArgument("price") { type = NavType.StringType },
                navArgument("enterpriseId") { type = NavType.StringType }
            )
        ) {
            PurchaseBrandSpecificationScreen(navController, viewModel)
        }

        composable("BundleDetailSummaryScreen/{membershipId}/{transactionId}",
            arguments = listOf(
                navArgument("membershipId") { type = NavType.StringType },
                navArgument("transactionId") { type = NavType.StringType },
            )
        ) {
            BundleDetailSummaryScreen(navController, viewModel)
        }

        composable("BrandDetailSummaryScreen/{membershipId}/{transactionId}",
            arguments = listOf(
                navArgument("membershipId") { type = NavType.StringType },
                navArgument("transactionId") { type = NavType.StringType }
            )
        ) {
            BrandDetailSummaryScreen(navController, viewModel)
        }

        // The route name has no "Screen" suffix, so callers must build
        // "CorporateMembershipDetail/..." exactly.
        composable(
            route = "CorporateMembershipDetail/{id}/{membershipType}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType },
                navArgument("membershipType") { type = NavType.StringType }
            )
        ) {
            CorporateMembershipDetailScreen(navController, viewModel)
        }

        composable(
            route = "PersonalMembershipDetailScreen/{membershipId}/{membershipType}",
            arguments = listOf(
                navArgument("membershipId") { type = NavType.StringType },
                navArgument("membershipType") { type = NavType.StringType }
            )
        ) {
            PersonalMembershipDetailScreen(viewModel)
        }

        composable(route = "CustomMembershipScreen") {
            CustomMembershipScreen(navController, viewModel)
        }

        composable<MembershipSpaceData> {
            MembershipSpaceScreen(navController, viewModel)
        }

        composable<MembershipSpaceDetailData> {
            MembershipSpaceDetailScreen(navController, viewModel)
        }

        composable<MembershipDayPassData> {
            MembershipDayPassScreen(navController, viewModel)
        }

        composable<MembershipSpaceSearchData> {
            MembershipSpaceSearchScreen(navController, viewModel)
        }

        composable(route = "AccountScreen") {
            AccountScreen(navController = navController, viewModel = viewModel)
        }

        composable(route = "MyProfileScreen") {
            MyProfileScreen(navController = navController)
        }

        composable(route = "MyTeamScreen") {
            MyTeamScreen(navController, viewModel)
        }

        composable(route = "TeamVisitScreen") {
            TeamVisitScreen(navController = navController)
        }

        composable(route = "EditProfileScreen") {
            EditProfileScreen(navController = navController)
        }

        composable(route = "RosterScreen") {
            RosterScreen(navController = navController, viewModel = viewModel)
        }

        composable(
            route = "RosterDetailScreen/{rosterId}",
            arguments = listOf(
                navArgument("rosterId") { type = NavType.StringType },
            )
        ) {
            RosterDetailScreen(navController, viewModel)
        }

        composable(
            route = "PaymentScreen"
        ) {
            PaymentScreen(navController)
        }

        composable<Confirmation> {
            ConfirmationScreen(navController = navController)
        }

        // status and confirmationTypeScreen must be integer text. title and confirmationData are
        // free strings inside path segments, so encode them if they may contain "/" or "?".
        composable(
            route = "PaymentConfirmationScreen/{status}/{confirmationTypeScreen}/{title}/{confirmationData}",
            arguments = listOf(
                navArgument("status") { type = NavType.IntType },
                navArgument("confirmationTypeScreen") { type = NavType.IntType },
                navArgument("title") { type = NavType.StringType },
                navArgument("confirmationData") { type = NavType.StringType },
            )
        ) {
            PaymentConfirmationScreen(navController = navController, viewModel = viewModel)
        }

        composable(route = "ReferAndEarnScreen") {
            ReferAndEarnScreen(viewModel = viewModel)
        }

        composable(route = "OffersAndPromotionScreen") {
            OffersAndPromotionScreen()
        }

        composable(
            route = "SettingScreen"
        ) {
            SettingScreen(navController, viewModel)
        }

        composable(
            route = "ContactUsScreen"
        ) {
            ContactUsScreen(viewModel = viewModel, navController = navController)
        }

        composable(route = "ContactUsQueryScreen") {
            ContactUsQueryScreen(viewModel = viewModel, navController = navController)
        }

        composable(
            route = "BookingQueryScreen"
        ) {
            BookingQueryScreen(navController, viewModel)
        }

        composable(
            route = "MembershipQueryScreen"
        ) {
            MembershipQueryScreen(navController, viewModel)
        }

        composable(
            route = "RaisedQueryConfirmationScreen/{queryId}",
            arguments = listOf(
                navArgument("queryId") { type = NavType.StringType }
            )
        ) {
            RaisedQueryConfirmationScreen(navController, viewModel)
        }

        composable(route = "TicketsScreen") {
            TicketsScreen(viewModel = viewModel, navController = navController)
        }

        composable(route = "ProductManualScreen") {
            ProductManualScreen()
        }

        composable<ManualCheckInNav> {
            ManualCheckInScreen(navController, viewModel)
        }

        // Unlike isRtiAvailable, isCorporate is declared as a String here. "true" or "false"
        // therefore reach the screen as text, and any value matches.
        composable(
            route = "ManualCheckInMembershipScreen/{spaceName}/{spaceAddress}/{membershipId}/{isCorporate}",
            arguments = listOf(
                navArgument("spaceName") { type = NavType.StringType },
                navArgument("spaceAddress") { type = NavType.StringType },
                navArgument("membershipId") { type = NavType.StringType },
                navArgument("isCorporate") { type = NavType.StringType }
            )
        ) {
            ManualCheckInMembershipScreen(navController, viewModel)
        }

        // The whole URL fills one path segment, so callers must URL-encode it first. An unencoded
        // "/" splits it into several segments and the route no longer matches.
        composable(
            route = "URLHandlerScreen/{url}",
            arguments = listOf(
                navArgument("url") { type = NavType.StringType }
            )
        ) {
            URLHandlerScreen()
        }

        composable(route = "NotificationScreen") {
            NotificationScreen(viewModel = viewModel, navController = navController)
        }

        // The link is a single path segment. Callers must encode it, or the slashes inside it
        // break route matching.
        composable(
            route = "VirtualTourScreen/{virtualTourLink}",
            arguments = listOf(
                navArgument("virtualTourLink") { type = NavType.StringType }
            )
        ) {
            VirtualTourScreen(navController = navController)
        }

        composable<Spaces> {
            SpacesScreen(viewModel = viewModel, navController = navController)
        }

        composable("EKycScreen") {
            EKycScreen(
                navController = navController, viewModel = viewModel
            )
        }

        composable("EKycIdTypeScreen") {
            EKycIdTypeScreen(
                navController = navController, viewModel = viewModel
            )
        }

        composable<EKycUserDetailNav> {
            EKycUserDetailScreen(
                navController = navController, viewModel = viewModel
            )
        }

        // phone sits in a path segment as plain text, and any characters that are reserved in a
        // URI path must be encoded.
        composable("AccessCardScreen/{phone}",
            arguments = listOf(navArgument("phone", { type = NavType.StringType }))
        ) {
            AccessCardScreen(navController, viewModel)
        }

        composable("EKycConfirmationScreen") {
            EKycConfirmationScreen(
                navController = navController, viewModel = viewModel
            )
        }

        // The route string is "KycVerifiedAccessCardScree". navigate() calls must use this exact
        // spelling, not the composable's name.
        composable("KycVerifiedAccessCardScree") {
            KycVerifiedAccessCardScreen(
                viewModel = viewModel
            )
        }

        composable("FAQScreen") {
            FAQScreen(
                viewModel = viewModel
            )
        }
    }
}
