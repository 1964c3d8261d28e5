/*
 * Declares the suspend-function contract that the data layer uses to reach the remote backend. It
 * covers wallet credit, OTP and social login, space discovery, coupons and GST, memberships,
 * visits and check-ins, MrCr bookings, rosters, e-KYC and support tickets. Most calls return a
 * Flow of Result: the caller suspends on the call, then collects the flow to learn success or
 * failure, and Unit marks calls whose success carries no payload. Calls returning a plain List
 * have no Result wrapper, so a failure cannot arrive as a value. Many request and response types
 * are shared between related calls, so changing one type changes every call that uses it.
 */
package com.solnerio.data.remote

import com.solnerio.data.GuidedTourRequest
import com.solnerio.data.pojo.request_model.AddWalletRequest
import com.solnerio.data.pojo.request_model.CorporateBookMrCrSlotRequest
import com.solnerio.data.pojo.request_model.CorporateFixedMembershipRequest
import com.solnerio.data.pojo.request_model.CorporateMembershipRequest
import com.solnerio.data.pojo.request_model.CorporateMrCrBookingRequest
import com.solnerio.data.pojo.request_model.CorporateSignUpRequest
import com.solnerio.data.pojo.request_model.CorporateVisitCancelRequest
import com.solnerio.data.pojo.request_model.CorporateVisitRequest
import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.request_model.CustomMembershipRequest
import com.solnerio.data.pojo.request_model.DayPassRequest
import com.solnerio.data.pojo.request_model.DayPassSlotRequest
import com.solnerio.data.pojo.request_model.EKycDocDataRequest
import com.solnerio.data.pojo.request_model.FilterRequest
import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.pojo.request_model.GSTUpdateRequest
import com.solnerio.data.pojo.request_model.GetCouponRequest
import com.solnerio.data.pojo.request_model.GoogleSignInRequest
import com.solnerio.data.pojo.request_model.MLMembershipRequest
import com.solnerio.data.pojo.request_model.MembershipAdditionalInfoRequest
import com.solnerio.data.pojo.request_model.MembershipDurationRequest
import com.solnerio.data.pojo.request_model.MembershipManualCheckInRequest
import com.solnerio.data.pojo.request_model.MembershipRequest
import com.solnerio.data.pojo.request_model.MembershipStartDateRequest
import com.solnerio.data.pojo.request_model.MrCrBookingRequest
import com.solnerio.data.pojo.request_model.MrCrMeetingRoomRequest
import com.solnerio.data.pojo.request_model.MrCrPassRequest
import com.solnerio.data.pojo.request_model.MrCrRequestDTO
import com.solnerio.data.pojo.request_model.MrCrSlotRequest
import com.solnerio.data.pojo.request_model.MrCrVisitRequest
import com.solnerio.data.pojo.request_model.NotificationFcmRequest
import com.solnerio.data.pojo.request_model.OTPRequest
import com.solnerio.data.pojo.request_model.OTPVerificationRequest
import com.solnerio.data.pojo.request_model.OtpLoginRequest
import com.solnerio.data.pojo.request_model.PagingDataRequest
import com.solnerio.data.pojo.request_model.PersonalMembershipRequest
import com.solnerio.data.pojo.request_model.PersonalUserVisitsRequest
import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.pojo.request_model.PopularAreaRequest
import com.solnerio.data.pojo.request_model.PurchaseBundleBrandSpecificationRequest
import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.pojo.request_model.QueryImageRequest
import com.solnerio.data.pojo.request_model.RaiseQueryRequest
import com.solnerio.data.pojo.request_model.RosterListRequest
import com.solnerio.data.pojo.request_model.SearchCouponRequest
import com.solnerio.data.pojo.request_model.SpaceRequest
import com.solnerio.data.pojo.request_model.SpaceVisitQueryRequest
import com.solnerio.data.pojo.request_model.SpacesBySearchRequest
import com.solnerio.data.pojo.request_model.SubmitMembershipRequest
import com.solnerio.data.pojo.request_model.TeamVisitRequest
import com.solnerio.data.pojo.request_model.TicketRequest
import com.solnerio.data.pojo.request_model.TransactionUpdateRequest
import com.solnerio.data.pojo.request_model.TrendySpaceRequest
import com.solnerio.data.pojo.request_model.UserProfileUpdateRequest
import com.solnerio.data.pojo.request_model.VisitsManualCheckInRequest
import com.solnerio.data.pojo.response_model.booking.corporate.CorporateVisitResponse
import com.solnerio.data.pojo.response_model.booking.personal.UserVisitsBookingsResponse
import com.solnerio.data.pojo.response_model.booking.visits_filter.VisitsBookingFilter
import com.solnerio.data.pojo.response_model.contact.ContactQueryDTO
import com.solnerio.data.pojo.response_model.contact.RaiseQueryDTO
import com.solnerio.data.pojo.response_model.contact.TicketDTO
import com.solnerio.data.pojo.response_model.corporate.CorporateEmployeeDetailResponse
import com.solnerio.data.pojo.response_model.corporate.EmployeeInfoResponse
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.pojo.response_model.corporate.suite.CorporateIndustryTypeDTO
import com.solnerio.data.pojo.response_model.corporate.suite.CountryIdDTO
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMLCheckInResponse
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMembershipDetailResponse
import com.solnerio.data.pojo.response_model.coupon.CouponDTO
import com.solnerio.data.pojo.response_model.day_pass.DayPassResponse
import com.solnerio.data.pojo.response_model.day_pass.DayPassSummaryDTO
import com.solnerio.data.pojo.response_model.day_pass.SlotsResponse
import com.solnerio.data.pojo.response_model.ekyc.EKycDetailResponse
import com.solnerio.data.pojo.response_model.ekyc.UserDocumentDTO
import com.solnerio.data.pojo.response_model.flex_ai.FlexAIKeywordDTO
import com.solnerio.data.pojo.response_model.guided_tour.GuideTourDTO
import com.solnerio.data.pojo.response_model.guided_tour.NewGuidedTour
import com.solnerio.data.pojo.response_model.guided_tour.TimingDTO
import com.solnerio.data.pojo.response_model.location.CityResponse
import com.solnerio.data.pojo.response_model.location.PopularAreaResponse
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.pojo.response_model.membership.FixedMembershipRequirementResponse
import com.solnerio.data.pojo.response_model.membership.MembershipAddonResponse
import com.solnerio.data.pojo.response_model.membership.MembershipFilter
import com.solnerio.data.pojo.response_model.membership.MembershipOffer
import com.solnerio.data.pojo.response_model.membership.MembershipResponse
import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.pojo.response_model.membership.brands_bundles.BrandsBundlesResponse
import com.solnerio.data.pojo.response_model.membership.corporate_fixed.CorporateMembershipResponse
import com.solnerio.data.pojo.response_model.membership.personal.PersonalMembershipDetailResponse
import com.solnerio.data.pojo.response_model.membership.purchased_memberships.PurchasedMembershipsResponse
import com.solnerio.data.pojo.response_model.membership.visit.BrandMembershipCheckInResponse
import com.solnerio.data.pojo.response_model.membership.visit.BundleMembershipCheckInResponse
import com.solnerio.data.pojo.response_model.membership.visit.SpaceVisitQueryResponse
import com.solnerio.data.pojo.response_model.ml_mrcr.CorporateMrCrBookingResponse
import com.solnerio.data.pojo.response_model.ml_mrcr.PatchCorporateMrCrBookingResponse
import com.solnerio.data.pojo.response_model.mr_cr.MrCrBookingTimeResponse
import com.solnerio.data.pojo.response_model.mr_cr.MrCrSummaryResponse
import com.solnerio.data.pojo.response_model.mr_cr.slot.MrCrSlotDTO
import com.solnerio.data.pojo.response_model.mr_cr.slot.SlotDTO
import com.solnerio.data.pojo.response_model.other.AppVersionResponse
import com.solnerio.data.pojo.response_model.other.CategoryResponse
import com.solnerio.data.pojo.response_model.other.FlexBoardBannerResponse
import com.solnerio.data.pojo.response_model.other.Notification
import com.solnerio.data.pojo.response_model.other.offers.OfferCategoriesResponse
import com.solnerio.data.pojo.response_model.other.offers.OfferResponse
import com.solnerio.data.pojo.response_model.popular_space.PopularSpaceResponse
import com.solnerio.data.pojo.response_model.refer.ReferAndEarnDTO
import com.solnerio.data.pojo.response_model.refer.ReferHistoryDTO
import com.solnerio.data.pojo.response_model.roster.RosterDetailResponse
import com.solnerio.data.pojo.response_model.roster.RosterEmployeesResponse
import com.solnerio.data.pojo.response_model.roster.RosterResponse
import com.solnerio.data.pojo.response_model.similar_space.SimilarSpaceResponse
import com.solnerio.data.pojo.response_model.space.OfferingResponse
import com.solnerio.data.pojo.response_model.space.SpaceCategoryResponse
import com.solnerio.data.pojo.response_model.space.SpaceDataResponse
import com.solnerio.data.pojo.response_model.space.SpaceFilterResponse
import com.solnerio.data.pojo.response_model.space_detail.SpaceDetailResponse
import com.solnerio.data.pojo.response_model.space_search.SpacesBySearchResponse
import com.solnerio.data.pojo.response_model.trendy.TrendySpaceResponse
import com.solnerio.data.pojo.response_model.visit.TeamVisitResponse
import com.solnerio.data.pojo.response_model.wallet.AddWalletResponse
import com.solnerio.data.pojo.response_model.wallet.WalletTransactionsCreditDebitResponse
import com.solnerio.data.pojo.sharedmodels.GSTResponse
import com.solnerio.data.pojo.sharedmodels.Price

