/*
 * Registers each ViewModel class imported here with Koin, so that UI code asks the container for
 * one instead of constructing it. Each entry gives Koin a constructor reference. When a ViewModel
 * is requested, Koin calls that constructor and fills every parameter from definitions in other
 * loaded modules. The requesting ViewModelStoreOwner then keeps the instance. The module holds no
 * state of its own and does nothing until it is loaded at Koin start-up.
 */
package com.solnerio.android.di

import com.solnerio.android.ui.screens.book_guided_tour.BookGuidedTourViewModel
import com.solnerio.android.ui.screens.day_pass.booking.BookDayPassViewModel
import com.solnerio.android.ui.screens.day_pass.summary.DayPassSummaryViewModel
import com.solnerio.android.ui.screens.home.home.HomeViewModel
import com.solnerio.android.ui.screens.home.location.LocationFetchViewModel
import com.solnerio.android.ui.screens.home.location.LocationViewModel
import com.solnerio.android.ui.screens.home.location.SearchCityViewModel
import com.solnerio.android.ui.screens.home.offers.OffersViewModel
import com.solnerio.android.ui.screens.home.popular_location_in_city.PopularLocationsViewModel
import com.solnerio.android.ui.screens.home.search_screen.SearchViewModel
import com.solnerio.android.ui.screens.map.SpaceMapViewModel
import com.solnerio.android.ui.screens.membership.all_india_custom.CustomMembershipViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_brand_detail_summary.BrandDetailSummaryViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandBundleViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_brands.BrandGridScreen.BrandGridViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.featured_bundles_detail_summary.BundleDetailSummaryViewModel
import com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification.BrandBundleSpecificationViewModel
import com.solnerio.android.ui.screens.membership.fixed_membership.FixedMembershipRequirementViewModel
import com.solnerio.android.ui.screens.membership.membership.MembershipViewModel
import com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed.CorporateMembershipDetailViewModel
import com.solnerio.android.ui.screens.membership.membership_details.personal_fixed.PersonalMembershipDetailViewModel
import com.solnerio.android.ui.screens.membership.membership_manual_check_in.MembershipManualCheckInViewModel
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.membership_day_pass.MembershipDayPassViewModel
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpaceDetailViewModel
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpaceSearchViewModel
import com.solnerio.android.ui.screens.membership.membership_spaces_and_day_pass.space.MembershipSpacesViewModel
import com.solnerio.android.ui.screens.mr_cr.mrcr.MrCrRequirementViewModel
import com.solnerio.android.ui.screens.mr_cr.mrcr.summary.MrCrSummaryViewModel
import com.solnerio.android.ui.screens.onboarding.flex_board.CorporateSignUpViewModel
import com.solnerio.android.ui.screens.onboarding.login.LoginViewModel
import com.solnerio.android.ui.screens.onboarding.register.RegisterViewModel
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.android.ui.screens.other.MainViewModel
import com.solnerio.android.ui.screens.profile.account.AccountViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.AccessCardViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.access_card.KycVerifiedAccessCardViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.confirmation.EKycConfirmationViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type.EKycIdTypeViewModel
import com.solnerio.android.ui.screens.profile.e_kyc.profile_detils.ProfileDetailViewModel
import com.solnerio.android.ui.screens.profile.guided_tour_history.GuidedTourHistoryViewModel
import com.solnerio.android.ui.screens.profile.myteam.MyTeamViewModel
import com.solnerio.android.ui.screens.profile.payment.status.PaymentConfirmationViewModel
import com.solnerio.android.ui.screens.profile.profile.edit.EditProfileViewModel
import com.solnerio.android.ui.screens.profile.profile.employee.EmployeeDetailViewModel
import com.solnerio.android.ui.screens.profile.profile.user_profile.MyProfileViewModel
import com.solnerio.android.ui.screens.profile.refer_earn.ReferAndEarnViewModel
import com.solnerio.android.ui.screens.profile.roster.detail.RosterDetailViewModel
import com.solnerio.android.ui.screens.profile.roster.roster.RosterViewModel
import com.solnerio.android.ui.screens.profile.setting.SettingViewModel
import com.solnerio.android.ui.screens.profile.team_visit.TeamVisitViewModel
import com.solnerio.android.ui.screens.profile.wallet.WalletViewModel
import com.solnerio.android.ui.screens.shared.check_in.manual_check_in.ManualCheckInViewModel
import com.solnerio.android.ui.screens.shared.contact_us.ContactUsQueryViewModel
import com.solnerio.android.ui.screens.shared.contact_us.TicketViewModel
import com.solnerio.android.ui.screens.shared.coupon.ApplyCouponViewModel
import com.solnerio.android.ui.screens.shared.gst.AddGSTViewModel
import com.solnerio.android.ui.screens.shared.gst.ApplyGSTViewModel
import com.solnerio.android.ui.screens.shared.notification.NotificationViewModel
import com.solnerio.android.ui.screens.shared.payment.SharedPaymentViewModel
import com.solnerio.android.ui.screens.space.detail.SpaceDetailViewModel
import com.solnerio.android.ui.screens.space.flex_ai.FlexAIViewModel
import com.solnerio.android.ui.screens.space.list.SpaceViewModel
import com.solnerio.android.ui.screens.visit.list.BookingViewModel

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The module is a top-level val, so it is built once, when its file class is first loaded. It must
 * be handed to Koin's module list at start-up; otherwise any request for one of these types fails
 * at runtime with a missing-definition error, not at compile time. Entry order has no effect,
 * because loading the module builds nothing and constructors run only on request.
 */
