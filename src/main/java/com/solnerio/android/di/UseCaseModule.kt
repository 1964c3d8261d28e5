/*
 * Registers the app's use-case classes with Koin so that screens and other components can obtain
 * them by type. Every entry is a factoryOf definition built from a constructor reference, so each
 * request for a use case creates a fresh instance, and Koin fills its constructor arguments from
 * other loaded definitions. The module does nothing by itself: it must be handed to Koin at
 * startup together with the modules that supply those constructor arguments. The heading comments
 * only group lines for reading, since Koin keys each definition by class and the order of lines
 * has no effect on lookup.
 */
package com.solnerio.android.di

import com.solnerio.data.usecases.GetCorporateTeamVisitUseCase
import com.solnerio.data.usecases.booking.corporate.GetCorporateVisitUseCase
import com.solnerio.data.usecases.booking.corporate.PatchCorporateVisitCancelUseCase
import com.solnerio.data.usecases.booking.corporate.PostCorporateVisitCheckOutRequestUseCase
import com.solnerio.data.usecases.booking.corporate.PostCorporateVisitManualCheckInRequestUseCase
import com.solnerio.data.usecases.booking.guided_tour.GetGuidedTourFiltersUseCase
import com.solnerio.data.usecases.booking.guided_tour.GetGuidedTourListUseCase
import com.solnerio.data.usecases.booking.guided_tour.GetTourTimingUseCase
import com.solnerio.data.usecases.booking.guided_tour.PostGuidedTourUseCase
import com.solnerio.data.usecases.booking.personal.GetUserVisitsFilterUseCase
import com.solnerio.data.usecases.booking.personal.GetVisitsBookingsListUseCase
import com.solnerio.data.usecases.booking.personal.PatchVisitCancelUseCase
import com.solnerio.data.usecases.booking.personal.PostVisitCheckOutRequestUseCase
import com.solnerio.data.usecases.booking.personal.PostVisitManualCheckInRequestUseCase
import com.solnerio.data.usecases.booking.personal.PostVisitQRCheckInRequestUseCase
import com.solnerio.data.usecases.contact_us.GetContactQueriesUseCase
import com.solnerio.data.usecases.contact_us.GetTicketsUseCase
import com.solnerio.data.usecases.contact_us.PostQueryImageUseCase
import com.solnerio.data.usecases.contact_us.PostRaiseTicketUseCase
import com.solnerio.data.usecases.corporate.GetCorporateEmployeeDetailUseCase
import com.solnerio.data.usecases.corporate.GetCorporateFixedMembershipUseCase
import com.solnerio.data.usecases.corporate.GetCorporateMembershipDetailUseCase
import com.solnerio.data.usecases.corporate.GetCorporateTeamEmployeesUseCase
import com.solnerio.data.usecases.corporate.suite.GetCountryIdUseCase
import com.solnerio.data.usecases.corporate.suite.GetIndustryTypeUseCase
import com.solnerio.data.usecases.corporate.suite.PostCorporateSignUseCase
import com.solnerio.data.usecases.coupon.ApplyCouponUseCase
import com.solnerio.data.usecases.coupon.GetCouponUseCase
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import com.solnerio.data.usecases.coupon.SearchCouponRequestUseCase
import com.solnerio.data.usecases.day_pass.GetDayPassSlotsUseCase
import com.solnerio.data.usecases.day_pass.GetDayPassSummaryUseCase
import com.solnerio.data.usecases.day_pass.PostDayPassUseCase
import com.solnerio.data.usecases.ekyc.GetEKycDetailsUseCase
import com.solnerio.data.usecases.ekyc.GetEKycDocListUseCase
import com.solnerio.data.usecases.ekyc.GetEKycOtpUseCase
import com.solnerio.data.usecases.ekyc.PostEKycUserDocumentUseCase
import com.solnerio.data.usecases.ekyc.UpdateEKycVerificationUseCase
import com.solnerio.data.usecases.firebase.PatchFcmTokenUseCase
import com.solnerio.data.usecases.flex_ai.GetGeneratedTextUseCase
import com.solnerio.data.usecases.flex_ai.GetSpacePromptUseCase
import com.solnerio.data.usecases.gst.GetGSTListUseCase
import com.solnerio.data.usecases.gst.PatchAddGSTSUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import com.solnerio.data.usecases.location.GetCitiesResponseUseCase
import com.solnerio.data.usecases.location.GetPopularAreaUseCase
import com.solnerio.data.usecases.membership.GetCustomMembershipSummaryUseCase
import com.solnerio.data.usecases.membership.GetMembershipFilterUseCase
import com.solnerio.data.usecases.membership.PatchMembershipSubmitRequestUseCase
import com.solnerio.data.usecases.membership.check_in.PostBrandMembershipCheckInUseCase
import com.solnerio.data.usecases.membership.check_in.PostBundleMembershipCheckInUseCase
import com.solnerio.data.usecases.membership.check_in.PostFixedMembershipCheckInRequestUseCase
import com.solnerio.data.usecases.membership.corprate.visit.PostCorporateFixedMembershipCheckInUseCase
import com.solnerio.data.usecases.membership.corprate.visit.PostCorporateMLCheckInUseCase
import com.solnerio.data.usecases.membership.fixed_membership.GetMembershipAddonsUseCase
import com.solnerio.data.usecases.membership.fixed_membership.GetMembershipSummaryUseCase
import com.solnerio.data.usecases.membership.fixed_membership.GetSeatRequirementUseCase
import com.solnerio.data.usecases.membership.fixed_membership.GetSpaceMembershipOfferUseCase
import com.solnerio.data.usecases.membership.fixed_membership.PatchMembershipAdditionalInfoUseCase
import com.solnerio.data.usecases.membership.fixed_membership.PatchMembershipDurationUseCase
import com.solnerio.data.usecases.membership.fixed_membership.PatchMembershipStartDateUseCase
import com.solnerio.data.usecases.membership.fixed_membership.PostMembershipRequestUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBrandsUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetMLBundlesUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetPurchaseBrandSummaryUseCase
import com.solnerio.data.usecases.membership.ml_memberships.GetPurchaseBundleSummaryUseCase
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBrandSpecificationUseCase
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBundleSpecificationUseCase
import com.solnerio.data.usecases.membership.ml_memberships.purchased_memberships.GetPurchasedMembershipsUseCase
import com.solnerio.data.usecases.membership.personal.GetPersonalMembershipDetailUseCase
import com.solnerio.data.usecases.ml_mr_cr.GetMrCrCorporateBookingSummaryUseCase
import com.solnerio.data.usecases.ml_mr_cr.GetMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateBookingUpdateStatusUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.PostMrCrCorporateSlotBookingUseCase
import com.solnerio.data.usecases.ml_mr_cr.UpdateMrCrCorporateBookingUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrPassUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.GetMrCrSlotUseCase
import com.solnerio.data.usecases.mr_cr.type_payment.PostMrCrMeetingRoomUseCase
import com.solnerio.data.usecases.mr_cr.type_request.GetMrCrBookingSummaryUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PatchMrCrBookingDataUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingRequestUseCase
import com.solnerio.data.usecases.mr_cr.type_request.PostMrCrBookingTimeUseCase
import com.solnerio.data.usecases.notification.GetNotificationUseCase
import com.solnerio.data.usecases.offers.GetOfferCategoriesUseCase
import com.solnerio.data.usecases.offers.GetOffersUseCase
import com.solnerio.data.usecases.other.GetAppVersionUpdateUseCase
import com.solnerio.data.usecases.other.GetCategoriesUseCase
import com.solnerio.data.usecases.other.GetFlexBoardUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import com.solnerio.data.usecases.profile.ChangeProfileImageUseCase
import com.solnerio.data.usecases.profile.DeleteUserAccountUseCase
import com.solnerio.data.usecases.profile.GetUserProfileUseCase
import com.solnerio.data.usecases.profile.UpdateCoachMarksUseCase
import com.solnerio.data.usecases.profile.UpdateUserProfileUseCase
import com.solnerio.data.usecases.refer_and_earn.GetReferAndEarnHistoryUseCase
import com.solnerio.data.usecases.refer_and_earn.GetReferAndEarnProgramUseCase
import com.solnerio.data.usecases.roster.GetRosterDetailUseCase
import com.solnerio.data.usecases.roster.GetRosterEmployeesUseCase
import com.solnerio.data.usecases.roster.GetRosterListUseCase
import com.solnerio.data.usecases.sign_up_and_login.GetLoginOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.GetRegistrationOTPUseCase
import com.solnerio.data.usecases.sign_up_and_login.SocialLoginVerificationUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserLogOutUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserLoginWithOtpUseCase
import com.solnerio.data.usecases.sign_up_and_login.UserRegisterUserUseCase
import com.solnerio.data.usecases.space.GetFilterUseCase
import com.solnerio.data.usecases.space.GetOfferingUseCase
import com.solnerio.data.usecases.space.GetPopularSpaceUseCase
import com.solnerio.data.usecases.space.GetSimilarSpaceListUseCase
import com.solnerio.data.usecases.space.GetSpaceCategoryUseCase
import com.solnerio.data.usecases.space.GetSpaceDetailsUseCase
import com.solnerio.data.usecases.space.GetSpaceListUseCase
import com.solnerio.data.usecases.space.GetTrendySpaceUseCase
import com.solnerio.data.usecases.space.PostSpaceVisitQueryUseCase
import com.solnerio.data.usecases.space_search.GetSpacesBySearchUseCase
import com.solnerio.data.usecases.wallet.GetWalletBalanceUseCase
import com.solnerio.data.usecases.wallet.GetWalletTransactionsCreditDebitUseCase
import com.solnerio.data.usecases.wallet.PostWalletAddCreditsUseCase
import com.solnerio.data.usecases.wallet.UpdateTransactionStatusUseCase

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Building this module only records definitions. No use case is constructed here, and each one is
 * built on demand when code asks Koin for that class.
 */