import kotlinx.coroutines.flow.Flow

/**
 * The interface holds no state and fixes no order of calls. Any sequence, such as asking for an
 * OTP before verifying it, is left to the callers. Implementations must keep each return shape
 * exactly, because callers collect the Flow-of-Result methods but read the plain-List methods
 * directly.
 */
interface KtorApiInterface {

    /**
     * Sends an AddWalletRequest and yields an AddWalletResponse. Reading the new balance
     * afterwards is a separate call to getWalletBalance, which reports it as a Price.
     */
    suspend fun postWalletAddCredit(
        addWalletRequest: AddWalletRequest
    ): Flow<Result<AddWalletResponse>>

    suspend fun getWalletBalance(): Flow<Result<Price>>

    /**
     * Paged by a bare Int page number. The interface does not say whether the first page is 0 or
     * 1, and an empty page is simply an empty list with no Result to mark the end.
     */
    suspend fun getWalletTransactionsCreditDebit(
        pageNo: Int
    ): List<WalletTransactionsCreditDebitResponse>

    /**
     * Result<Unit> only reports whether the OTP request was accepted. The same OTPRequest type is
     * also sent by getLoginOTP and getEKycOtpRequest, so a field added to it affects all three
     * flows.
     */
    suspend fun getRegistrationOTP(
        otpRequest: OTPRequest
    ): Flow<Result<Unit>>