val viewModelModule = module {
    // viewModelOf takes the parameter list from the constructor reference and fetches each
    // argument with get(). Adding a constructor parameter therefore needs a matching definition in
    // some loaded module. A parameter type with no definition is caught only when this ViewModel
    // is first requested, not when the app starts.
    viewModelOf(::MainViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::RegisterViewModel)
    viewModelOf(::HomeViewModel)
    viewModelOf(::PopularLocationsViewModel)
    viewModelOf(::SearchViewModel)
    viewModelOf(::SearchCityViewModel)
    viewModelOf(::LocationViewModel)
    viewModelOf(::MembershipSpacesViewModel)
    viewModelOf(::MembershipSpaceDetailViewModel)
    viewModelOf(::MembershipDayPassViewModel)
    viewModelOf(::DayPassSummaryViewModel)
    viewModelOf(::BookDayPassViewModel)
    viewModelOf(::MrCrRequirementViewModel)
    viewModelOf(::MrCrSummaryViewModel)
    viewModelOf(::ApplyCouponViewModel)
    viewModelOf(::SpaceMapViewModel)
    // Each line here is a separate definition keyed by its class. Requesting a type resolves only
    // that type's definition, so one entry with an unresolvable dependency breaks only the screens
    // that request that class.
    viewModelOf(::BookingViewModel)
    viewModelOf(::EmployeeDetailViewModel)
    viewModelOf(::MembershipViewModel)
    viewModelOf(::SpaceDetailViewModel)
    viewModelOf(::FlexAIViewModel)
    viewModelOf(::FixedMembershipRequirementViewModel)
    viewModelOf(::OffersViewModel)
    viewModelOf(::BrandBundleViewModel)
    viewModelOf(::BrandGridViewModel)
    viewModelOf(::BrandBundleSpecificationViewModel)
    viewModelOf(::BundleDetailSummaryViewModel)
    viewModelOf(::BrandDetailSummaryViewModel)
    // An instance lives as long as the owner that requested it. AndroidX calls its onCleared when
    // that owner's store is cleared. Any later request after that runs the constructor again and
    // starts from fresh state.
    viewModelOf(::CorporateMembershipDetailViewModel)
    viewModelOf(::PersonalMembershipDetailViewModel)
    viewModelOf(::AccountViewModel)
    viewModelOf(::MyProfileViewModel)
    viewModelOf(::MyTeamViewModel)
    viewModelOf(::WalletViewModel)
    viewModelOf(::TeamVisitViewModel)
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::RosterViewModel)
    viewModelOf(::RosterDetailViewModel)
    viewModelOf(::SettingViewModel)
    // AddGSTViewModel and ApplyGSTViewModel are distinct definitions, so each request yields its
    // own object. Any data the two need in common has to come through a dependency both
    // constructors take; this module gives them no shared state.
    viewModelOf(::AddGSTViewModel)
    viewModelOf(::ApplyGSTViewModel)
    viewModelOf(::ManualCheckInViewModel)
    viewModelOf(::NotificationViewModel)
    viewModelOf(::SharedPaymentViewModel)
    viewModelOf(::CustomMembershipViewModel)
    viewModelOf(::MembershipManualCheckInViewModel)
    viewModelOf(::SpaceViewModel)
    viewModelOf(::CorporateSignUpViewModel)
    viewModelOf(::BookGuidedTourViewModel)
    viewModelOf(::GuidedTourHistoryViewModel)
    // This is registered as a viewModel definition, not a single. Each ViewModelStoreOwner that
    // requests it gets its own instance, so whether screens share one depends on which owner the
    // caller passes when resolving it.
    viewModelOf(::AppNavigationViewModel)
    viewModelOf(::ReferAndEarnViewModel)
    viewModelOf(::LocationFetchViewModel)
    viewModelOf(::MembershipSpaceSearchViewModel)
    viewModelOf(::PaymentConfirmationViewModel)
    // TicketViewModel and ContactUsQueryViewModel come from the same package but stay independent
    // entries. Removing either line leaves the other resolvable.
    viewModelOf(::TicketViewModel)
    viewModelOf(::ContactUsQueryViewModel)
    viewModelOf(::EKycIdTypeViewModel)
    viewModelOf(::EKycConfirmationViewModel)
    viewModelOf(::KycVerifiedAccessCardViewModel)
    viewModelOf(::ProfileDetailViewModel)
    // The list has 63 entries, one per import and with no duplicates. A new ViewModel needs both
    // an import and a line here. A class with no line still compiles but throws when a screen
    // requests it.
    viewModelOf(::AccessCardViewModel)
}