val useCaseModule = module {
    // APP VERSION CHECK
    factoryOf(::GetAppVersionUpdateUseCase)

    // FIREBASE USECASES
    factoryOf(::PatchFcmTokenUseCase)

    // SignUpLoginUseCase
    factoryOf(::GetLoginOTPUseCase)
    // The constructor reference makes Koin call that constructor and supply each parameter through
    // get() by its type. Adding a parameter to a use case's constructor therefore needs a
    // definition for that type in some loaded module. If none exists, the failure shows up only
    // when the use case is first resolved, not when the app starts.
    factoryOf(::GetRegistrationOTPUseCase)
    factoryOf(::UserLoginWithOtpUseCase)
    factoryOf(::UserRegisterUserUseCase)
    factoryOf(::UserLogOutUseCase)
    // GetFlexBoardUseCase is imported from the other package yet sits under the sign-up heading.
    // Placement carries no meaning for Koin, which matches on the class alone, so lines can be
    // regrouped without changing behaviour.
    factoryOf(::GetFlexBoardUseCase)

    //Space UseCase
    factoryOf(::GetTrendySpaceUseCase)
    factoryOf(::GetPopularSpaceUseCase)
    factoryOf(::GetFilterUseCase)
    factoryOf(::GetSpaceListUseCase)
    factoryOf(::GetSpaceCategoryUseCase)
    factoryOf(::GetSpaceDetailsUseCase)
    factoryOf(::GetSimilarSpaceListUseCase)
    factoryOf(::GetSpacesBySearchUseCase)
    // The import, not the heading above, tells where each class lives.
    // SocialLoginVerificationUseCase and the roster use cases sit under the space heading but come
    // from the sign_up_and_login and roster packages, so moving a class to another package means
    // updating its import line.
    factoryOf(::SocialLoginVerificationUseCase)
    factoryOf(::GetRosterListUseCase)
    factoryOf(::GetRosterDetailUseCase)
    factoryOf(::GetRosterEmployeesUseCase)
    // factoryOf binds only the concrete class, so callers must request
    // GetSpaceMembershipOfferUseCase itself. Asking Koin for an interface or supertype of it will
    // not find this definition unless a bind is added.
    factoryOf(::GetSpaceMembershipOfferUseCase)
    factoryOf(::PostSpaceVisitQueryUseCase)
    factoryOf(::GetOfferingUseCase)

    //Wallet UseCases
    factoryOf(::GetWalletBalanceUseCase)
    // Because these are factories, two callers that each inject GetWalletBalanceUseCase receive
    // two separate objects. A value one of them keeps inside its instance is invisible to the
    // other, so shared wallet state would have to live in a dependency registered as a single.
    factoryOf(::GetWalletTransactionsCreditDebitUseCase)
    factoryOf(::PostWalletAddCreditsUseCase)
    factoryOf(::UpdateTransactionStatusUseCase)

    //Location UseCases
    factoryOf(::GetCitiesResponseUseCase)
    factoryOf(::GetPopularAreaUseCase)

    //Visits UseCases
    factoryOf(::GetVisitsBookingsListUseCase)
    factoryOf(::GetUserVisitsFilterUseCase)
    // GetCorporateTeamVisitUseCase is imported from the root usecases package rather than the
    // booking packages its neighbours use. Koin does not care, but the import path must match the
    // class's actual package for this line to compile.
    factoryOf(::GetCorporateTeamVisitUseCase)
    factoryOf(::PostVisitManualCheckInRequestUseCase)
    factoryOf(::PostVisitQRCheckInRequestUseCase)
    factoryOf(::PostVisitCheckOutRequestUseCase)
    factoryOf(::PatchVisitCancelUseCase)
    factoryOf(::GetCorporateVisitUseCase)

    //Profile Use Cases
    factoryOf(::UpdateUserProfileUseCase)
    // Koin keeps no reference to factory instances. The returned object lives only as long as the
    // caller holding it, for example a ViewModel, and a new one is built on the next request.
    factoryOf(::GetUserProfileUseCase)
    factoryOf(::DeleteUserAccountUseCase)
    factoryOf(::ChangeProfileImageUseCase)
    factoryOf(::UpdateCoachMarksUseCase)

    //GST UseCase
    factoryOf(::PatchAddGSTSUseCase)
    factoryOf(::PatchApplyGSTUseCase)
    factoryOf(::PatchRemoveGSTUseCase)
    factoryOf(::GetGSTListUseCase)

    //Coupon UseCase
    factoryOf(::GetCouponUseCase)
    factoryOf(::ApplyCouponUseCase)
    factoryOf(::RemoveCouponUseCase)
    factoryOf(::SearchCouponRequestUseCase)

    //Memberships UseCase
    factoryOf(::GetMLBundlesUseCase)
    // Dependencies of these use cases may be defined in any module loaded alongside this one.
    // Because resolution is lazy, a definition in a module listed after useCaseModule is still
    // found when get runs.
    factoryOf(::PostPurchaseBundleSpecificationUseCase)
    factoryOf(::GetPurchaseBundleSummaryUseCase)
    factoryOf(::GetPersonalMembershipDetailUseCase)
    factoryOf(::GetCustomMembershipSummaryUseCase)
    factoryOf(::GetMLBrandsUseCase)
    factoryOf(::PostPurchaseBrandSpecificationUseCase)
    factoryOf(::GetPurchaseBrandSummaryUseCase)
    factoryOf(::GetPurchasedMembershipsUseCase)
    // The fixed, brand and bundle membership check-in classes are separate types, so each needs
    // its own line. A caller gets exactly the class it names, and nothing here chooses between
    // them at runtime.
    factoryOf(::PostFixedMembershipCheckInRequestUseCase)
    factoryOf(::PostBrandMembershipCheckInUseCase)
    factoryOf(::PostBundleMembershipCheckInUseCase)
    factoryOf(::GetSeatRequirementUseCase)
    factoryOf(::PostMembershipRequestUseCase)
    factoryOf(::PatchMembershipDurationUseCase)
    factoryOf(::PatchMembershipStartDateUseCase)
    factoryOf(::GetMembershipAddonsUseCase)
    factoryOf(::PatchMembershipAdditionalInfoUseCase)
    factoryOf(::GetMembershipSummaryUseCase)
    factoryOf(::GetMembershipFilterUseCase)
    factoryOf(::PatchMembershipSubmitRequestUseCase)

    //CORPORATE CHECK IN UseCase
    factoryOf(::PostCorporateMLCheckInUseCase)
    // These corporate check-out, check-in and cancel classes are distinct from the personal visit
    // ones registered earlier, even where their names differ only by the Corporate prefix. Each
    // therefore has its own definition, and callers must inject the variant they mean.
    factoryOf(::PostCorporateVisitCheckOutRequestUseCase)
    factoryOf(::PostCorporateVisitManualCheckInRequestUseCase)
    factoryOf(::PostCorporateFixedMembershipCheckInUseCase)
    factoryOf(::PatchCorporateVisitCancelUseCase)

    //Guided Tour Usecase
    factoryOf(::GetGuidedTourFiltersUseCase)
    factoryOf(::PostGuidedTourUseCase)
    factoryOf(::GetGuidedTourListUseCase)
    factoryOf(::GetTourTimingUseCase)

    //Day Pass Usecase
    factoryOf(::PostDayPassUseCase)
    factoryOf(::GetDayPassSlotsUseCase)
    factoryOf(::GetDayPassSummaryUseCase)

    // The lines up to the corporate heading have no heading of their own. That has no effect on
    // registration, and a new ungrouped use case can go anywhere in the block.
    factoryOf(::GetNotificationUseCase)
    factoryOf(::GetCategoriesUseCase)
    factoryOf(::PostPurchaseUpdateUseCase)
    factoryOf(::GetOffersUseCase)
    factoryOf(::GetOfferCategoriesUseCase)


    //Corporate UseCase
    //MEMBERSHIP
    factoryOf(::GetCorporateFixedMembershipUseCase)
    factoryOf(::GetCorporateMembershipDetailUseCase)
    factoryOf(::GetCorporateEmployeeDetailUseCase)
    factoryOf(::GetCorporateTeamEmployeesUseCase)

    //MR CR
    factoryOf(::GetMrCrPassUseCase)
    // The payment-type MR CR classes from mr_cr.type_payment and the request-type ones from
    // mr_cr.type_request are registered together here. The corporate MR CR booking classes from
    // ml_mr_cr follow further down. All are distinct types, so none replaces another.
    factoryOf(::GetMrCrSlotUseCase)
    factoryOf(::PostMrCrMeetingRoomUseCase)
    factoryOf(::GetMrCrBookingSummaryUseCase)
    factoryOf(::PatchMrCrBookingDataUseCase)
    factoryOf(::PostMrCrBookingTimeUseCase)
    factoryOf(::PostMrCrBookingRequestUseCase)

    //AUTH
    factoryOf(::GetCountryIdUseCase)
    factoryOf(::GetIndustryTypeUseCase)
    factoryOf(::PostCorporateSignUseCase)

    //CONTACT US
    factoryOf(::GetContactQueriesUseCase)
    factoryOf(::PostRaiseTicketUseCase)
    factoryOf(::PostQueryImageUseCase)
    factoryOf(::GetTicketsUseCase)

    //REFER AND EARN
    factoryOf(::GetReferAndEarnHistoryUseCase)
    factoryOf(::GetReferAndEarnProgramUseCase)

    //E KYC
    factoryOf(::GetEKycDocListUseCase)
    // Koin's module verification from koin-test, such as checkModules, can build every definition
    // in this list inside a test. That surfaces a missing constructor dependency before any screen
    // tries to resolve it.
    factoryOf(::PostEKycUserDocumentUseCase)
    factoryOf(::UpdateEKycVerificationUseCase)
    factoryOf(::GetEKycOtpUseCase)
    factoryOf(::GetEKycDetailsUseCase)

    //ML and MRCR Corporate UseCases
    factoryOf(::PostMrCrCorporateBookingUseCase)
    factoryOf(::UpdateMrCrCorporateBookingUseCase)
    factoryOf(::GetMrCrCorporateBookingUseCase)
    factoryOf(::PostMrCrCorporateSlotBookingUseCase)
    factoryOf(::GetMrCrCorporateBookingSummaryUseCase)
    factoryOf(::PostMrCrCorporateBookingUpdateStatusUseCase)

    //Flex Ai
    factoryOf(::GetSpacePromptUseCase)
    // To add a use case, import it, add a factoryOf line anywhere inside this block, and make sure
    // each of its constructor parameter types is defined in a loaded module. Check the list first
    // so the same class is not declared twice.
    factoryOf(::GetGeneratedTextUseCase)
}