    /**
     * Takes a PhoneRequest rather than an OTP-bearing type. It yields the same LoginResponse as
     * loginWithOTP and getSocialLoginVerification, so one handler can process all three sign-in
     * results.
     */
    suspend fun registerUser(
        phoneRequest: PhoneRequest
    ): Flow<Result<LoginResponse>>

    suspend fun getLoginOTP(
        otpRequest: OTPRequest
    ): Flow<Result<Unit>>

    suspend fun loginWithOTP(
        otpLoginRequest: OtpLoginRequest
    ): Flow<Result<LoginResponse>>

    /**
     * Shares TrendySpaceRequest with getPopularSpace, so both lists are driven by the same request
     * fields.
     */
    suspend fun getTrendySpace(
        request: TrendySpaceRequest
    ): Flow<Result<List<TrendySpaceResponse>>>

    suspend fun getMembershipSummary(
        membershipId: String
    ): Flow<Result<MembershipSummaryResponse>>

    /**
     * Returns a plain List, unlike getMembershipSummary above it, so a failed load cannot be
     * reported here as a Result value.
     */
    suspend fun getPurchasedMemberships(
        personalMembershipRequest: PersonalMembershipRequest
    ) : List<PurchasedMembershipsResponse>

    suspend fun getPopularSpace(
        request: TrendySpaceRequest
    ): Flow<Result<List<PopularSpaceResponse>>>

