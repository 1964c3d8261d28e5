package com.solnerio.data.remote

import com.solnerio.data.GuidedTourRequest
import com.solnerio.data.di.KoinApp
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

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements KtorApiInterface on top of the injected HttpClient. There are two styles. Most
 * methods return a flow that wraps a handler. The paged list methods call the client directly,
 * send the stored bearer token, and return the parsed list.
 */
class KtorApiInterfaceImpl(
    private val httpClient: HttpClient
) : KtorApiInterface {

    /**
     * Only the collector started in init writes this. Any bearerAuth(token) call made before the
     * stored token has emitted its first value throws UninitializedPropertyAccessException. Each
     * later emission replaces the value, so requests sent after a token change carry the new one.
     */
    private lateinit var token: String

    init {
        // Keep the bearer token in sync with the stored personal auth token
        CoroutineScope(Dispatchers.IO).launch {
            // collect keeps this coroutine running until readPersonalAuthToken completes, so every
            // stored-token change is copied into token, not just the first.
            KoinApp.personalAuthToken.readPersonalAuthToken.collect { token = it }
        }
    }

    /**
     * flow { } is cold: the handler runs each time the returned flow is collected, not when this
     * method is called. Collecting the same flow twice repeats the request. Every flow-returning
     * method below works this way.
     */
    override suspend fun getAppVersionResponse(): Flow<Result<AppVersionResponse>> =
        flow { getAppVersionResponseHandler(httpClient) }

    override suspend fun patchFcmToken(notificationFcmRequest: NotificationFcmRequest): Flow<Result<Unit>> =
        flow { patchFcmTokenHandler(httpClient, notificationFcmRequest) }

    override suspend fun getLoginOTP(otpRequest: OTPRequest): Flow<Result<Unit>> =
        flow { getLoginOTPHandler(httpClient, otpRequest) }

    override suspend fun getSocialLoginVerification(googleSignInRequest: GoogleSignInRequest): Flow<Result<LoginResponse>> =
        flow { getSocialLoginVerificationHandler(httpClient, googleSignInRequest) }

    override suspend fun getRegistrationOTP(otpRequest: OTPRequest): Flow<Result<Unit>> =
        flow { getRegistrationOTPHandler(httpClient, otpRequest) }

    override suspend fun loginWithOTP(otpLoginRequest: OtpLoginRequest): Flow<Result<LoginResponse>> =
        flow { loginWithOTPHandler(httpClient, otpLoginRequest) }

    override suspend fun registerUser(phoneRequest: PhoneRequest): Flow<Result<LoginResponse>> =
        flow { registerUserHandler(httpClient, phoneRequest) }

    override suspend fun getTrendySpace(request: TrendySpaceRequest): Flow<Result<List<TrendySpaceResponse>>> =
        flow {
            getTrendySpaceHandler(httpClient, request)
        }

    override suspend fun getPopularSpace(request: TrendySpaceRequest): Flow<Result<List<PopularSpaceResponse>>> =
        flow {
            getPopularSpaceHandler(httpClient, request)
        }

    override suspend fun getSpaceFilters(filterRequest: FilterRequest): Flow<Result<SpaceFilterResponse>> =
        flow {
            getSpaceFiltersHandler(httpClient, filterRequest)
        }


    /**
     * Fetches one page of spaces. page and count are always sent. Each nullable filter is added
     * only when it is set, so a null field adds no parameter rather than the text "null".
     */
    override suspend fun getSpaceList(spaceRequest: SpaceRequest): List<SpaceDataResponse> {
        val response = httpClient.get("v3/spaces-using-filters") {
            parameter("page", spaceRequest.pageNo.toString())
            parameter("count", spaceRequest.pageSize.toString())
            spaceRequest.spaceTypeId?.let { parameter("listTypeId", it) }
            spaceRequest.cityName?.let { parameter("cityName", it) }
            spaceRequest.postalCode?.let { parameter("postalCode", it) }
            // Coordinates go out in their toString() form, e.g. lat 28.61 is sent as "28.61".
            spaceRequest.lat?.let { parameter("lat", it.toString()) }
            spaceRequest.long?.let { parameter("long", it.toString()) }
            spaceRequest.filters?.let { parameter("filter", it) }
        }
        // An expired session is reported as an error instead of being parsed
        if (response.status.value == 401) {
            // Only status 401 becomes an exception here; any other status goes on to body().
            // Throwing ClientRequestException, the Ktor type for 4xx responses, lets callers
            // handle an expired session the same way they handle other client errors.
            throw ClientRequestException(response, response.status.description)
        }
        // body() picks the target type from the declared return type, so the response is decoded
        // as List<SpaceDataResponse>.
        return response.body()
    }

    override suspend fun getSimilarSpaces(pagingDataRequest: PagingDataRequest): List<SimilarSpaceResponse> =
        httpClient.get("similar-spaces/{spaceId}".replace("{spaceId}", pagingDataRequest.id!!)) {
            // Ktor's parameter() appends value.toString(), so Int page numbers need no explicit
            // conversion here.
            parameter("page", pagingDataRequest.pageNo)
            parameter("count", pagingDataRequest.pageSize)
        }.body()

    override suspend fun getSpacesBySearch(spacesBySearchRequest: SpacesBySearchRequest): List<SpacesBySearchResponse> {
        return httpClient.get("v2/space-city-search") {
            parameter("page", spacesBySearchRequest.pageNo.toString())
            parameter("count", spacesBySearchRequest.pageSize.toString())
            spacesBySearchRequest.listTypeId?.let { parameter("listTypeId", it) }
            spacesBySearchRequest.searchToken?.let { parameter("searchToken", it) }
            spacesBySearchRequest.cityID?.let { parameter("cityId", it) }
            spacesBySearchRequest.postalCode?.let { parameter("postalCode", it) }
            // Each category becomes its own repeated categoryId parameter, e.g. [3, 7] gives
            // categoryId=3&categoryId=7. A null or empty list adds nothing.
            spacesBySearchRequest.spaceCategories?.forEach { parameter("categoryId", it) }
        }.body()
    }

    override suspend fun getSpaceCategory(): Flow<Result<SpaceCategoryResponse>> =
        flow { getSpaceCategoryHandler(httpClient) }

    override suspend fun getOfferings(type: String): Flow<Result<List<OfferingResponse>>> =
        flow { getOfferingsHandler(httpClient, type) }

    override suspend fun getSpaceDetail(spaceId: String): Flow<Result<SpaceDetailResponse>> =
        flow { getSpaceDetailHandler(httpClient, spaceId) }

    override suspend fun postVisitQuery(spaceVisitQueryRequest: SpaceVisitQueryRequest): Flow<Result<SpaceVisitQueryResponse>> =
        flow { postVisitQueryHandler(httpClient, spaceVisitQueryRequest) }

    override suspend fun getWalletBalance(): Flow<Result<Price>> =
        flow { getWalletBalanceHandler(httpClient) }

    override suspend fun getWalletTransactionsCreditDebit(pageNo: Int): List<WalletTransactionsCreditDebitResponse> {
        // The request and the parsing run on Dispatchers.IO whatever dispatcher the caller is on,
        // and the result is returned to the caller's context.
        return withContext(Dispatchers.IO) {
            httpClient.get("v3/wallet/transactions") {
                // Needs token to have been set by the init collector, otherwise this throws before
                // the request is built.
                bearerAuth(token)
                parameter("page", pageNo.toString())
                // The page size is fixed at 10. Callers choose only the page number.
                parameter("count", "10")
            }.body()
        }
    }

    override suspend fun postWalletAddCredit(addWalletRequest: AddWalletRequest): Flow<Result<AddWalletResponse>> =
        flow { postWalletAddCreditHandler(httpClient, addWalletRequest) }

    override suspend fun updateTransactionUpdate(transactionUpdateRequest: TransactionUpdateRequest): Flow<Result<Unit>> =
        flow { updateTransactionUpdateHandler(httpClient, transactionUpdateRequest) }

    override suspend fun getCitiesResponse(): Flow<Result<List<CityResponse>>> =
        flow { getCitiesResponseHandler(httpClient) }

    override suspend fun getPoplarAreas(request: PopularAreaRequest): List<PopularAreaResponse> =
        httpClient.get("popular-area") {
            // cityId and postalCode are each optional and sent only when present. page and count
            // are always sent.
            request.cityId?.let { parameter("cityId", it) }
            request.postalCode?.let { parameter("postalCode", it) }
            parameter("page", request.page)
            parameter("count", request.count)
        }.body()

    override suspend fun getRosterList(rosterListRequest: RosterListRequest): List<RosterResponse> =
        httpClient.get("rosters/list") {
            bearerAuth(token)
            // employeeId is sent as text via toString().
            parameter("employeeId", rosterListRequest.employeeId.toString())
            parameter("page", rosterListRequest.pagingRequest.pageNo)
            parameter("count", rosterListRequest.pagingRequest.pageSize)
        }.body()

    override suspend fun getRosterDetailResponse(rosterId: String): Flow<Result<RosterDetailResponse>> =
        flow { getRosterDetailResponseHandler(httpClient, rosterId) }

    override suspend fun getRosterEmployeesResponse(rosterId: String): Flow<Result<RosterEmployeesResponse>> =
        flow { getRosterEmployeesResponseHandler(httpClient, rosterId) }

    override suspend fun getUserVisitsList(personalUserVisitsRequest: PersonalUserVisitsRequest): List<UserVisitsBookingsResponse> {
        val response = httpClient.get("user/visits") {
            bearerAuth(token)
            parameter("page", personalUserVisitsRequest.pagingRequest.pageNo)
            parameter("count", personalUserVisitsRequest.pagingRequest.pageSize)
            // The filter goes out as its toString() form under filterStatus. With no filter, the
            // parameter is left out entirely.
            if (personalUserVisitsRequest.bookingFilter != null) {
                parameter(
                    "filterStatus",
                    personalUserVisitsRequest.bookingFilter.toString()
                )
            }
        }
        // Same rule as getSpaceList: a 401 is thrown as ClientRequestException, and any other
        // status is decoded as the list.
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    override suspend fun getTeamVisits(teamVisitRequest: TeamVisitRequest): List<TeamVisitResponse> {
        // reportingManagerId is substituted into the path as-is, e.g. "m1" gives "visit/team/m1".
        val response = httpClient.get("visit/team/{reportingManagerId}".replace("{reportingManagerId}",
            teamVisitRequest.reportingManagerId)) {
            bearerAuth(token)
            parameter("page", teamVisitRequest.pagingRequest.pageNo)
            parameter("count", teamVisitRequest.pagingRequest.pageSize)
        }
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    override suspend fun getPurchasedMemberships(personalMembershipRequest: PersonalMembershipRequest): List<PurchasedMembershipsResponse> {
        val response = httpClient.get("purchase/memberships") {
            bearerAuth(token)
            parameter("page", personalMembershipRequest.pagingRequest.pageNo)
            parameter("count", personalMembershipRequest.pagingRequest.pageSize)
            // The membership filter goes out as its toString() form, and only when it is non-null.
            if (personalMembershipRequest.membershipFilter != null) {
                parameter(
                    "filterStatus",
                    personalMembershipRequest.membershipFilter.toString()
                )
            }
        }
        // A 401 is raised as ClientRequestException instead of being decoded as a membership list.
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    override suspend fun getBookingFilters(mode: Int): Flow<Result<List<VisitsBookingFilter>>> =
        flow { getBookingFiltersHandler(httpClient, mode) }

    override suspend fun postVisitManualCheckInRequest(visitsManualCheckInRequest: VisitsManualCheckInRequest): Flow<Result<Unit>> =
        flow { postVisitManualCheckInRequestHandler(httpClient, visitsManualCheckInRequest) }

    override suspend fun postVisitCheckInRequest(bookingId: String): Flow<Result<String>> =
        flow {
            postVisitCheckInRequestHandler(httpClient, bookingId)
        }

    override suspend fun patchVisitCancelRequest(bookingId: String): Flow<Result<Unit>> =
        flow { patchVisitCancelRequestHandler(httpClient, bookingId) }

    override suspend fun postVisitCheckOutRequest(visitId: String): Flow<Result<Unit>> =
        flow { postVisitCheckOutRequestHandler(httpClient, visitId) }

    override suspend fun getEKycDocList(): Flow<Result<List<UserDocumentDTO>>> =
        flow { getEKycDocListHandler(httpClient) }

    override suspend fun postEKycDocRequest(eKycDocDataRequest: EKycDocDataRequest): Flow<Result<Unit>> =
        flow { postEKycDocRequestHandler(httpClient, eKycDocDataRequest) }

    override suspend fun getEKycOtpRequest(otpRequest: OTPRequest): Flow<Result<Unit>> =
        flow { getEKycOtpRequestHandler(httpClient, otpRequest) }

    override suspend fun updateEKycVerification(otpVerificationRequest: OTPVerificationRequest): Flow<Result<Unit>> =
        flow { updateEKycVerificationHandler(httpClient, otpVerificationRequest) }

    override suspend fun getEKycDetails(): Flow<Result<EKycDetailResponse>> =
        flow { getEKycDetailsHandler(httpClient) }

    override suspend fun updateUserProfile(updateUserProfileUpdateRequest: UserProfileUpdateRequest): Flow<Result<Unit>> =
        flow { updateUserProfileHandler(httpClient, updateUserProfileUpdateRequest) }

    override suspend fun getUserProfile(): Flow<Result<UserProfileResponse>> =
        flow { getUserProfileHandler(httpClient) }

    override suspend fun deleteUserAccount(): Flow<Result<Unit>> =
        flow { deleteUserAccountHandler(httpClient) }

    override suspend fun changeProfilePhoto(imageByteArray: ByteArray): Flow<Result<Unit>> =
        flow { changeProfilePhotoHandler(httpClient, imageByteArray) }

    override suspend fun updateCoachMark(count: Int): Flow<Result<Unit>> =
        flow { updateCoachMarkHandler(httpClient, count) }

    override suspend fun getMLBundles(): Flow<Result<List<BrandsBundlesResponse>>> =
        flow { getMLBundlesHandler(httpClient) }

    override suspend fun getMLBrands(): Flow<Result<List<BrandsBundlesResponse>>> =
        flow { getMLBrandsHandler(httpClient) }

    override suspend fun getFlexBoardBanner(): Flow<Result<FlexBoardBannerResponse>> =
        flow { getFlexBoardBannerHandler(httpClient) }

    override suspend fun postPurchaseBundleSpecification(customMembershipRequest: CustomMembershipRequest): Flow<Result<BookBrandBundleResponse>> =
        flow { postPurchaseBundleSpecificationHandler(httpClient, customMembershipRequest) }

    override suspend fun getPurchaseBundleSummary(transactionId: String): Flow<Result<BundleSummaryDTO>> =
        flow { getPurchaseBundleSummaryHandler(httpClient, transactionId) }

    override suspend fun patchMembershipSubmitRequest(submitMembershipRequest: SubmitMembershipRequest): Flow<Result<Unit>> =
        flow { patchMembershipSubmitRequestHandler(httpClient, submitMembershipRequest) }

    override suspend fun getCustomMembership(membershipId: String): Flow<Result<BundleSummaryDTO>> =
        flow { getCustomMembershipHandler(httpClient, membershipId) }


    override suspend fun getPurchaseBrandSummary(transactionId: String): Flow<Result<BundleSummaryDTO>> =
        flow { getPurchaseBrandSummaryHandler(httpClient, transactionId) }

    override suspend fun postPurchaseBrandSpecification(purchaseBrandSpecificationRequest: PurchaseBundleBrandSpecificationRequest): Flow<Result<BookBrandBundleResponse>> =
        flow { postPurchaseBrandSpecificationHandler(httpClient, purchaseBrandSpecificationRequest) }

    override suspend fun getMembershipSummary(membershipId: String): Flow<Result<MembershipSummaryResponse>> =
        flow { getMembershipSummaryHandler(httpClient, membershipId) }

    override suspend fun getMembershipFilters(mode: Int): Flow<Result<List<MembershipFilter>>> =
        flow { getMembershipFiltersHandler(httpClient, mode) }

    override suspend fun getDayPassSlot(dayPassSlotRequest: DayPassSlotRequest): Flow<Result<SlotsResponse>> =
        flow { getDayPassSlotHandler(httpClient, dayPassSlotRequest) }

    override suspend fun postDayPass(dayPassRequest: DayPassRequest): Flow<Result<DayPassResponse>> =
        flow { postDayPassHandler(httpClient, dayPassRequest) }


    override suspend fun getDayPassSummary(dayPassId: String): Flow<Result<DayPassSummaryDTO>> =
        flow { getDayPassSummaryHandler(httpClient, dayPassId) }


    override suspend fun getMembershipAddons(): Flow<Result<List<MembershipAddonResponse>>> =
        flow { getMembershipAddonsHandler(httpClient) }

    override suspend fun patchMembershipAdditionalInfo(membershipAdditionalInfoRequest: MembershipAdditionalInfoRequest): Flow<Result<Unit>> =
        flow { patchMembershipAdditionalInfoHandler(httpClient, membershipAdditionalInfoRequest) }


    override suspend fun patchMembershipStartDate(membershipStartDateRequest: MembershipStartDateRequest): Flow<Result<Unit>> =
        flow { patchMembershipStartDateHandler(httpClient, membershipStartDateRequest) }

    override suspend fun patchMembershipDuration(membershipDurationRequest: MembershipDurationRequest): Flow<Result<Unit>> =
        flow { patchMembershipDurationHandler(httpClient, membershipDurationRequest) }

    override suspend fun postMembershipRequirement(membershipRequest: MembershipRequest): Flow<Result<MembershipResponse>> =
        flow { postMembershipRequirementHandler(httpClient, membershipRequest) }

    override suspend fun getSeatRequirement(spaceId: String): Flow<Result<List<FixedMembershipRequirementResponse>>> =
        flow { getSeatRequirementHandler(httpClient, spaceId) }

    override suspend fun getPersonalMembershipDetail(membershipId: String): Flow<Result<PersonalMembershipDetailResponse>> =
        flow { getPersonalMembershipDetailHandler(httpClient, membershipId) }

    override suspend fun getNotifications(): Flow<Result<List<Notification>>> =
        flow { getNotificationsHandler(httpClient) }

    override suspend fun getSpaceMembershipOffer(spaceId: String): Flow<Result<List<MembershipOffer>>> =
        flow { getSpaceMembershipOfferHandler(httpClient, spaceId) }

    override suspend fun getCategories(): Flow<Result<List<CategoryResponse>>> =
        flow { getCategoriesHandler(httpClient) }

    override suspend fun postCorporateMembershipCheckOutRequest(membershipId: String): Flow<Result<Unit>> =
        flow { postCorporateMembershipCheckOutRequestHandler(httpClient, membershipId) }

    override suspend fun postCorporateMLCheckInRequest(mlMembershipRequest: MLMembershipRequest): Flow<Result<CorporateMLCheckInResponse>> =
        flow { postCorporateMLCheckInRequestHandler(httpClient, mlMembershipRequest) }

    override suspend fun postCorporateFixedMembershipRequest(corporateFixedMembershipRequest: CorporateFixedMembershipRequest): Flow<Result<Unit>> =
        flow { postCorporateFixedMembershipRequestHandler(httpClient, corporateFixedMembershipRequest) }

    override suspend fun postFixedMembershipCheckIn(membershipCheckInRequest: MembershipManualCheckInRequest): Flow<Result<Unit>> =
        flow { postFixedMembershipCheckInHandler(httpClient, membershipCheckInRequest) }

    override suspend fun postBrandMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BrandMembershipCheckInResponse>> =
        flow { postBrandMembershipCheckInHandler(httpClient, mlMembershipRequest) }

    override suspend fun postBundleMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BundleMembershipCheckInResponse>> =
        flow { postBundleMembershipCheckInHandler(httpClient, mlMembershipRequest) }

    override suspend fun getCorporateMembershipDetail(membershipId: String): Flow<Result<CorporateMembershipDetailResponse>> =
        flow { getCorporateMembershipDetailHandler(httpClient, membershipId) }

    override suspend fun getTeamEmployees(pagingDataRequest: PagingDataRequest): List<EmployeeInfoResponse> {
        val response = httpClient.get("employees/{employeeId}/teams".replace("{employeeId}",
            pagingDataRequest.id!!)) {
            bearerAuth(token)
            parameter("page", pagingDataRequest.pageNo)
            parameter("count", pagingDataRequest.pageSize)
        }
        // A 401 is raised as ClientRequestException; other statuses are decoded as the employee
        // list.
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    override suspend fun postCorporateVisitManualCheckInRequest(visitsManualCheckInRequest: VisitsManualCheckInRequest): Flow<Result<Unit>> =
        flow {
            postCorporateVisitManualCheckInRequestHandler(httpClient, visitsManualCheckInRequest)
        }

    override suspend fun postCorporateVisitCheckOutRequest(visitId: String): Flow<Result<Unit>> =
        flow { postCorporateVisitCheckOutRequestHandler(httpClient, visitId) }

    override suspend fun getCorporateEmployeeDetail(employeeId: String): Flow<Result<CorporateEmployeeDetailResponse>> =
        flow { getCorporateEmployeeDetailHandler(httpClient, employeeId) }


    override suspend fun patchCorporateVisitCancelRequest(corporateVisitCancelRequest: CorporateVisitCancelRequest): Flow<Result<Unit>> =
        flow {
            patchCorporateVisitCancelRequestHandler(
                httpClient,
                corporateVisitCancelRequest
            )
        }

    override suspend fun logOutUser(): Flow<Result<Boolean>> =
        flow {logOutUserHandler(httpClient)}

    override suspend fun getPurchaseUpdate(purchaseUpdateRequest: PurchaseUpdateRequest): Flow<Result<Unit>> =
        flow { getPurchaseUpdateHandler(httpClient, purchaseUpdateRequest) }

    override suspend fun getOffers(userFrontId: String): Flow<Result<List<OfferResponse>>> =
        flow { getOffersHandler(httpClient, userFrontId) }

    override suspend fun getOfferCategories(): Flow<Result<List<OfferCategoriesResponse>>> =
        flow { getOfferCategoriesHandler(httpClient) }

    override suspend fun getCoupons(getCouponRequest: GetCouponRequest): Flow<Result<List<CouponDTO>>> =
        flow { getCouponsHandler(httpClient, getCouponRequest) }

    override suspend fun patchApplyCoupon(couponRequest: CouponRequest): Flow<Result<Unit>> =
        flow { patchApplyCouponHandler(httpClient, couponRequest) }

    override suspend fun patchRemoveCoupon(couponRequest: CouponRequest): Flow<Result<Unit>> =
        flow { patchRemoveCouponHandler(httpClient, couponRequest) }

    override suspend fun searchCoupon(searchCouponRequest: SearchCouponRequest): Flow<Result<CouponDTO>> =
        flow { searchCouponHandler(httpClient, searchCouponRequest) }

    override suspend fun patchGSTDetail(gstUpdateRequest: GSTUpdateRequest): Flow<Result<Unit>> =
        flow { patchGSTDetailHandler(httpClient, gstUpdateRequest) }

    override suspend fun patchApplyGST(gstOperationRequest: GSTOperationRequest): Flow<Result<Unit>> =
        flow { patchApplyGSTHandler(httpClient, gstOperationRequest) }

    override suspend fun patchRemoveGST(gstOperationRequest: GSTOperationRequest): Flow<Result<Unit>> =
        flow { patchRemoveGSTHandler(httpClient, gstOperationRequest) }

    override suspend fun getGSTs(): Flow<Result<List<GSTResponse>>> =
        flow { getGSTsHandler(httpClient) }

    override suspend fun getCountryIds(): Flow<Result<CountryIdDTO>> =
        flow { getCountryIdsHandler(httpClient) }

    override suspend fun getIndustryTypes(): Flow<Result<CorporateIndustryTypeDTO>> =
        flow { getIndustryTypesHandler(httpClient) }

    override suspend fun postCorporateSignUp(corporateSignUpRequest: CorporateSignUpRequest): Flow<Result<Unit>> =
        flow { postCorporateSignUpHandler(httpClient, corporateSignUpRequest) }

    override suspend fun getMrCrPass(mrCrPassRequest: MrCrPassRequest): Flow<Result<List<MrCrSlotDTO>>> =
        flow { getMrCrPassHandler(httpClient, mrCrPassRequest) }

    override suspend fun getMrCrSlot(mrCrSlotRequest: MrCrSlotRequest): Flow<Result<SlotDTO>> =
        flow { getMrCrSlotHandler(httpClient, mrCrSlotRequest) }

    override suspend fun getMrCrMeetingRoom(mrCrMeetingRoomRequest: MrCrMeetingRoomRequest): Flow<Result<MrCrRequestDTO>> =
        flow { getMrCrMeetingRoomHandler(httpClient, mrCrMeetingRoomRequest) }

    override suspend fun pastMrCrBookingTimeResponse(mrCrVisitRequest: MrCrVisitRequest): Flow<Result<MrCrBookingTimeResponse>> =
        flow { pastMrCrBookingTimeResponseHandler(httpClient, mrCrVisitRequest) }

    override suspend fun patchMrCrBookingData(mrCrBookingRequest: MrCrBookingRequest): Flow<Result<Unit>> =
        flow { patchMrCrBookingDataHandler(httpClient, mrCrBookingRequest) }

    override suspend fun getMrCrSummaryResponse(id: String): Flow<Result<MrCrSummaryResponse>> =
        flow { getMrCrSummaryResponseHandler(httpClient, id) }

    override suspend fun postMrCrRequest(mrcrBookingId: String): Flow<Result<Unit>> =
        flow { postMrCrRequestHandler(httpClient, mrcrBookingId) }

    override suspend fun getGuidedVisitFilters(): Flow<Result<List<VisitsBookingFilter>>> =
        flow { getGuidedVisitFiltersHandler(httpClient) }

    override suspend fun postGuidedTourRequest(guidedTourRequest: GuidedTourRequest): Flow<Result<NewGuidedTour>> =
        flow { postGuidedTourRequestHandler(httpClient, guidedTourRequest) }

    override suspend fun getTourTiming(): Flow<Result<List<TimingDTO>>> =
        flow { getTourTimingHandler(httpClient) }

    override suspend fun getVisitTourList(personalUserVisitsRequest: PersonalUserVisitsRequest): List<GuideTourDTO> =
        httpClient.get("visits/tour-list") {
            parameter("page", personalUserVisitsRequest.pagingRequest.pageNo)
            parameter("count", personalUserVisitsRequest.pagingRequest.pageSize)
            // The search token is sent only when it is neither null nor empty, so an empty search
            // string never reaches the query.
            personalUserVisitsRequest.searchToken.takeIf { !it.isNullOrEmpty() }?.let {
                parameter("searchToken", personalUserVisitsRequest.searchToken)
            }

            // The booking filter is added as filterStatus only when it is set, using its
            // toString() form.
            if (personalUserVisitsRequest.bookingFilter != null) {
                parameter(
                    "filterStatus",
                    personalUserVisitsRequest.bookingFilter.toString()
                )
            }
            // All builder calls run before the request is sent, so putting the Authorization
            // header after the query parameters does not change the request.
            bearerAuth(token)
        }.body()

    override suspend fun getContactQueries(): Flow<Result<List<ContactQueryDTO>>> =
        flow { getContactQueriesHandler(httpClient) }

    override suspend fun raiseTicket(body: RaiseQueryRequest): Flow<Result<RaiseQueryDTO>> =
        flow { raiseTicketHandler(httpClient, body) }

    override suspend fun postQueryImage(queryImageRequest: QueryImageRequest): Flow<Result<Unit>> =
        flow { postQueryImageHandler(httpClient, queryImageRequest) }

    override suspend fun getTickets(ticketRequest: TicketRequest): Flow<Result<List<TicketDTO>>> =
        flow { getTicketsHandler(httpClient, ticketRequest) }

    override suspend fun getReferHistory(referralCode: String): Flow<Result<ReferHistoryDTO>> =
        flow { getReferHistoryHandler(httpClient, referralCode) }

    override suspend fun getReferAndEarnProgram(referralType: String): Flow<Result<List<ReferAndEarnDTO>>> =
        flow { getReferAndEarnProgramHandler(httpClient, referralType) }

    override suspend fun postMrCrCorporateBooking(corporateMrCrBookingRequest: CorporateMrCrBookingRequest): Flow<Result<PatchCorporateMrCrBookingResponse>> =
        flow { postMrCrCorporateBookingHandler(httpClient, corporateMrCrBookingRequest) }

    override suspend fun updateMrCRCorporateBooking(mrCrBookingRequest: MrCrBookingRequest): Flow<Result<Unit>> =
        flow { updateMrCRCorporateBookingHandler(httpClient, mrCrBookingRequest) }

    override suspend fun getMrCrCorporateBooking(id: String): Flow<Result<CorporateMrCrBookingResponse>> =
        flow { getMrCrCorporateBookingHandler(httpClient, id) }

    override suspend fun postMrCrCorporateSlotBooking(request: CorporateBookMrCrSlotRequest): Flow<Result<MrCrRequestDTO>> =
        flow { postMrCrCorporateSlotBookingHandler(httpClient, request) }

    override suspend fun getCorporateVisits(corporateVisitRequest: CorporateVisitRequest): List<CorporateVisitResponse> {
        val response = httpClient.get(
            "v2/corporate-visits/{employeeId}".replace(
                "{employeeId}",
                corporateVisitRequest.employeeId
            )
        ) {
            bearerAuth(token)
            parameter("page", corporateVisitRequest.pagingRequest.pageNo)
            parameter("count", corporateVisitRequest.pagingRequest.pageSize)
            // filterStatus is sent only when it is non-null, in its toString() form.
            corporateVisitRequest.filterStatus?.let {
                parameter("filterStatus", corporateVisitRequest.filterStatus.toString())
            }
        }
        // A 401 is raised as ClientRequestException; any other status is decoded as the visit
        // list.
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    override suspend fun getCorporateMemberships(corporateMembershipRequest: CorporateMembershipRequest): List<CorporateMembershipResponse> {
        val response = httpClient.get(
            "v2/corporate-membership/{employeeId}".replace(
                "{employeeId}",
                corporateMembershipRequest.employeeId
            )
        ) {
            bearerAuth(token)
            // Paging here comes from the request's own page and count fields, not from a nested
            // pagingRequest, and both are sent as text.
            parameter("page", corporateMembershipRequest.page.toString())
            parameter("count", corporateMembershipRequest.count.toString())
            // filterStatus is added only when present, using its toString() form.
            corporateMembershipRequest.filterStatus?.let {
                parameter(
                    "filterStatus",
                    corporateMembershipRequest.filterStatus.toString()
                )
            }
        }
        // A 401 is raised as ClientRequestException instead of being decoded as a membership list.
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    override suspend fun getPrompt(spaceId: String): Flow<Result<List<FlexAIKeywordDTO>>> =
        flow { getPromptHandler(httpClient, spaceId) }

    override suspend fun getGeneratedText(prompt: String): Flow<Result<String>> =
        flow { getGeneratedTextHandler(httpClient, prompt) }

    override suspend fun getMrCrCorporateSummary(id: String): Flow<Result<DayPassSummaryDTO>> =
        flow { getMrCrCorporateSummaryHandler(httpClient, id) }

    override suspend fun postMrCrCorporateUpdateStatus(id: String): Flow<Result<Unit>> =
        flow { postMrCrCorporateUpdateStatusHandler(httpClient, id) }
}