    /**
     * referralType is nullable, so callers may omit it. Like getReferHistory and getOffers, the
     * signature accepts null without saying what the server returns for it.
     */
    suspend fun getReferAndEarnProgram(
        referralType: String?,
    ): Flow<Result<List<ReferAndEarnDTO>>>

    suspend fun getReferHistory(
        referralCode: String?,
    ): Flow<Result<ReferHistoryDTO>>

    suspend fun getCategories(
    ): Flow<Result<List<CategoryResponse>>>

    suspend fun getCitiesResponse(
    ): Flow<Result<List<CityResponse>>>

    /**
     * The name is spelled getPoplarAreas, so callers and implementations must use that exact
     * spelling. It returns a plain List driven by PopularAreaRequest.
     */
    suspend fun getPoplarAreas(
        request: PopularAreaRequest
    ): List<PopularAreaResponse>

    suspend fun getNotifications(
    ): Flow<Result<List<Notification>>>

    suspend fun getSpaceCategory(
    ): Flow<Result<SpaceCategoryResponse>>

    /**
     * Filters come back as one SpaceFilterResponse for a FilterRequest; the space list itself is
     * fetched separately through getSpaceList.
     */
    suspend fun getSpaceFilters(
        filterRequest: FilterRequest
    ): Flow<Result<SpaceFilterResponse>>

    /**
     * Returns a plain List for one SpaceRequest. Any paging has to live inside the request object,
     * since there is no separate page parameter.
     */
    suspend fun getSpaceList(
        spaceRequest: SpaceRequest
    ): List<SpaceDataResponse>

    suspend fun getSpacesBySearch(
        spacesBySearchRequest: SpacesBySearchRequest
    ): List<SpacesBySearchResponse>

    suspend fun getSpaceMembershipOffer(
        spaceId: String
    ): Flow<Result<List<MembershipOffer>>>

    suspend fun getSpaceDetail(
        spaceId: String
    ): Flow<Result<SpaceDetailResponse>>

    /**
     * PagingDataRequest is shared with getTeamEmployees, so a change to its fields alters paging
     * for both similar spaces and team employees.
     */
    suspend fun getSimilarSpaces(
        pagingDataRequest: PagingDataRequest
    ): List<SimilarSpaceResponse>

    /**
     * Only the raw image bytes are passed. The signature carries no file name or content type, and
     * success returns no new photo URL, so the caller must refresh the profile to see the change.
     */
    suspend fun changeProfilePhoto(
        imageByteArray: ByteArray
    ): Flow<Result<Unit>>

    suspend fun getOfferCategories(
    ): Flow<Result<List<OfferCategoriesResponse>>>

    suspend fun getOffers(
        userFrontId: String?
    ): Flow<Result<List<OfferResponse>>>

    suspend fun getContactQueries(): Flow<Result<List<ContactQueryDTO>>>

    suspend fun raiseTicket(
        body: RaiseQueryRequest
    ): Flow<Result<RaiseQueryDTO>>

    suspend fun getFlexBoardBanner(): Flow<Result<FlexBoardBannerResponse>>

    suspend fun getUserProfile(): Flow<Result<UserProfileResponse>>

    suspend fun getSocialLoginVerification(
        googleSignInRequest: GoogleSignInRequest
    ): Flow<Result<LoginResponse>>

    /**
     * Wraps a Boolean in Result, so the request succeeding and the Boolean being true are two
     * separate outcomes a caller has to check.
     */
    suspend fun logOutUser(): Flow<Result<Boolean>>

    suspend fun updateUserProfile(
        updateUserProfileUpdateRequest: UserProfileUpdateRequest
    ): Flow<Result<Unit>>

    suspend fun getAppVersionResponse(): Flow<Result<AppVersionResponse>>

    /**
     * Result<Unit> reports only success or failure of the deletion; any local session cleanup is
     * up to the caller.
     */
    suspend fun deleteUserAccount(): Flow<Result<Unit>>

    /**
     * Sends an MrCrVisitRequest and yields an MrCrBookingTimeResponse. postMrCrRequest below takes
     * only a booking id string, so the id must already be known from an earlier response.
     */
    suspend fun postMrCrBookingTimeResponse(mrCrVisitRequest: MrCrVisitRequest): Flow<Result<MrCrBookingTimeResponse>>

    suspend fun postMrCrRequest(mrcrBookingId: String): Flow<Result<Unit>>

    suspend fun getEKycDocList(): Flow<Result<List<UserDocumentDTO>>>

    /**
     * This e-KYC OTP call, updateEKycVerification and postEKycDocRequest are independent methods.
     * Nothing here stops them from being called out of order.
     */
    suspend fun getEKycOtpRequest(otpRequest: OTPRequest): Flow<Result<Unit>>

    suspend fun updateEKycVerification(otpVerificationRequest: OTPVerificationRequest): Flow<Result<Unit>>

    suspend fun postEKycDocRequest(eKycDocDataRequest: EKycDocDataRequest): Flow<Result<Unit>>

    suspend fun getEKycDetails(): Flow<Result<EKycDetailResponse>>

    suspend fun getGSTs(): Flow<Result<List<GSTResponse>>>

    /**
     * patchRemoveGST and patchApplyGST below share GSTOperationRequest, so the method chosen, not
     * the payload type, decides whether a GST entry is applied or removed.
     */
    suspend fun patchGSTDetail(gstUpdateRequest: GSTUpdateRequest): Flow<Result<Unit>>

    suspend fun patchRemoveGST(gstOperationRequest: GSTOperationRequest): Flow<Result<Unit>>

    suspend fun patchApplyGST(gstOperationRequest: GSTOperationRequest): Flow<Result<Unit>>

    suspend fun getCoupons(
        getCouponRequest: GetCouponRequest
    ): Flow<Result<List<CouponDTO>>>

    suspend fun searchCoupon(
        searchCouponRequest: SearchCouponRequest
    ): Flow<Result<CouponDTO>>

    /**
     * Apply and remove take the same CouponRequest type and both return Unit. The caller has to
     * re-read prices to see the effect.
     */
    suspend fun patchApplyCoupon(
        couponRequest: CouponRequest
    ): Flow<Result<Unit>>

    suspend fun patchRemoveCoupon(
        couponRequest: CouponRequest
    ): Flow<Result<Unit>>

    /**
     * Country ids and industry types are fetched as single DTOs. They are independent of
     * postCorporateSignUp, which takes its own CorporateSignUpRequest.
     */
    suspend fun getCountryIds(): Flow<Result<CountryIdDTO>>

    suspend fun getIndustryTypes(): Flow<Result<CorporateIndustryTypeDTO>>

    suspend fun postCorporateSignUp(
        corporateSignUpRequest: CorporateSignUpRequest
    ): Flow<Result<Unit>>

    suspend fun getTickets(
        ticketRequest: TicketRequest
    ): Flow<Result<List<TicketDTO>>>

    suspend fun patchFcmToken(
        notificationFcmRequest: NotificationFcmRequest
    ): Flow<Result<Unit>>

    /**
     * type is a bare String, so the type system places no limit on the values passed.
     */
    suspend fun getOfferings(type: String): Flow<Result<List<OfferingResponse>>>

    suspend fun postDayPass(
        dayPassRequest: DayPassRequest
    ): Flow<Result<DayPassResponse>>

    /**
     * Fixed-membership check-in uses MembershipManualCheckInRequest. Visit-based manual check-ins
     * use VisitsManualCheckInRequest instead.
     */
    suspend fun postFixedMembershipCheckIn(
        membershipCheckInRequest: MembershipManualCheckInRequest
    ): Flow<Result<Unit>>

    /**
     * Personal check-out is keyed only by visitId; the corporate variant is
     * postCorporateVisitCheckOutRequest with the same single-string shape.
     */
    suspend fun postVisitCheckOutRequest(visitId: String): Flow<Result<Unit>>

    suspend fun getGuidedVisitFilters(): Flow<Result<List<VisitsBookingFilter>>>

    suspend fun getDayPassSlot(
        dayPassSlotRequest: DayPassSlotRequest
    ): Flow<Result<SlotsResponse>>

    suspend fun getDayPassSummary(dayPassId: String): Flow<Result<DayPassSummaryDTO>>

    /**
     * Despite the get prefix, this sends a PurchaseUpdateRequest and yields only success or
     * failure, with no returned data.
     */
    suspend fun getPurchaseUpdate(purchaseUpdateRequest: PurchaseUpdateRequest): Flow<Result<Unit>>

    suspend fun updateTransactionUpdate(transactionUpdateRequest: TransactionUpdateRequest): Flow<Result<Unit>>

    /**
     * Sends only a count as Int and returns Unit, so the caller keeps track of the count it sends.
     */
    suspend fun updateCoachMark(count: Int): Flow<Result<Unit>>

    suspend fun getTourTiming(): Flow<Result<List<TimingDTO>>>

    suspend fun postGuidedTourRequest(guidedTourRequest: GuidedTourRequest): Flow<Result<NewGuidedTour>>

    suspend fun getCustomMembership(membershipId: String): Flow<Result<BundleSummaryDTO>>

    /**
     * getPrompt returns keyword DTOs for a space, while getGeneratedText takes a free prompt
     * String and returns plain text. The two calls are not linked by any shared type.
     */
    suspend fun getPrompt(spaceId: String): Flow<Result<List<FlexAIKeywordDTO>>>

    suspend fun getGeneratedText(prompt: String): Flow<Result<String>>

    suspend fun getMembershipAddons(): Flow<Result<List<MembershipAddonResponse>>>

    /**
     * mode is a bare Int for both this and getBookingFilters, so the type places no limit on the
     * values passed.
     */
    suspend fun getMembershipFilters(mode: Int): Flow<Result<List<MembershipFilter>>>

    suspend fun getBookingFilters(mode: Int): Flow<Result<List<VisitsBookingFilter>>>

    /**
     * Starts a membership requirement and yields a MembershipResponse. Start date, duration,
     * additional info and submission are separate patches, each with its own request type, and
     * none is ordered by this interface.
     */
    suspend fun postMembershipRequirement(membershipRequest: MembershipRequest): Flow<Result<MembershipResponse>>

    suspend fun patchMembershipStartDate(membershipStartDateRequest: MembershipStartDateRequest): Flow<Result<Unit>>

    suspend fun patchMembershipDuration(membershipDurationRequest: MembershipDurationRequest): Flow<Result<Unit>>

    suspend fun patchMembershipSubmitRequest(submitMembershipRequest: SubmitMembershipRequest): Flow<Result<Unit>>

    /**
     * Keyed only by spaceId, so seat requirements are fetched per space rather than per
     * membership.
     */
    suspend fun getSeatRequirement(spaceId: String): Flow<Result<List<FixedMembershipRequirementResponse>>>

    suspend fun patchMembershipAdditionalInfo(membershipAdditionalInfoRequest: MembershipAdditionalInfoRequest): Flow<Result<Unit>>

    suspend fun getCorporateMembershipDetail(membershipId: String): Flow<Result<CorporateMembershipDetailResponse>>

    suspend fun postCorporateVisitManualCheckInRequest(
        visitsManualCheckInRequest: VisitsManualCheckInRequest
    ): Flow<Result<Unit>>

    /**
     * Returns a plain List for a CorporateVisitRequest, so any paging or filtering comes from that
     * request object.
     */
    suspend fun getCorporateVisits(
        corporateVisitRequest: CorporateVisitRequest
    ): List<CorporateVisitResponse>

    /**
     * Personal cancellation needs only a bookingId. Corporate cancellation below takes a
     * CorporateVisitCancelRequest object instead.
     */
    suspend fun patchVisitCancelRequest(bookingId: String): Flow<Result<Unit>>

    suspend fun patchCorporateVisitCancelRequest(
        corporateVisitCancelRequest: CorporateVisitCancelRequest
    ): Flow<Result<Unit>>

    suspend fun getMrCrCorporateBooking(id: String): Flow<Result<CorporateMrCrBookingResponse>>

    /**
     * Returns DayPassSummaryDTO, the same type as getDayPassSummary, so any change to that DTO
     * affects both the day-pass and the corporate MrCr summaries.
     */
    suspend fun getMrCrCorporateSummary(id: String): Flow<Result<DayPassSummaryDTO>>

    /**
     * Yields MrCrRequestDTO, the same type returned by getMrCrMeetingRoom.
     */
    suspend fun postMrCrCorporateSlotBooking(request: CorporateBookMrCrSlotRequest): Flow<Result<MrCrRequestDTO>>

    suspend fun getCorporateMemberships(
        corporateMembershipRequest: CorporateMembershipRequest
    ): List<CorporateMembershipResponse>

    suspend fun postCorporateFixedMembershipRequest(
        corporateFixedMembershipRequest: CorporateFixedMembershipRequest
    ): Flow<Result<Unit>>

    suspend fun postMrCrCorporateBooking(corporateMrCrBookingRequest: CorporateMrCrBookingRequest): Flow<Result<PatchCorporateMrCrBookingResponse>>

    suspend fun postMrCrCorporateUpdateStatus(id: String): Flow<Result<Unit>>

    /**
     * Unlike the manual check-in calls, which return Unit, this one yields a String on success.
     */
    suspend fun postVisitCheckInRequest(bookingId: String): Flow<Result<String>>

    /**
     * Shares VisitsManualCheckInRequest with postCorporateVisitManualCheckInRequest; only the
     * method chosen tells personal and corporate check-ins apart.
     */
    suspend fun postVisitManualCheckInRequest(
        visitsManualCheckInRequest: VisitsManualCheckInRequest
    ): Flow<Result<Unit>>

    /**
     * PersonalUserVisitsRequest also drives getVisitTourList, so both lists are built from the
     * same request fields.
     */
    suspend fun getUserVisitsList(
        personalUserVisitsRequest: PersonalUserVisitsRequest
    ): List<UserVisitsBookingsResponse>

    suspend fun getVisitTourList(
        personalUserVisitsRequest: PersonalUserVisitsRequest
    ): List<GuideTourDTO>

    suspend fun getMrCrMeetingRoom(mrCrMeetingRoomRequest: MrCrMeetingRoomRequest): Flow<Result<MrCrRequestDTO>>

    suspend fun getMrCrPass(mrCrPassRequest: MrCrPassRequest): Flow<Result<List<MrCrSlotDTO>>>

    suspend fun getMrCrSlot(mrCrSlotRequest: MrCrSlotRequest): Flow<Result<SlotDTO>>

    /**
     * Returns a plain List; the detail and employee views are fetched separately by rosterId
     * through the two calls that follow.
     */
    suspend fun getRosterList(rosterListRequest: RosterListRequest): List<RosterResponse>

    suspend fun getRosterDetailResponse(rosterId: String): Flow<Result<RosterDetailResponse>>

    suspend fun getRosterEmployeesResponse(rosterId: String): Flow<Result<RosterEmployeesResponse>>

    suspend fun getTeamEmployees(
        pagingDataRequest: PagingDataRequest
    ): List<EmployeeInfoResponse>

    /**
     * Plain List of team visits. TeamVisitRequest carries whatever filters or paging apply.
     */
    suspend fun getTeamVisits(
        teamVisitRequest: TeamVisitRequest
    ): List<TeamVisitResponse>

    suspend fun patchMrCrBookingData(
        mrCrBookingRequest: MrCrBookingRequest
    ): Flow<Result<Unit>>

    suspend fun getCorporateEmployeeDetail(employeeId: String): Flow<Result<CorporateEmployeeDetailResponse>>

    suspend fun getMrCrSummaryResponse(id: String): Flow<Result<MrCrSummaryResponse>>

    /**
     * The purchase summaries are keyed by transactionId and getCustomMembership by membershipId.
     * All three return BundleSummaryDTO.
     */
    suspend fun getPurchaseBundleSummary(transactionId: String): Flow<Result<BundleSummaryDTO>>

    suspend fun getPurchaseBrandSummary(transactionId: String): Flow<Result<BundleSummaryDTO>>

    suspend fun postCorporateVisitCheckOutRequest(visitId: String): Flow<Result<Unit>>

    /**
     * Takes the same MrCrBookingRequest as patchMrCrBookingData; only the method chosen separates
     * the corporate update from the personal one.
     */
    suspend fun updateMrCRCorporateBooking(mrCrBookingRequest: MrCrBookingRequest): Flow<Result<Unit>>

    suspend fun postVisitQuery(spaceVisitQueryRequest: SpaceVisitQueryRequest): Flow<Result<SpaceVisitQueryResponse>>

    suspend fun postQueryImage(queryImageRequest: QueryImageRequest): Flow<Result<Unit>>

    /**
     * Brands and bundles come back as the same BrandsBundlesResponse list type. The caller must
     * track which call produced a list.
     */
    suspend fun getMLBrands(
    ): Flow<Result<List<BrandsBundlesResponse>>>

    suspend fun getMLBundles(
    ): Flow<Result<List<BrandsBundlesResponse>>>

    /**
     * The brand and bundle purchases take different request types but both yield
     * BookBrandBundleResponse.
     */
    suspend fun postPurchaseBrandSpecification(purchaseBrandSpecificationRequest: PurchaseBundleBrandSpecificationRequest): Flow<Result<BookBrandBundleResponse>>

    suspend fun postPurchaseBundleSpecification(customMembershipRequest: CustomMembershipRequest): Flow<Result<BookBrandBundleResponse>>

    /**
     * MLMembershipRequest is shared by the brand, bundle and corporate check-ins. Each yields a
     * different response type, so the method chosen decides how the result is parsed.
     */
    suspend fun postBrandMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BrandMembershipCheckInResponse>>

    suspend fun postBundleMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BundleMembershipCheckInResponse>>

    suspend fun postCorporateMLCheckInRequest(mlMembershipRequest: MLMembershipRequest): Flow<Result<CorporateMLCheckInResponse>>

    /**
     * Takes only a membershipId and yields the personal detail. The corporate counterpart is
     * getCorporateMembershipDetail.
     */
    suspend fun getPersonalMembershipDetail(membershipId: String): Flow<Result<PersonalMembershipDetailResponse>>
}
