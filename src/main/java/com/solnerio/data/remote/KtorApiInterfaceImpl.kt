/*
 * Serves the app's remote API over a Ktor HttpClient, overriding KtorApiInterface method by
 * method. Paged list endpoints return the decoded body directly and leave failures as thrown
 * exceptions. Most other calls return a cold Flow. Some of these flows are built by helpers that
 * receive this instance, its client, or the flow's collector. The inline ones all share one shape:
 * emit Result.Loading, send the request, turn 3xx, 4xx and 5xx statuses into Ktor's response
 * exceptions, map every exception to an ErrorResponse, and emit one final Result. The only shared
 * state is the bearer token, which a collector launched at construction keeps in step with the
 * stored auth token, so authenticated calls depend on that collector having delivered a value
 * first.
 */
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
import com.solnerio.data.pojo.sharedmodels.error_model.Error
import com.solnerio.data.pojo.sharedmodels.error_model.ErrorResponse
import com.solnerio.data.util.interfaces.internet_connection.InternetConnectivityException
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.url
import java.util.concurrent.TimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.client.request.request
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody

/**
 * Holds the client and the bearer token that the authenticated calls read. Because httpClient and
 * token are internal, the same-module helpers that are handed this instance can reach both. The
 * class keeps no per-request state, so its methods can be called in any order once the token is
 * set.
 */
class KtorApiInterfaceImpl(
    internal val httpClient: HttpClient
) : KtorApiInterface {

    /**
     * The collector started in init writes this (setToken and TokenCollector can too). Any bearerAuth(token) call made before the
     * stored token has emitted its first value throws UninitializedPropertyAccessException. Each
     * later emission replaces the value, so requests sent after a token change carry the new one.
     */
    internal lateinit var token: String

    init {
        // Keep the bearer token in sync with the stored personal auth token
        CoroutineScope(Dispatchers.IO).launch {
            // collect suspends for as long as the stored token flow stays active and assigns each
            // value as it arrives. Nothing in this class cancels this coroutine, so collection
            // lasts until the upstream flow completes or fails.
            KoinApp.personalAuthToken.readPersonalAuthToken.collect { token = it }
        }
    }

    /**
     * The flows returned here are cold: the helper inside runs only when a collector starts
     * collecting, and runs again for each new collector. Inside flow { }, bare this is the
     * FlowCollector, which is why the API instance has to be passed as this@KtorApiInterfaceImpl.
     */
    override suspend fun getAppVersionResponse(): Flow<Result<AppVersionResponse>> =
        flow { emitAppVersionResponse(this@KtorApiInterfaceImpl) }

    /**
     * The helper gets the whole instance rather than just the client, which gives it access to
     * both httpClient and token through their internal visibility.
     */
    override suspend fun patchFcmToken(notificationFcmRequest: NotificationFcmRequest): Flow<Result<Unit>> =
        flow { emitPatchFcmToken(this@KtorApiInterfaceImpl, notificationFcmRequest) }

    /**
     * LoginOtpRequestFlow is built from the API instance and the request, then invoked with the
     * collector as its argument, so what it emits becomes this flow's output.
     */
    override suspend fun getLoginOTP(otpRequest: OTPRequest): Flow<Result<Unit>> =
        flow { LoginOtpRequestFlow(this@KtorApiInterfaceImpl, otpRequest)(this) }

    /**
     * Same build-then-invoke shape as the OTP call, here producing a LoginResponse from the Google
     * sign-in request.
     */
    override suspend fun getSocialLoginVerification(googleSignInRequest: GoogleSignInRequest): Flow<Result<LoginResponse>> =
        flow { SocialLoginVerificationFlow(this@KtorApiInterfaceImpl, googleSignInRequest)(this) }

    /**
     * Uses the same OTPRequest type as getLoginOTP, but delegates to a separate helper.
     */
    override suspend fun getRegistrationOTP(otpRequest: OTPRequest): Flow<Result<Unit>> =
        flow { emitRegistrationOtp(this@KtorApiInterfaceImpl, otpRequest) }

    override suspend fun loginWithOTP(otpLoginRequest: OtpLoginRequest): Flow<Result<LoginResponse>> =
        flow { emitLoginWithOtp(this@KtorApiInterfaceImpl, otpLoginRequest) }

    /**
     * No flow { } wrapper is added here: registerUserFlow is called on this instance, and the Flow
     * it returns is handed back as is.
     */
    override suspend fun registerUser(phoneRequest: PhoneRequest): Flow<Result<LoginResponse>> =
        registerUserFlow(phoneRequest)

    /**
     * collectInto(this) passes the FlowCollector to the TrendySpaceFlow built from this instance
     * and the request.
     */
    override suspend fun getTrendySpace(request: TrendySpaceRequest): Flow<Result<List<TrendySpaceResponse>>> =
        flow { TrendySpaceFlow(this@KtorApiInterfaceImpl, request).collectInto(this) }


    /**
     * Only httpClient is passed here, not this instance, so the token does not reach the helper
     * through this call.
     */
    override suspend fun getSpaceFilters(filterRequest: FilterRequest): Flow<Result<SpaceFilterResponse>> =
        flow { emitSpaceFilters(httpClient, filterRequest) }


    /**
     * Returns the decoded list directly rather than a Flow and attaches no bearer token, so
     * callers must handle thrown exceptions themselves.
     */
    override suspend fun getSpaceList(spaceRequest: SpaceRequest): List<SpaceDataResponse> {
        val response = httpClient.get("v3/spaces-using-filters") {
            // page and count are always sent. Every other filter is added only when it is
            // non-null, so an unset field leaves its key out of the query. For example, pageNo 0,
            // pageSize 20 and lat 12.5 with the rest null give page=0&count=20&lat=12.5.
            parameter("page", spaceRequest.pageNo.toString())
            parameter("count", spaceRequest.pageSize.toString())
            spaceRequest.spaceTypeId?.let { parameter("listTypeId", it) }
            spaceRequest.cityName?.let { parameter("cityName", it) }
            spaceRequest.postalCode?.let { parameter("postalCode", it) }
            spaceRequest.lat?.let { parameter("lat", it.toString()) }
            spaceRequest.long?.let { parameter("long", it.toString()) }
            spaceRequest.rating?.let { parameter("rating", it) }
            spaceRequest.filters?.let { parameter("filter", it) }
        }
        // An expired session is reported as an error instead of being parsed
        if (response.status.value == 401) {
            // Raising ClientRequestException by hand lets the caller see a 401 as an exception
            // carrying the response, instead of as a decoding failure.
            throw ClientRequestException(response, response.status.description)
        }
        // Reached for every status except 401, including other 4xx and 5xx. The body is decoded as
        // List<SpaceDataResponse> whatever the status, and a payload of another shape makes body()
        // throw.
        return response.body()
    }

    /**
     * pagingDataRequest.id must be non-null: the !! throws NullPointerException before any request
     * is built. There is no token and no status check, so the body is decoded whatever the status.
     */
    override suspend fun getSimilarSpaces(pagingDataRequest: PagingDataRequest): List<SimilarSpaceResponse> =
        httpClient.get("similar-spaces/{spaceId}".replace("{spaceId}", pagingDataRequest.id!!)) {
            parameter("page", pagingDataRequest.pageNo)
            parameter("count", pagingDataRequest.pageSize)
        }.body()

    /**
     * Search is unauthenticated and has no status check. Failures come back as exceptions from the
     * request or from body().
     */
    override suspend fun getSpacesBySearch(spacesBySearchRequest: SpacesBySearchRequest): List<SpacesBySearchResponse> {
        return httpClient.get("v2/space-city-search") {
            parameter("page", spacesBySearchRequest.pageNo.toString())
            parameter("count", spacesBySearchRequest.pageSize.toString())
            spacesBySearchRequest.listTypeId?.let { parameter("listTypeId", it) }
            spacesBySearchRequest.searchToken?.let { parameter("searchToken", it) }
            spacesBySearchRequest.cityID?.let { parameter("cityId", it) }
            spacesBySearchRequest.postalCode?.let { parameter("postalCode", it) }
            // parameter() appends rather than replaces, so each category adds its own key. For
            // example, categories [3, 7] produce categoryId=3&categoryId=7. A null list adds none,
            // and an empty list also adds none.
            spacesBySearchRequest.spaceCategories?.forEach { parameter("categoryId", it) }
        }.body()
    }

    /**
     * fetchSpaceCategories receives the instance and runs only when the returned flow is
     * collected.
     */
    override suspend fun getSpaceCategory(): Flow<Result<SpaceCategoryResponse>> =
        flow { fetchSpaceCategories(this@KtorApiInterfaceImpl) }


    /**
     * getSpaceDetailFlow is called on this instance, and its flow is returned unchanged.
     */
    override suspend fun getSpaceDetail(spaceId: String): Flow<Result<SpaceDetailResponse>> =
        getSpaceDetailFlow(spaceId)

    override suspend fun postVisitQuery(spaceVisitQueryRequest: SpaceVisitQueryRequest): Flow<Result<SpaceVisitQueryResponse>> =
        flow { postVisitQueryFlow(this@KtorApiInterfaceImpl, spaceVisitQueryRequest) }

    /**
     * collect(this) on the WalletBalanceFlow hands it the collector of the flow returned here.
     */
    override suspend fun getWalletBalance(): Flow<Result<Price>> =
        flow { WalletBalanceFlow(this@KtorApiInterfaceImpl).collect(this) }

    /**
     * withContext moves the request and decoding onto Dispatchers.IO and returns their result.
     * token must already be set, and there is no status check, so an error status reaches body()
     * like a success.
     */
    override suspend fun getWalletTransactionsCreditDebit(pageNo: Int): List<WalletTransactionsCreditDebitResponse> {
        return withContext(Dispatchers.IO) {
            httpClient.get("v3/wallet/transactions") {
                bearerAuth(token)
                parameter("page", pageNo.toString())
                // The page size is fixed at 10 whatever the caller wants, so pageNo is the only
                // paging input.
                parameter("count", "10")
            }.body()
        }
    }

    override suspend fun postWalletAddCredit(addWalletRequest: AddWalletRequest): Flow<Result<AddWalletResponse>> =
        flow { PostWalletAddCreditFlow(this@KtorApiInterfaceImpl, addWalletRequest).collectInto(this) }

    override suspend fun updateTransactionUpdate(transactionUpdateRequest: TransactionUpdateRequest): Flow<Result<Unit>> =
        updateTransactionUpdateFlow(transactionUpdateRequest)


    /**
     * Needs no token. cityId and postalCode are each optional, while page and count are always
     * sent; parameter() turns each value into text with toString().
     */
    override suspend fun getPoplarAreas(request: PopularAreaRequest): List<PopularAreaResponse> =
        httpClient.get("popular-area") {
            request.cityId?.let { parameter("cityId", it) }
            request.postalCode?.let { parameter("postalCode", it) }
            parameter("page", request.page)
            parameter("count", request.count)
        }.body()

    /**
     * Authenticated list call with no status check: a 401 or any other error status is handed to
     * body() just as a success is.
     */
    override suspend fun getRosterList(rosterListRequest: RosterListRequest): List<RosterResponse> =
        httpClient.get("rosters/list") {
            bearerAuth(token)
            // employeeId is sent as its toString() text.
            parameter("employeeId", rosterListRequest.employeeId.toString())
            parameter("page", rosterListRequest.pagingRequest.pageNo)
            parameter("count", rosterListRequest.pagingRequest.pageSize)
        }.body()

    /**
     * getRosterDetailResponseFlow is an extension-style call on this instance. No flow { } is
     * opened here, so the returned flow is whatever it builds.
     */
    override suspend fun getRosterDetailResponse(rosterId: String): Flow<Result<RosterDetailResponse>> =
        getRosterDetailResponseFlow(rosterId)

    /**
     * The roster id goes to the helper together with the instance, and the helper runs once per
     * collection.
     */
    override suspend fun getRosterEmployeesResponse(rosterId: String): Flow<Result<RosterEmployeesResponse>> =
        flow { collectRosterEmployeesResponse(this@KtorApiInterfaceImpl, rosterId) }

    /**
     * Authenticated and paged. Only a 401 is turned into an exception here; every other status is
     * decoded as the list.
     */
    override suspend fun getUserVisitsList(personalUserVisitsRequest: PersonalUserVisitsRequest): List<UserVisitsBookingsResponse> {
        val response = httpClient.get("user/visits") {
            bearerAuth(token)
            parameter("page", personalUserVisitsRequest.pagingRequest.pageNo)
            parameter("count", personalUserVisitsRequest.pagingRequest.pageSize)
            // filterStatus carries the filter's toString() text and is omitted entirely when
            // bookingFilter is null.
            if (personalUserVisitsRequest.bookingFilter != null) {
                parameter(
                    "filterStatus",
                    personalUserVisitsRequest.bookingFilter.toString()
                )
            }
        }
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    /**
     * reportingManagerId is spliced into the path as is; page and count come from the nested
     * paging request.
     */
    override suspend fun getTeamVisits(teamVisitRequest: TeamVisitRequest): List<TeamVisitResponse> {
        val response = httpClient.get("visit/team/{reportingManagerId}".replace("{reportingManagerId}",
            teamVisitRequest.reportingManagerId)) {
            bearerAuth(token)
            parameter("page", teamVisitRequest.pagingRequest.pageNo)
            parameter("count", teamVisitRequest.pagingRequest.pageSize)
        }
        // The same 401-only guard as the other list calls: the caller receives
        // ClientRequestException with the response attached.
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    /**
     * Authenticated, paged list of purchased memberships, optionally narrowed by the membership
     * filter's toString() text.
     */
    override suspend fun getPurchasedMemberships(personalMembershipRequest: PersonalMembershipRequest): List<PurchasedMembershipsResponse> {
        val response = httpClient.get("purchase/memberships") {
            bearerAuth(token)
            parameter("page", personalMembershipRequest.pagingRequest.pageNo)
            parameter("count", personalMembershipRequest.pagingRequest.pageSize)
            if (personalMembershipRequest.membershipFilter != null) {
                parameter(
                    "filterStatus",
                    personalMembershipRequest.membershipFilter.toString()
                )
            }
        }
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    /**
     * mode is passed straight through to getBookingFiltersFlow, which supplies the whole flow.
     */
    override suspend fun getBookingFilters(mode: Int): Flow<Result<List<VisitsBookingFilter>>> =
        getBookingFiltersFlow(mode)


    /**
     * The booking id goes to a helper whose flow yields a String on success.
     */
    override suspend fun postVisitCheckInRequest(bookingId: String): Flow<Result<String>> =
        flow { postVisitCheckInRequestFlow(this@KtorApiInterfaceImpl, bookingId) }


    /**
     * Inside with, the handler is the innermost receiver and the FlowCollector remains the outer
     * one, so emitCheckOut can use both without passing either explicitly.
     */
    override suspend fun postVisitCheckOutRequest(visitId: String): Flow<Result<Unit>> =
        flow { with(VisitCheckOutHandler(this@KtorApiInterfaceImpl, visitId)) { emitCheckOut() } }


    override suspend fun postEKycDocRequest(eKycDocDataRequest: EKycDocDataRequest): Flow<Result<Unit>> =
        flow { emitPostEKycDocRequest(this@KtorApiInterfaceImpl, eKycDocDataRequest) }

    /**
     * Receives the client directly, not the instance, so no token is handed over on this path.
     */
    override suspend fun getEKycOtpRequest(otpRequest: OTPRequest): Flow<Result<Unit>> =
        eKycOtpRequestFlow(httpClient, otpRequest)

    /**
     * updateEKycVerificationFlow is called on this instance, and its flow is returned unchanged.
     */
    override suspend fun updateEKycVerification(otpVerificationRequest: OTPVerificationRequest): Flow<Result<Unit>> =
        updateEKycVerificationFlow(otpVerificationRequest)

    override suspend fun getEKycDetails(): Flow<Result<EKycDetailResponse>> =
        flow { getEKycDetailsFlow(this@KtorApiInterfaceImpl) }

    override suspend fun updateUserProfile(updateUserProfileUpdateRequest: UserProfileUpdateRequest): Flow<Result<Unit>> =
        updateUserProfileFlow(updateUserProfileUpdateRequest)


    /**
     * The helper gets the instance and runs only when the flow is collected.
     */
    override suspend fun deleteUserAccount(): Flow<Result<Unit>> =
        flow { deleteUserAccountFlow(this@KtorApiInterfaceImpl) }

    /**
     * The raw image bytes are handed to ChangeProfilePhotoFlow together with the instance; the
     * resulting object is invoked with the collector.
     */
    override suspend fun changeProfilePhoto(imageByteArray: ByteArray): Flow<Result<Unit>> =
        flow { ChangeProfilePhotoFlow(this@KtorApiInterfaceImpl, imageByteArray)(this) }

    /**
     * token is read when the flow is collected, not when this method is called, because the flow {
     * } body runs only then. If the stored token changes in between, the newer value is used.
     */
    override suspend fun updateCoachMark(count: Int): Flow<Result<Unit>> =
        flow { emitCoachMarkUpdate(httpClient, token, count) }

    /**
     * Bundles get only the client, while brands at the next override get the whole instance; both
     * produce List<BrandsBundlesResponse>.
     */
    override suspend fun getMLBundles(): Flow<Result<List<BrandsBundlesResponse>>> =
        flow { emitMlBundles(httpClient) }

    override suspend fun getMLBrands(): Flow<Result<List<BrandsBundlesResponse>>> =
        flow { emitMlBrands(this@KtorApiInterfaceImpl) }

    override suspend fun getFlexBoardBanner(): Flow<Result<FlexBoardBannerResponse>> =
        getFlexBoardBannerFlow()

    override suspend fun postPurchaseBundleSpecification(customMembershipRequest: CustomMembershipRequest): Flow<Result<BookBrandBundleResponse>> =
        postPurchaseBundleSpecificationFlow(customMembershipRequest)

    /**
     * The transaction id is passed to a block object that is then invoked with the collector.
     */
    override suspend fun getPurchaseBundleSummary(transactionId: String): Flow<Result<BundleSummaryDTO>> =
        flow { PurchaseBundleSummaryFlowBlock(this@KtorApiInterfaceImpl, transactionId)(this) }

    override suspend fun patchMembershipSubmitRequest(submitMembershipRequest: SubmitMembershipRequest): Flow<Result<Unit>> =
        flow { PatchMembershipSubmitResponseFlow(this@KtorApiInterfaceImpl, submitMembershipRequest)(this) }

    /**
     * Produces the same BundleSummaryDTO type as getPurchaseBundleSummary, but is keyed by
     * membership id.
     */
    override suspend fun getCustomMembership(membershipId: String): Flow<Result<BundleSummaryDTO>> =
        flow { emitCustomMembership(this@KtorApiInterfaceImpl, membershipId) }



    override suspend fun postPurchaseBrandSpecification(purchaseBrandSpecificationRequest: PurchaseBundleBrandSpecificationRequest): Flow<Result<BookBrandBundleResponse>> =
        postPurchaseBrandSpecificationFlow(purchaseBrandSpecificationRequest)

    /**
     * membershipSummaryFlow is given the id and the collector, in that order, and is resolved on
     * this instance as an implicit receiver.
     */
    override suspend fun getMembershipSummary(membershipId: String): Flow<Result<MembershipSummaryResponse>> =
        flow { membershipSummaryFlow(membershipId, this) }

    override suspend fun getMembershipFilters(mode: Int): Flow<Result<List<MembershipFilter>>> =
        flow { emitMembershipFilters(this@KtorApiInterfaceImpl, mode) }

    override suspend fun getDayPassSlot(dayPassSlotRequest: DayPassSlotRequest): Flow<Result<SlotsResponse>> =
        getDayPassSlotFlow(dayPassSlotRequest)

    /**
     * The day-pass request goes to a helper along with the instance.
     */
    override suspend fun postDayPass(dayPassRequest: DayPassRequest): Flow<Result<DayPassResponse>> =
        flow { postDayPassFlow(this@KtorApiInterfaceImpl, dayPassRequest) }


    /**
     * dayPassSummaryFlow is called on this instance, and its flow is returned unchanged.
     */
    override suspend fun getDayPassSummary(dayPassId: String): Flow<Result<DayPassSummaryDTO>> =
        dayPassSummaryFlow(dayPassId)


    override suspend fun getMembershipAddons(): Flow<Result<List<MembershipAddonResponse>>> =
        membershipAddonsFlow()

    override suspend fun patchMembershipAdditionalInfo(membershipAdditionalInfoRequest: MembershipAdditionalInfoRequest): Flow<Result<Unit>> =
        flow { patchMembershipAdditionalInfoResponse(this@KtorApiInterfaceImpl, membershipAdditionalInfoRequest) }


    /**
     * PatchMembershipStartDateHandler is built from the instance and the request, then invoked
     * with the collector.
     */
    override suspend fun patchMembershipStartDate(membershipStartDateRequest: MembershipStartDateRequest): Flow<Result<Unit>> =
        flow { PatchMembershipStartDateHandler(this@KtorApiInterfaceImpl, membershipStartDateRequest)(this) }

    override suspend fun patchMembershipDuration(membershipDurationRequest: MembershipDurationRequest): Flow<Result<Unit>> =
        flow { emitPatchMembershipDuration(this@KtorApiInterfaceImpl, membershipDurationRequest) }

    /**
     * Posts the membership requirement through a helper that yields a MembershipResponse.
     */
    override suspend fun postMembershipRequirement(membershipRequest: MembershipRequest): Flow<Result<MembershipResponse>> =
        flow { emitMembershipRequirement(this@KtorApiInterfaceImpl, membershipRequest) }

    /**
     * seatRequirementFlow supplies the whole flow, keyed by the space id.
     */
    override suspend fun getSeatRequirement(spaceId: String): Flow<Result<List<FixedMembershipRequirementResponse>>> =
        seatRequirementFlow(spaceId)

    override suspend fun getPersonalMembershipDetail(membershipId: String): Flow<Result<PersonalMembershipDetailResponse>> =
        flow { PersonalMembershipDetailFlow(this@KtorApiInterfaceImpl, membershipId)(this) }

    override suspend fun getNotifications(): Flow<Result<List<Notification>>> =
        flow { fetchNotifications(this@KtorApiInterfaceImpl) }


    override suspend fun getCategories(): Flow<Result<List<CategoryResponse>>> =
        flow { emitCategoriesResponse(this@KtorApiInterfaceImpl) }

    /**
     * handleApiResponse takes the request as a lambda, so the post runs only when that helper
     * invokes it. Both path placeholders are filled by string replacement before the call.
     */
    override suspend fun postCorporateMLCheckInRequest(mlMembershipRequest: MLMembershipRequest): Flow<Result<CorporateMLCheckInResponse>> =
        handleApiResponse {
            httpClient.post(
                "v2/corporate-multilocation-membership/{membershipId}/visit/{employeeId}"
                    .replace("{membershipId}", mlMembershipRequest.membershipId)
                    .replace("{employeeId}", mlMembershipRequest.userId ?: "")
            ) {
                bearerAuth(token)
                // Only the checkIn part of the request becomes the body; membershipId and userId
                // travel in the path.
                setBody(mlMembershipRequest.checkIn)
            }
        }

    override suspend fun postCorporateFixedMembershipRequest(corporateFixedMembershipRequest: CorporateFixedMembershipRequest): Flow<Result<Unit>> =
        flow { postCorporateFixedMembershipRequestFlow(this@KtorApiInterfaceImpl, corporateFixedMembershipRequest) }

    /**
     * The manual check-in request is handed to a helper together with the instance.
     */
    override suspend fun postFixedMembershipCheckIn(membershipCheckInRequest: MembershipManualCheckInRequest): Flow<Result<Unit>> =
        flow { emitFixedMembershipCheckIn(this@KtorApiInterfaceImpl, membershipCheckInRequest) }

    override suspend fun postBrandMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BrandMembershipCheckInResponse>> =
        postBrandMembershipCheckInFlow(mlMembershipRequest)

    /**
     * BundleMembershipCheckInCollector receives the collector through collectInto.
     */
    override suspend fun postBundleMembershipCheckIn(mlMembershipRequest: MLMembershipRequest): Flow<Result<BundleMembershipCheckInResponse>> =
        flow { BundleMembershipCheckInCollector(this@KtorApiInterfaceImpl, mlMembershipRequest).collectInto(this) }

    /**
     * Here bare this is the FlowCollector, so the collector, not the API instance, is passed
     * first.
     */
    override suspend fun getCorporateMembershipDetail(membershipId: String): Flow<Result<CorporateMembershipDetailResponse>> =
        flow { getCorporateMembershipDetailFlow(this, membershipId) }

    /**
     * pagingDataRequest.id is required: a null id throws NullPointerException at the !! before any
     * request is made.
     */
    override suspend fun getTeamEmployees(pagingDataRequest: PagingDataRequest): List<EmployeeInfoResponse> {
        val response = httpClient.get("employees/{employeeId}/teams".replace("{employeeId}",
            pagingDataRequest.id!!)) {
            bearerAuth(token)
            parameter("page", pagingDataRequest.pageNo)
            parameter("count", pagingDataRequest.pageSize)
        }
        // The same 401-only guard as the other paged lists; other error statuses go on to body().
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    override suspend fun postCorporateVisitManualCheckInRequest(visitsManualCheckInRequest: VisitsManualCheckInRequest): Flow<Result<Unit>> =
        flow { PostCorporateVisitManualCheckInFlow(this@KtorApiInterfaceImpl, visitsManualCheckInRequest)(this) }

    /**
     * No flow { } is open here, so this is the API instance; flow() on the built object supplies
     * the Flow that is returned.
     */
    override suspend fun postCorporateVisitCheckOutRequest(visitId: String): Flow<Result<Unit>> =
        CheckOutVisitFlow(this, visitId).flow()

    /**
     * Again, bare this inside flow { } is the collector, and the employee id follows it.
     */
    override suspend fun getCorporateEmployeeDetail(employeeId: String): Flow<Result<CorporateEmployeeDetailResponse>> =
        flow { emitCorporateEmployeeDetail(this, employeeId) }


    /**
     * with makes the cancel-request object the receiver, while the FlowCollector stays reachable
     * as the outer receiver for collectCancelRequest.
     */
    override suspend fun patchCorporateVisitCancelRequest(corporateVisitCancelRequest: CorporateVisitCancelRequest): Flow<Result<Unit>> =
        flow { with(PatchCorporateVisitCancelRequestFlow(this@KtorApiInterfaceImpl, corporateVisitCancelRequest)) { collectCancelRequest() } }

    /**
     * The logout flow reports a Boolean on success and is driven by collect(this).
     */
    override suspend fun logOutUser(): Flow<Result<Boolean>> =
        flow { KtorLogOutUserFlow(this@KtorApiInterfaceImpl).collect(this) }

    override suspend fun getPurchaseUpdate(purchaseUpdateRequest: PurchaseUpdateRequest): Flow<Result<Unit>> =
        purchaseUpdateFlow(purchaseUpdateRequest)

    /**
     * userFrontId may be null and is forwarded as is, alongside the collector.
     */
    override suspend fun getOffers(userFrontId: String?): Flow<Result<List<OfferResponse>>> =
        flow { emitOffers(this, userFrontId) }

    override suspend fun getOfferCategories(): Flow<Result<List<OfferCategoriesResponse>>> =
        flow { offerCategoriesFlow(this@KtorApiInterfaceImpl) }

    /**
     * The coupon query is forwarded to a helper with the instance.
     */
    override suspend fun getCoupons(getCouponRequest: GetCouponRequest): Flow<Result<List<CouponDTO>>> =
        flow { emitCoupons(this@KtorApiInterfaceImpl, getCouponRequest) }


    override suspend fun patchRemoveCoupon(couponRequest: CouponRequest): Flow<Result<Unit>> =
        patchRemoveCouponFlow(couponRequest)

    override suspend fun searchCoupon(searchCouponRequest: SearchCouponRequest): Flow<Result<CouponDTO>> =
        flow { searchCouponFlow(this@KtorApiInterfaceImpl, searchCouponRequest) }

    /**
     * Like updateCoachMark, this hands over the client and the token as read at collection time.
     */
    override suspend fun patchGSTDetail(gstUpdateRequest: GSTUpdateRequest): Flow<Result<Unit>> =
        flow { patchGstDetailFlow(httpClient, token, gstUpdateRequest) }

    override suspend fun patchApplyGST(gstOperationRequest: GSTOperationRequest): Flow<Result<Unit>> =
        patchApplyGSTFlow(gstOperationRequest)


    /**
     * The collector is passed to getGSTsResults, which is resolved on this instance.
     */
    override suspend fun getGSTs(): Flow<Result<List<GSTResponse>>> =
        flow { getGSTsResults(this) }

    override suspend fun getCountryIds(): Flow<Result<CountryIdDTO>> =
        getCountryIdsFlow()

    /**
     * GetIndustryTypesFlow is built with the instance and invoked with the collector.
     */
    override suspend fun getIndustryTypes(): Flow<Result<CorporateIndustryTypeDTO>> =
        flow { GetIndustryTypesFlow(this@KtorApiInterfaceImpl)(this) }

    /**
     * Corporate sign-up is driven by collectInto on the object built from the instance and the
     * request.
     */
    override suspend fun postCorporateSignUp(corporateSignUpRequest: CorporateSignUpRequest): Flow<Result<Unit>> =
        flow { CorporateSignUpFlow(this@KtorApiInterfaceImpl, corporateSignUpRequest).collectInto(this) }

    override suspend fun getMrCrPass(mrCrPassRequest: MrCrPassRequest): Flow<Result<List<MrCrSlotDTO>>> =
        mrCrPassFlow(mrCrPassRequest)

    override suspend fun getMrCrSlot(mrCrSlotRequest: MrCrSlotRequest): Flow<Result<SlotDTO>> =
        flow { getMrCrSlotFlow(this@KtorApiInterfaceImpl, mrCrSlotRequest) }

    /**
     * MrCrMeetingRoomFlow is built with this instance and invoked with no arguments; the value of
     * that invocation is the returned Flow.
     */
    override suspend fun getMrCrMeetingRoom(mrCrMeetingRoomRequest: MrCrMeetingRoomRequest): Flow<Result<MrCrRequestDTO>> =
        MrCrMeetingRoomFlow(this, mrCrMeetingRoomRequest)()

    override suspend fun postMrCrBookingTimeResponse(mrCrVisitRequest: MrCrVisitRequest): Flow<Result<MrCrBookingTimeResponse>> =
        postMrCrBookingTimeResponseFlow(mrCrVisitRequest)

    override suspend fun patchMrCrBookingData(mrCrBookingRequest: MrCrBookingRequest): Flow<Result<Unit>> =
        flow { patchMrCrBookingDataFlow(this@KtorApiInterfaceImpl, mrCrBookingRequest) }

    /**
     * The id comes first and the collector second, the same order as membershipSummaryFlow.
     */
    override suspend fun getMrCrSummaryResponse(id: String): Flow<Result<MrCrSummaryResponse>> =
        flow { collectMrCrSummary(id, this) }

    override suspend fun postMrCrRequest(mrcrBookingId: String): Flow<Result<Unit>> =
        flow { PostMrCrRequestFlow(this@KtorApiInterfaceImpl, mrcrBookingId).collect(this) }


    /**
     * The space id is spliced into the path, and only guidedTour from the request becomes the
     * body; handleApiResponse runs the post.
     */
    override suspend fun postGuidedTourRequest(guidedTourRequest: GuidedTourRequest): Flow<Result<NewGuidedTour>> =
        handleApiResponse {
            httpClient.post("visits/request/{spaceId}/new-tour".replace("{spaceId}", guidedTourRequest.spaceId)) {
                bearerAuth(token)
                setBody(guidedTourRequest.guidedTour)
            }
        }

    override suspend fun getTourTiming(): Flow<Result<List<TimingDTO>>> =
        flow { TourTimingFlow(this@KtorApiInterfaceImpl)(this) }

    /**
     * Returns the decoded list directly; there is no status check, so failures surface as
     * exceptions from the request or from body().
     */
    override suspend fun getVisitTourList(personalUserVisitsRequest: PersonalUserVisitsRequest): List<GuideTourDTO> =
        httpClient.get("visits/tour-list") {
            parameter("page", personalUserVisitsRequest.pagingRequest.pageNo)
            parameter("count", personalUserVisitsRequest.pagingRequest.pageSize)
            // takeIf passes the token on only when it is neither null nor empty, so a blank search
            // sends no searchToken key.
            personalUserVisitsRequest.searchToken.takeIf { !it.isNullOrEmpty() }?.let {
                parameter("searchToken", personalUserVisitsRequest.searchToken)
            }

            if (personalUserVisitsRequest.bookingFilter != null) {
                parameter(
                    "filterStatus",
                    personalUserVisitsRequest.bookingFilter.toString()
                )
            }
            // The token is attached last, but its position inside the builder has no effect on the
            // request.
            bearerAuth(token)
        }.body()

    /**
     * The lambda forwards each value the helper gives it to this flow's collector, in the order
     * given.
     */
    override suspend fun getContactQueries(): Flow<Result<List<ContactQueryDTO>>> =
        flow { getContactQueriesFlow { emit(it) } }

    override suspend fun raiseTicket(body: RaiseQueryRequest): Flow<Result<RaiseQueryDTO>> =
        raiseTicketFlow(body)

    override suspend fun postQueryImage(queryImageRequest: QueryImageRequest): Flow<Result<Unit>> =
        postQueryImageFlow(queryImageRequest)


    /**
     * referralCode may be null and goes straight to referHistoryFlow, which supplies the flow.
     */
    override suspend fun getReferHistory(referralCode: String?): Flow<Result<ReferHistoryDTO>> =
        referHistoryFlow(referralCode)

    override suspend fun getReferAndEarnProgram(referralType: String?): Flow<Result<List<ReferAndEarnDTO>>> =
        flow { handleReferAndEarnProgram(this@KtorApiInterfaceImpl, referralType) }

    /**
     * Bare this inside flow { } is the collector, which is passed with the corporate booking
     * request.
     */
    override suspend fun postMrCrCorporateBooking(corporateMrCrBookingRequest: CorporateMrCrBookingRequest): Flow<Result<PatchCorporateMrCrBookingResponse>> =
        flow { postMrCrCorporateBookingFlow(this, corporateMrCrBookingRequest) }

    /**
     * No builder is open here, so this is the API instance; asFlow() on the built object provides
     * the Flow.
     */
    override suspend fun updateMrCRCorporateBooking(mrCrBookingRequest: MrCrBookingRequest): Flow<Result<Unit>> =
        UpdateMrCRCorporateBookingFlow(this, mrCrBookingRequest).asFlow()

    override suspend fun getMrCrCorporateBooking(id: String): Flow<Result<CorporateMrCrBookingResponse>> =
        flow { emitMrCrCorporateBooking(this@KtorApiInterfaceImpl, id) }

    /**
     * invoke() on the slot-booking object yields the returned Flow; this here is the API instance.
     */
    override suspend fun postMrCrCorporateSlotBooking(request: CorporateBookMrCrSlotRequest): Flow<Result<MrCrRequestDTO>> =
        PostMrCrCorporateSlotBookingFlow(this, request).invoke()

    /**
     * Authenticated, paged corporate visits for one employee; the employee id is spliced into the
     * path.
     */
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
            // filterStatus is sent as the text of the filter's toString() only when the filter is
            // non-null.
            corporateVisitRequest.filterStatus?.let {
                parameter("filterStatus", corporateVisitRequest.filterStatus.toString())
            }
        }
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    /**
     * page and count come straight from the request rather than from a nested paging object, and
     * are sent as text.
     */
    override suspend fun getCorporateMemberships(corporateMembershipRequest: CorporateMembershipRequest): List<CorporateMembershipResponse> {
        val response = httpClient.get(
            "v2/corporate-membership/{employeeId}".replace(
                "{employeeId}",
                corporateMembershipRequest.employeeId
            )
        ) {
            bearerAuth(token)
            parameter("page", corporateMembershipRequest.page.toString())
            parameter("count", corporateMembershipRequest.count.toString())
            corporateMembershipRequest.filterStatus?.let {
                parameter(
                    "filterStatus",
                    corporateMembershipRequest.filterStatus.toString()
                )
            }
        }
        // A 401 is raised for the caller; every other status proceeds to body().
        if (response.status.value == 401) {
            throw ClientRequestException(response, response.status.description)
        }
        return response.body()
    }

    override suspend fun getPrompt(spaceId: String): Flow<Result<List<FlexAIKeywordDTO>>> =
        flow { emitPromptKeywords(this@KtorApiInterfaceImpl, spaceId) }

    /**
     * What GeneratedTextFlow(this, prompt) produces is itself the returned Flow<Result<String>>,
     * built with the API instance.
     */
    override suspend fun getGeneratedText(prompt: String): Flow<Result<String>> =
        GeneratedTextFlow(this, prompt)

    /**
     * Shares DayPassSummaryDTO as its result type and is supplied whole by
     * getMrCrCorporateSummaryFlow.
     */
    override suspend fun getMrCrCorporateSummary(id: String): Flow<Result<DayPassSummaryDTO>> =
        getMrCrCorporateSummaryFlow(id)

    override suspend fun postMrCrCorporateUpdateStatus(id: String): Flow<Result<Unit>> =
        flow { emitMrCrCorporateUpdateStatus(this@KtorApiInterfaceImpl, id) }
    /**
     * Unauthenticated city list. The flow emits Result.Loading, then exactly one Success or Error
     * computed in the try expression below. Every failure inside the try becomes an Error value
     * rather than an exception, except where a fallback handler itself throws.
     */
    override suspend fun getCitiesResponse(): Flow<Result<List<CityResponse>>> = flow {
        // Emit Loading state
        emit(Result.Loading())
        val data: Result<List<CityResponse>> = try {
            // Perform the HTTP GET request
            val httpResponse = httpClient.get {
                url("spaces/cities")
            }

            // The status decides the path. A 2xx is decoded into Success, and each other band is
            // thrown as the matching Ktor exception so one of the catch blocks below builds the
            // Error. For example, a 404 becomes ClientRequestException and reaches the 4xx
            // handler.
            when (httpResponse.status.value) {
                in 200..299 -> {
                    // Parse successful response
                    val responseBody: List<CityResponse>? = httpResponse.body()
                    // The body may decode to null; Success still carries the real status code and
                    // description alongside it.
                    Result.Success(
                        body = responseBody,
                        code = httpResponse.status.value, // Use actual HTTP status code
                        message = httpResponse.status.description
                    )
                }

                in 300..399 -> throw RedirectResponseException(httpResponse, httpResponse.status.description)

                in 400..499 -> throw ClientRequestException(httpResponse, httpResponse.status.description)

                in 500..599 -> throw ServerResponseException(httpResponse, httpResponse.status.description)

                else -> {
                    // A status outside 200..599 becomes an Exception with a null message. The
                    // catch-all then reports message "Something went wrong!", name empty and
                    // statusCode 500.
                    throw Exception() // Will be caught by the outer try-catch
                }
            }
        } catch (redirectException: RedirectResponseException) {
            // 3xx ответы – пытаемся распарсить ошибку сервера
            try {
                // First tries to read the response body as an ErrorResponse, the server's own
                // error shape.
                Result.Error(
                    errorResponse = redirectException.response.body()
                )
            } catch (parseException: Exception) {
                // Fallback when the body cannot be decoded. message prefers the parse failure's
                // message, name holds Ktor's exception text, and statusCode keeps the real status.
                // For example, a 302 with a plain-text body yields statusCode 302.
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = parseException.message ?: redirectException.message,
                            name = redirectException.message,
                            statusCode = redirectException.response.status.value
                        )
                    )
                )
            }

        } catch (internetConnectivityException: InternetConnectivityException) {
            // Connectivity failures keep the exception's own code instead of the fixed 500 used
            // for timeouts and the catch-all.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = internetConnectivityException.message!!,
                        name = internetConnectivityException.message!!,
                        statusCode = internetConnectivityException.code
                    )
                )
            )
        } catch (clientRequestException: ClientRequestException) {
            // 4xx ошибки – пытаемся распарсить ошибку сервера
            try {
                // Same two-step read as the redirect case: the server's ErrorResponse when it
                // decodes, otherwise a fallback built from the parse failure.
                Result.Error(
                    errorResponse = clientRequestException.response.body()
                )
            } catch (parseException: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = parseException.message ?: clientRequestException.message,
                            name = clientRequestException.message,
                            statusCode = clientRequestException.response.status.value
                        )
                    )
                )
            }
        } catch (timeoutException: TimeoutException) {
            // A timeout is reported as statusCode 500, the same code as the catch-all, so the two
            // differ only in name and message.
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = timeoutException.message,
                        name = timeoutException.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (serverResponseException: ServerResponseException) {
            // 5xx ошибки – пытаемся распарсить ошибку сервера
            try {
                // Unlike the 3xx and 4xx handlers, the inner catch here covers only
                // NoTransformationFoundException; any other failure while reading the body leaves
                // this flow as an exception.
                Result.Error(
                    errorResponse=serverResponseException.response.body()
                )
            } catch (noTransformationFoundException: NoTransformationFoundException) {
                // Если не удалось распарсить ошибку, возвращаем общую ошибку
                Result.Error(
                    errorResponse = ErrorResponse(
                        error = Error(
                            message = noTransformationFoundException.message!!,
                            name =  serverResponseException.message,
                            statusCode = serverResponseException.response.status.value
                        )
                    )
                )
            }
        } catch (exception: Exception) {
            // Другие ошибки – общая ошибка с кодом 500
            Result.Error(
                errorResponse = ErrorResponse(
                    error = Error(
                        message = exception.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
            )
        }
        // Emit Result (either success or error)
        emit(data)
    }



    /**
     * Authenticated list of the user's uploaded documents, built in the same
     * Loading-then-one-result shape: 2xx becomes Success, and other bands are rethrown as Ktor
     * exceptions and mapped below.
     */
    override suspend fun getEKycDocList(): Flow<Result<List<UserDocumentDTO>>> = flow {
        emit(Result.Loading())
        val res = try {
            val httpResponse = httpClient.get("user/kyc-docs-list") {
                bearerAuth(token)
            }
            if (httpResponse.status.value in 200..299) {
                // body<List<UserDocumentDTO>>() asks for a non-null list, so a JSON null body
                // fails decoding and is reported through the catch-all as statusCode 500.
                Result.Success(
                    httpResponse.body<List<UserDocumentDTO>>(),
                    httpResponse.status.value,
                    httpResponse.status.description
                )
            } else {
                // Only non-2xx statuses get here. Values below 200 or from 600 up take the else
                // branch and end in the catch-all.
                when (httpResponse.status.value) {
                    in 300..399 -> throw RedirectResponseException(
                        httpResponse,
                        httpResponse.status.description
                    )

                    in 400..499 -> throw ClientRequestException(
                        httpResponse,
                        httpResponse.status.description
                    )

                    in 500..599 -> throw ServerResponseException(
                        httpResponse,
                        httpResponse.status.description
                    )

                    else -> throw Exception()
                }
            }
        } catch (redirectResponseException: RedirectResponseException) {
            // 3xx
            try {
                // The 3xx payload is decoded as ErrorResponse when it has that shape.
                Result.Error(
                    redirectResponseException.response.body<ErrorResponse>()
                )
            } catch (e: Exception) {
                // message comes from the decoding failure, while name and statusCode come from the
                // redirect exception.
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message,
                            name = redirectResponseException.message,
                            statusCode = redirectResponseException.response.status.value
                        )
                    )
                )
            }

        } catch (e: InternetConnectivityException) {
            // The connectivity error's message fills both message and name, and its code is kept
            // as statusCode.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message!!,
                        name = e.message!!,
                        statusCode = e.code
                    )
                )
            )
        } catch (clientRequestException: ClientRequestException) {
            // 4xx
            try {
                // A 4xx such as 401 or 404 lands here and yields the server's ErrorResponse when
                // that decodes.
                Result.Error(
                    clientRequestException.response.body<ErrorResponse>()
                )
            } catch (e: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message,
                            name = clientRequestException.message,
                            statusCode = clientRequestException.response.status.value
                        )
                    )
                )
            }

        } catch (timeoutException: TimeoutException) {
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = timeoutException.message,
                        name = timeoutException.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )
        } catch (serverResponseException: ServerResponseException) {
            // 5xx
            try {
                // As elsewhere, only NoTransformationFoundException is caught when reading a 5xx
                // body.
                Result.Error(
                    serverResponseException.response.body<ErrorResponse>()
                )
            } catch (e: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message!!,
                            name = serverResponseException.message,
                            statusCode = serverResponseException.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Covers everything not caught above, including the bare Exception thrown for unmapped
            // statuses.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
            )

        }
        // Emitted once, outside the try, so an exception thrown by the collector is not turned
        // into an Error.
        emit(res)
    }



    /**
     * Authenticated list of filters for guided tours, using the same status-to-exception mapping
     * as the other inline flows.
     */
    override suspend fun getGuidedVisitFilters(): Flow<Result<List<VisitsBookingFilter>>> = flow{

        emit(Result.Loading())
        val result = try{

            val response = httpClient.get("visit/tour/filters") {
                bearerAuth(token)
            }
            // Turn every non-2xx status into the matching Ktor response exception
            val status = response.status.value
            if (status !in 200..299) {
                when (status) {
                    in 300..399 -> throw RedirectResponseException(response, response.status.description)
                    in 400..499 -> throw ClientRequestException(response, response.status.description)
                    in 500..599 -> throw ServerResponseException(response, response.status.description)
                    else -> throw Exception()
                }
            }
            // The body is decoded as a nullable list, so a null body becomes Success with a null
            // body rather than an error.
            Result.Success(body = response.body<List<VisitsBookingFilter>?>(), code = response.status.value, message = response.status.description)
        }catch (e: RedirectResponseException) { // 3xx - responses
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            }catch (ex : Exception){
                // Fallback when the 3xx body is not an ErrorResponse; the status code is kept from
                // the response.
                Result.Error(errorResponse = ErrorResponse(error = Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
            }
        }catch (e: ClientRequestException) { // 4xx - responses
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            }catch (ex : Exception){
                Result.Error(errorResponse = ErrorResponse(error = Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
            }
        } catch (e: InternetConnectivityException) {
            // Connectivity errors keep their own code instead of 500.
            Result.Error(errorResponse = ErrorResponse(
                error = Error(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode = e.code
                )
            ))
        }catch (e: TimeoutException){
            // Timeouts are reported with 500 and the localized message as name, or an empty name
            // when that is null.
            Result.Error(errorResponse = ErrorResponse(error = Error(message = e.message, name = e.localizedMessage?:"", statusCode = 500)))
        }
        catch (e: ServerResponseException) { // 5xx - responses
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            }catch (ex : NoTransformationFoundException){
                // Reached only when the 5xx body has no matching transformation; other decoding
                // failures propagate out of the flow.
                Result.Error(errorResponse = ErrorResponse(error = Error(message = ex.message!!, name = e.message, statusCode = e.response.status.value)))
            }
        }
        catch (e: Exception) { // rest other - responses
            // The catch-all also handles the message-less Exception thrown for statuses outside
            // 200..599, giving "Something went wrong!".
            Result.Error(errorResponse = ErrorResponse(error = Error(message = e.message?:"Something went wrong!", name = "", statusCode = 500)))
        }

        emit(result)
    }



    /**
     * Fetches the listing types for one category, sent as the category query parameter, with the
     * bearer token attached.
     */
    override suspend fun getOfferings(type: String): Flow<Result<List<OfferingResponse>>> = flow {
        emit(Result.Loading())
        // The outcome is built first and emitted once, outside the error handling
        val result: Result<List<OfferingResponse>> = try {
            val response = httpClient.get("space-list-types") {
                bearerAuth(token)
                parameter("category", type)
            }
            when(response.status.value){
                in 200..299->{
                    // A nullable read, so an empty or null JSON body is allowed and yields
                    // Success(null).
                    val data = response.body<List<OfferingResponse>?>()
                    Result.Success(data, response.status.value, response.status.description)
                }
                in 300..399->{
                    throw RedirectResponseException(response, response.status.description)
                }
                in 400..499->{
                    throw ClientRequestException(response, response.status.description)
                }
                in 500..599->{
                    throw ServerResponseException(response, response.status.description)
                }
                else->{
                    // Reached for codes below 200 or from 600 up, and mapped by the final catch to
                    // statusCode 500.
                    throw Exception()
                }
            }
        }catch (e:RedirectResponseException){
            try {
                Result.Error(e.response.body<ErrorResponse>())
            }catch (ex:Exception){
                // The positional arguments follow Error's order as used by the named calls
                // elsewhere: message from the parse failure, name from the exception text, then
                // the real status code.
                Result.Error(ErrorResponse(Error(ex.message, e.message, e.response.status.value)))
            }
        }catch (e:InternetConnectivityException){
            // Connectivity failures are reported with the exception's own code.
            Result.Error(ErrorResponse(Error(e.message!!, e.message!!, e.code)))
        }
        catch (e:ClientRequestException){
            try {
                Result.Error(e.response.body<ErrorResponse>())
            }catch (ex:Exception){
                Result.Error(ErrorResponse(Error(ex.message, e.message, e.response.status.value)))
            }
        }
        catch (e:TimeoutException){
            // A timeout gets statusCode 500 and the localized message as name.
            Result.Error(ErrorResponse(Error(e.message, e.localizedMessage ?: "", 500)))
        }
        catch (e:ServerResponseException){
            try {
                Result.Error(e.response.body<ErrorResponse>())
            }catch (ex:NoTransformationFoundException){
                // Built only when the 5xx body has no transformation to ErrorResponse.
                Result.Error(ErrorResponse(Error(ex.message!!, e.message, e.response.status.value)))
            }
        }
        catch (e:Exception){
            // The default message applies when the caught exception carries none.
            Result.Error(ErrorResponse(Error(e.message ?: "Something went wrong!", "", 500)))
        }
        emit(result)
    }


    /**
     * Popular spaces for an offering near a city or postal code. Unlike the paged list calls, this
     * wraps the result in the Loading-then-result flow and sends no token.
     */
    override suspend fun getPopularSpace(request: TrendySpaceRequest): Flow<Result<List<PopularSpaceResponse>>> =
        flow {
            emit(Result.Loading()) // emit or send the item to the collectors
            // The outcome is emitted once, outside the try, so collector failures are not turned into errors
            val result: Result<List<PopularSpaceResponse>> = try {
                val response = httpClient.get {
                    url("v2/popular-spaces")
                    // page is fixed at 0 and count at 10, so every call asks for the same first
                    // ten results. Only offering, postalCode and cityId vary. For example, cityId
                    // 5 with no postal code sends offering, page=0, count=10 and cityId=5.
                    parameter("offering", request.offering)
                    parameter("page", 0)
                    parameter("count", 10)
                    request.postalCode?.let { parameter("postalCode", it) }
                    request.cityId?.let { parameter("cityId", it) }
                }
                val statusCode = response.status.value
                val errorMessage = response.status.description
                if (statusCode in 200..299) {
                    // The list is decoded as non-null, so a JSON null body fails here and becomes
                    // a catch-all Error.
                    val body = response.body<List<PopularSpaceResponse>>()
                    Result.Success(body, code = statusCode, message = errorMessage)
                } else if (statusCode in 300..399) {
                    // cachedResponseText receives the status description rather than the body
                    // text, so the exception's message reflects only the status.
                    throw RedirectResponseException(response = response, cachedResponseText = errorMessage)
                } else if (statusCode in 400..499) {
                    throw ClientRequestException(response = response, cachedResponseText = errorMessage)
                } else if (statusCode in 500..599) {
                    throw ServerResponseException(response = response, cachedResponseText = errorMessage)
                } else {
                    throw Exception()
                }
            } catch (e: RedirectResponseException) {
                // 3xx responses
                val errorResponse: ErrorResponse = try {
                    // The server's ErrorResponse is tried first; the explicit type on
                    // errorResponse fixes the decoding target.
                    e.response.body()
                } catch (ex: Exception) {
                    val error = Error(
                        message = ex.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                    ErrorResponse(error)
                }
                // The explicit type argument is needed because the Error is built from a plain
                // ErrorResponse value with nothing else to infer List<PopularSpaceResponse> from.
                Result.Error<List<PopularSpaceResponse>>(
                    errorResponse
                )
            } catch (e: InternetConnectivityException) {
                val error = Error(
                    message = e.message!!,
                    name = e.message!!,
                    statusCode = e.code
                )
                val errorResponse = ErrorResponse(error)
                Result.Error<List<PopularSpaceResponse>>(
                    errorResponse
                )
            } catch (e: ClientRequestException) {
                // 4xx responses
                val errorResponse: ErrorResponse = try {
                    // A 4xx body is decoded when it has the ErrorResponse shape; otherwise the
                    // fallback below keeps the status code.
                    e.response.body()
                } catch (ex: Exception) {
                    val error = Error(
                        message = ex.message,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                    ErrorResponse(error)
                }
                Result.Error<List<PopularSpaceResponse>>(
                    errorResponse
                )
            } catch (e: TimeoutException) {
                val error = Error(
                    message = e.message,
                    name = e.localizedMessage ?: "",
                    statusCode = 500
                )
                val errorResponse = ErrorResponse(error)
                Result.Error<List<PopularSpaceResponse>>(
                    errorResponse
                )
            } catch (e: ServerResponseException) {
                // This catch block will catch 5xx error code, which server will throw in case something
                // happens at server's end
                // 5xx responses
                val errorResponse: ErrorResponse = try {
                    // Only NoTransformationFoundException is turned into a fallback here; other
                    // decoding failures escape the flow.
                    e.response.body()
                } catch (ex: NoTransformationFoundException) {
                    val error = Error(
                        message = ex.message!!,
                        name = e.message,
                        statusCode = e.response.status.value
                    )
                    ErrorResponse(error)
                }
                Result.Error<List<PopularSpaceResponse>>(
                    errorResponse
                )
            } catch (e: Exception) {
                // To catch other types of exception
                val error = Error(
                    message = e.message ?: "Something went wrong!",
                    name = "",
                    statusCode = 500
                )
                // Any unlisted exception, including the one thrown for statuses outside 200..599,
                // is reported with statusCode 500.
                val errorResponse = ErrorResponse(error)
                Result.Error<List<PopularSpaceResponse>>(
                    errorResponse
                )
            }
            emit(result)
        }



    /**
     * The return type is inferred from flow<Result<BundleSummaryDTO>>, which must match the
     * interface's declared return type for the override to compile. The transaction id is spliced
     * into the summary path.
     */
    override suspend fun getPurchaseBrandSummary(transactionId: String) = flow<Result<BundleSummaryDTO>> {

        emit(
            Result.Loading()
        )
        val response: Result<BundleSummaryDTO> = try {
            // For example, transactionId t7 gives v3/transactions/t7/summary.
            val apiResponse = httpClient.get("v3/transactions/{id}/summary".replace("{id}", transactionId)) {
                bearerAuth(token)
            }

            // Anything outside 2xx is turned into the matching Ktor exception
            if (apiResponse.status.value !in 200..299) {
                // Only reached for non-2xx codes; anything outside 300..599 falls to the bare
                // Exception and the catch-all.
                when (apiResponse.status.value) {
                    in 300..399 -> throw RedirectResponseException(apiResponse, apiResponse.status.description)
                    in 400..499 -> throw ClientRequestException(apiResponse, apiResponse.status.description)
                    in 500..599 -> throw ServerResponseException(apiResponse, apiResponse.status.description)
                    else -> throw Exception()
                }
            }

            // The target type of body() is inferred from the declared result type,
            // Result<BundleSummaryDTO>.
            Result.Success(
                body = apiResponse.body(),
                code = apiResponse.status.value,
                message = apiResponse.status.description
            )

        } catch (e: RedirectResponseException) {
            //3xx errors
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (transformationException: Exception) {
                // The fallback keeps the real status code and puts the decoding failure's message
                // first.
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = transformationException.message,
                            name = e.message, statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {
            // Positional form of the connectivity error: the message twice, then the exception's
            // code.
            Result.Error(ErrorResponse(Error(e.message!!, e.message!!, e.code)))
        } catch (e: ClientRequestException) {
            // 4xx errors------->404,401
            try {
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (transformationException: Exception) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = transformationException.message,
                            name = e.message, statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // Timeouts map to 500 with the localized message as name, or an empty name when that
            // is null.
            Result.Error(
                ErrorResponse(
                    Error(
                        e.message, e.localizedMessage ?: "", 500
                    )
                )
            )
        } catch (e: ServerResponseException) {
            // 5xx errors
            try {

                // A 5xx body is read as ErrorResponse; only a missing transformation is caught
                // below.
                Result.Error(errorResponse = e.response.body<ErrorResponse>())
            } catch (transformationException: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = transformationException.message!!,
                            name = e.message, statusCode = e.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Any other failure, including unmapped statuses, becomes a 500 with a default message
            // when none is present.
            Result.Error(
                ErrorResponse(
                    Error(
                        message = e.message ?: "Something went wrong!",
                        name = "", statusCode = 500
                    )
                )
            )
        }

        // Emitted outside the try, after the outcome is fixed.
        emit(response)
    }


    //================================================================
    //Space Membership Offers
    //================================================================

    override suspend fun getSpaceMembershipOffer(spaceId: String): Flow<Result<List<MembershipOffer>>> = flow {
        // The space id and the instance go to a helper that emits into this flow's collector.
        emitSpaceMembershipOffers(this@KtorApiInterfaceImpl, spaceId)
    }






    /**
     * Lists support tickets, optionally narrowed by category and status. The request is built by
     * hand and run through HttpStatement.execute() rather than a client shortcut.
     */
    override suspend fun getTickets(ticketRequest: TicketRequest): Flow<Result<List<TicketDTO>>> = flow {
        emit(Result.Loading())
        val result: Result<List<TicketDTO>> = try {
            // Each optional filter is added only when non-null, and the method is set explicitly
            // to GET because the builder is created outside the client.
            val response: HttpResponse = HttpStatement(HttpRequestBuilder().apply {
                url("queries")
                ticketRequest.queryCategory?.let { parameter("queryCategory", it) }
                ticketRequest.queryStatus?.let { parameter("queryStatus", it) }
                bearerAuth(token)
                method = HttpMethod.Get
            }, httpClient).execute()
            val statusCode = response.status.value
            when (statusCode) {
                in 300..399 -> throw RedirectResponseException(
                    response, response.status.description
                )

                in 400..499 -> throw ClientRequestException(response, response.status.description)
                in 500..599 -> throw ServerResponseException(response, response.status.description)
                // Checked after the 3xx to 5xx branches, so it matches only codes below 200 or
                // from 600 up. A 2xx matches no branch and continues to decoding.
                !in 200..299 -> throw Exception()
            }
            // A nullable read: a null body produces Success with a null list.
            val data = response.body<List<TicketDTO>?>()
            Result.Success(body = data, code = statusCode, message = response.status.description)
        } catch (re: RedirectResponseException) {
            try {
                // Tries the server's ErrorResponse for a 3xx before falling back.
                Result.Error(re.response.body<ErrorResponse>())
            } catch (e: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message,
                            name = re.message,
                            statusCode = re.response.status.value
                        )
                    )
                )
            }
        } catch (netException: InternetConnectivityException) {
            // Connectivity errors keep their own code rather than a fixed 500.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = netException.message!!,
                        name = netException.message!!,
                        statusCode = netException.code
                    )
                )
            )
        } catch (ce: ClientRequestException) {
            try {
                // A 4xx such as 401 yields the server's ErrorResponse when it decodes; otherwise
                // the fallback below keeps the status.
                Result.Error(ce.response.body<ErrorResponse>())
            } catch (e: Exception) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message,
                            name = ce.message,
                            statusCode = ce.response.status.value
                        )
                    )
                )
            }
        } catch (timeout: TimeoutException) {
            // A timeout is reported with statusCode 500.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = timeout.message,
                        name = timeout.localizedMessage ?: "",
                        statusCode = 500
                    )
                )
            )

        } catch (se: ServerResponseException) {
            try {
                // A 5xx body is decoded; only NoTransformationFoundException is caught below.
                Result.Error(se.response.body<ErrorResponse>())

            } catch (e: NoTransformationFoundException) {
                Result.Error(
                    ErrorResponse(
                        error = Error(
                            message = e.message!!,
                            name = se.message,
                            statusCode = se.response.status.value
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Everything else, including the Exception thrown for unmapped statuses, ends here
            // with code 500.
            Result.Error(
                ErrorResponse(
                    error = Error(
                        message = e.message ?: "Something went wrong!",
                        name = "",
                        statusCode = 500
                    )
                )
            )
        }
        emit(result)
    }




    /**
     * Loads the current user's profile with the bearer token, following the same Loading, request,
     * status mapping and single result sequence as the other inline flows.
     */
    override suspend fun getUserProfile(
    ): Flow<Result<UserProfileResponse>> = flow {
        emit(Result.Loading())
        // The outcome is built inside the try; it is emitted only once, outside of it.
        val result: Result<UserProfileResponse> = try {
            // httpClient.request with method set to Get is equivalent to a get call, written in
            // the generic form.
            val response = httpClient.request {
                url("v3/user/profile")
                bearerAuth(token)
                method = HttpMethod.Get
            }
            when (response.status.value) {
                in 200..299 -> {
                    // Read as nullable, so a null body yields Success(null) instead of an error.
                    val mResponse = response.body<UserProfileResponse?>()
                    Result.Success(
                        body = mResponse,
                        code = response.status.value,
                        message = response.status.description
                    )
                }

                in 300..399 -> {
                    throw RedirectResponseException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }

                in 400..499 -> {
                    throw ClientRequestException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }

                in 500..599 -> {
                    throw ServerResponseException(
                        response = response,
                        cachedResponseText = response.status.description
                    )
                }

                else -> {
                    // Codes outside 200..599 produce a message-less Exception that the catch-all
                    // reports as a 500.
                    throw Exception()
                }
            }
        } catch (e: RedirectResponseException) {
            try {
                // The redirect body is decoded as the server's error shape when possible.
                val errorDetails =
                    e.response.body<ErrorResponse>()
                Result.Error(
                    errorResponse = errorDetails
                )
            } catch (je: Exception) {
                // Named arguments put statusCode first here, but the values match the other
                // fallbacks: the real status, the parse failure's message and the exception text.
                Result.Error(
                    errorResponse = ErrorResponse(
                        Error(
                            statusCode = e.response.status.value,
                            message = je.message,
                            name = e.message
                        )
                    )
                )
            }
        } catch (e: InternetConnectivityException) {

            // The connectivity error's code becomes the status code.
            Result.Error(
                errorResponse = ErrorResponse(
                    Error(
                        statusCode = e.code,
                        message = e.message!!,
                        name = e.message!!
                    )
                )
            )
        } catch (e: ClientRequestException) {
            try {
                // For a 4xx, the server's ErrorResponse is preferred.
                val errorDetails =
                    e.response.body<ErrorResponse>()
                Result.Error(
                    errorResponse = errorDetails
                )
            } catch (je: Exception) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        Error(
                            statusCode = e.response.status.value,
                            message = je.message,
                            name = e.message
                        )
                    )
                )
            }
        } catch (e: TimeoutException) {
            // A timeout gets statusCode 500 and, as name, the localized message or an empty
            // string.
            Result.Error(
                errorResponse = ErrorResponse(
                    Error(
                        statusCode = 500,
                        message = e.message,
                        name = e.localizedMessage ?: ""
                    )
                )
            )
        } catch (e: ServerResponseException) {
            try {
                // The 5xx body is decoded; only a missing transformation is handled below.
                val errorDetails =
                    e.response.body<ErrorResponse>()
                Result.Error(
                    errorResponse = errorDetails
                )
            } catch (je: NoTransformationFoundException) {
                Result.Error(
                    errorResponse = ErrorResponse(
                        Error(
                            statusCode = e.response.status.value,
                            message = je.message!!,
                            name = e.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Default error for anything not caught above.
            Result.Error(
                errorResponse = ErrorResponse(
                    Error(
                        statusCode = 500,
                        message = e.message ?: "Something went wrong!",
                        name = ""
                    )
                )
            )
        }
        emit(result)
    }

	/**
	 * Applies a coupon with an authenticated PATCH. Both ids are spliced into the path, and the
	 * result carries no payload, only success or an error.
	 */
	override suspend fun patchApplyCoupon(couponRequest: CouponRequest): Flow<Result<Unit>> = flow {
		emit(Result.Loading())
		// The outcome is computed first and emitted once, so collector failures are not caught here
		val result: Result<Unit> = try {
			// For example, id a1 and couponId c9 give v2/coupon/a1/c9/apply. Replacing {id} first
			// leaves {couponId} untouched, because that placeholder does not contain the text
			// {id}.
			val path = "v2/coupon/{id}/{couponId}/apply"
				.replace("{id}", couponRequest.id)
				.replace("{couponId}", couponRequest.couponId)

			val httpResponse = httpClient.patch(path) {
				bearerAuth(token)
			}

			when(httpResponse.status.value) {
				in 200..299 -> {
					// The body is read as Unit?, so Success carries no data, only the status code
					// and description.
					val response = httpResponse.body<Unit?>()

					Result.Success(
						body = response,
						code = httpResponse.status.value,
						message = httpResponse.status.description)
				}

				in 300..399 -> {
					throw RedirectResponseException(
						httpResponse,
						httpResponse.status.description
					)
				}

				in 400..499 -> {
					throw ClientRequestException(
						httpResponse,
						httpResponse.status.description
					)
				}

				in 500..599 -> {
					throw ServerResponseException(
						httpResponse,
						httpResponse.status.description
					)
				}

				else -> {
					// Reached only for codes outside 200..599; the catch-all reports it as 500.
					throw Exception()
				}
			}

		} catch (e: RedirectResponseException) {
			// 3xx - responses
			val errorResponse = try {
				// The decoded ErrorResponse is used when the 3xx body has that shape.
				e.response.body<ErrorResponse>()
			} catch (ex: Exception) {
				// Otherwise the fallback records the parse failure, the exception text and the
				// real status.
				ErrorResponse(Error(message = ex.message, name = e.message, statusCode = e.response.status.value))
			}

			Result.Error(errorResponse)
		} catch (e: InternetConnectivityException) {
			Result.Error(
				ErrorResponse(
					error = Error(e.message!!, e.message!!, e.code)
				)
			)
		} catch (e: ClientRequestException) {
			// 4xx - responses
			val errorResponse = try {
				// Same decoding and fallback for 4xx responses.
				e.response.body<ErrorResponse>()
			} catch (ex: Exception) {
				ErrorResponse(Error(message = ex.message, name = e.message, statusCode = e.response.status.value))
			}

			Result.Error(errorResponse)
		} catch (e: TimeoutException) {
			// A timeout is mapped positionally: message, localized message or an empty string,
			// then 500.
			Result.Error(
				ErrorResponse(
					error = Error(e.message, e.localizedMessage ?: "", 500)
				)
			)
		} catch (e: ServerResponseException) {
			// 5xx - responses
			var errorResponse: ErrorResponse
			// errorResponse is definitely assigned on both paths: the decoded body, or the
			// fallback built from NoTransformationFoundException.
			try {
				val exception = e.response.body<ErrorResponse>()
				errorResponse = exception
			} catch (noTransformationFoundException: NoTransformationFoundException) {
				errorResponse = ErrorResponse(
					Error(
						message = noTransformationFoundException.message!!,
						name = e.message,
						statusCode = e.response.status.value
					)
				)
			}

			Result.Error(errorResponse)
		} catch (e: Exception) {
			// Final catch for all other failures, using the default message when none exists.
			Result.Error(
				ErrorResponse(
					error = Error(e.message ?: "Something went wrong!", "", 500)
				)
			)
		}
		emit(result)
	}



    /**
     * Removes a GST entry from an order with an authenticated PATCH, using the same
     * single-emission error mapping as patchApplyCoupon.
     */
    override suspend fun patchRemoveGST(gstOperationRequest: GSTOperationRequest): Flow<Result<Unit>> {
        return flow {
            emit(Result.Loading())
            val response: Result<Unit> = try {
                // {gstId} does not contain the text {id}, so replacing {id} first leaves it intact
                // for the second replace.
                val url = "v2/gst/{id}/{gstId}/remove".replace("{id}", gstOperationRequest.id)
                    .replace("{gstId}", gstOperationRequest.gstId)
                // request(url) with method set to Patch sends the same call patch(url) would.
                val httpResponse = httpClient.request(url) {
                    bearerAuth(token)
                    method = HttpMethod.Patch
                }
                val statusCode = httpResponse.status.value
                // Anything outside 2xx is turned into the matching Ktor response exception
                if (statusCode !in 200..299) {
                    when (statusCode) {
                        in 300..399 -> throw RedirectResponseException(httpResponse, httpResponse.status.description)
                        in 400..499 -> throw ClientRequestException(httpResponse, httpResponse.status.description)
                        in 500..599 -> throw ServerResponseException(httpResponse, httpResponse.status.description)
                        else -> throw Exception()
                    }
                }
                // Reached only for 2xx; the Unit? body means Success carries no payload.
                Result.Success(
                    body = httpResponse.body<Unit?>(),
                    code = httpResponse.status.value,
                    message = httpResponse.status.description
                )
            } catch (exceptions: RedirectResponseException) {
                try {
                    Result.Error(exceptions.response.body<ErrorResponse>())
                } catch (parseError: Exception) {
                    // The 3xx fallback keeps the real status code and the parse failure's message.
                    Result.Error(ErrorResponse(Error(parseError.message, exceptions.message, exceptions.response.status.value)))
                }
            } catch (exceptions: InternetConnectivityException) {
                // Connectivity failures keep their own code.
                Result.Error(ErrorResponse(Error(exceptions.message!!, exceptions.message!!, exceptions.code)))
            } catch (exceptions: ClientRequestException) {
                try {
                    Result.Error(exceptions.response.body<ErrorResponse>())
                } catch (parseError: Exception) {
                    Result.Error(ErrorResponse(Error(parseError.message, exceptions.message, exceptions.response.status.value)))
                }
            } catch (exceptions: TimeoutException) {
                // A timeout becomes a 500 with the localized message, or an empty string, as name.
                Result.Error(ErrorResponse(Error(exceptions.message, exceptions.localizedMessage ?: "", 500)))
            } catch (exceptions: ServerResponseException) {
                try {
                    Result.Error(exceptions.response.body<ErrorResponse>())
                } catch (noTransformation: NoTransformationFoundException) {
                    // Built only when the 5xx body has no transformation to ErrorResponse.
                    Result.Error(
                        ErrorResponse(
                            Error(noTransformation.message!!, exceptions.message, exceptions.response.status.value)
                        )
                    )
                }
            } catch (exceptions: Exception) {
                // All remaining failures become a 500.
                Result.Error(ErrorResponse(Error(exceptions.message ?: "Something went wrong!", "", 500)))
            }
            emit(response)
        }
    }



    /**
     * Cancels a visit booking with an authenticated PATCH, built by hand through HttpStatement.
     * The booking id is placed in the path with a string template.
     */
    override suspend fun patchVisitCancelRequest(bookingId: String): Flow<Result<Unit>> {
        return flow {
            emit(Result.Loading())
            // The try expression is evaluated in full before emit is called, so, as in the other
            // methods, emit sits outside the try and a failing collector is not turned into an
            // Error.
            emit(
                try {
                    val response = HttpStatement(
                        HttpRequestBuilder().apply {
                            url("v3/users-visits/${bookingId}/cancel")
                            bearerAuth(token)
                            method = HttpMethod.Patch
                        },
                        httpClient
                    ).execute()
                    // Non-2xx statuses are mapped to the matching Ktor response exception
                    val statusCode = response.status.value
                    // Any status outside 200..299 enters this block. The until ranges cover the
                    // same bands as the .. ranges elsewhere; for example, 300 until 400 is
                    // 300..399. What none of them match reaches throw Exception().
                    if (statusCode < 200 || statusCode >= 300) {
                        if (statusCode in 300 until 400) {
                            throw RedirectResponseException(response, response.status.description)
                        }
                        if (statusCode in 400 until 500) {
                            throw ClientRequestException(response, response.status.description)
                        }
                        if (statusCode in 500 until 600) {
                            throw ServerResponseException(response, response.status.description)
                        }
                        throw Exception()
                    }
                    // Only 2xx responses reach here; the body is read as Unit?.
                    val responseResult = response.body<Unit?>()
                    Result.Success(
                        responseResult, response.status.value,
                        response.status.description
                    )

                } catch (e: RedirectResponseException) {
                    try {
                        // The call's body is read and cast to ErrorResponse; a payload that cannot
                        // become one lands in the inner catch.
                        Result.Error(e.response.call.body() as ErrorResponse)
                    } catch (transformException: Exception) {
                        Result.Error(ErrorResponse(Error(transformException.message, e.message, e.response.status.value)))
                    }
                } catch (e: InternetConnectivityException) {
                    // The connectivity message is taken once into message and used for both
                    // fields, with the exception's code as status.
                    val message = e.message!!
                    Result.Error(
                        ErrorResponse(
                            Error(
                                message,
                                e.message!!,
                                e.code
                            )
                        )
                    )
                } catch (e: ClientRequestException) {
                    //4xx - responses
                    try {
                        // Same read-and-cast approach for 4xx bodies, with the real status code
                        // kept in the fallback.
                        Result.Error(e.response.call.body() as ErrorResponse)
                    } catch (transformException: Exception) {
                        Result.Error(ErrorResponse(Error(transformException.message, e.message, e.response.status.value)))
                    }
                } catch (e: TimeoutException) {
                    // A timeout becomes a 500.
                    Result.Error(ErrorResponse(Error(e.message, e.localizedMessage ?: "", 500)))
                } catch (e: ServerResponseException) {

                    try {
                        // Only NoTransformationFoundException is caught when reading a 5xx body;
                        // other failures escape the flow.
                        Result.Error(e.response.call.body() as ErrorResponse)
                    } catch (transformException: NoTransformationFoundException) {
                        Result.Error(
                            ErrorResponse(
                                Error(
                                    transformException.message!!,
                                    e.message,
                                    e.response.status.value
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Default 500 error for any other failure, including unmapped statuses.
                    Result.Error(
                        ErrorResponse(
                            Error(
                                e.message ?: "Something went wrong!", "",
                                500
                            )
                        )
                    )
                }
            )
        }
    }





    /**
     * Writes the token directly. The collector started in init replaces this value the next time
     * the stored token emits, and calls made after this assignment carry it until then.
     */
    fun setToken(token: String) {
        this.token = token
    }

    /**
     * Records a manual check-in for a visit: an authenticated POST whose path carries the visit id
     * and whose body is the check-in payload. It emits Loading, then one result.
     */
    override suspend fun postVisitManualCheckInRequest(request: VisitsManualCheckInRequest): Flow<Result<Unit>> =
        flow {
            emit(Result.Loading())
            val result = try {
                val response = httpClient.post("v2/visit/{id}/manual-checkin".replace("{id}",
                    request.visitId)) {
                    bearerAuth(token)
                    // Only visitCheckIn is sent as the body; visitId travels in the path.
                    setBody(request.visitCheckIn)
                }
                // Non-2xx statuses are mapped to Ktor's response exceptions and handled below
                when (response.status.value) {
                    in 200..299 -> {
                        // This inner result shadows the outer one and holds only the decoded Unit?
                        // body used to build Success.
                        val result = response.body<Unit?>()
                        Result.Success(result, response.status.value, response.status.description)
                    }
                    in 300..399 -> {
                        throw RedirectResponseException(response, response.status.description)
                    }
                    in 400..499 -> {
                        throw ClientRequestException(response, response.status.description)
                    }
                    in 500..599 -> {
                        throw ServerResponseException(response, response.status.description)
                    }
                    else -> {
                        // Codes below 200 or from 600 up end here and are reported by the
                        // catch-all as 500.
                        throw Exception()
                    }
                }
            } catch (e: RedirectResponseException){
                try {
                    // A 3xx body is decoded as ErrorResponse when it has that shape; otherwise the
                    // fallback keeps the status.
                    Result.Error(e.response.body<ErrorResponse>())
                } catch (ex : Exception) {
                    Result.Error(ErrorResponse(Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
                }
            }catch (e: InternetConnectivityException) {
                // Connectivity errors carry their own code.
                Result.Error(ErrorResponse(Error(message = e.message!!, name = e.message!!, statusCode = e.code)))
            }  catch (e: ClientRequestException) {
                try {
                    // A 4xx yields the server's ErrorResponse when it decodes, otherwise a
                    // fallback with the real status code.
                    Result.Error(e.response.body<ErrorResponse>())
                } catch (ex : Exception) {
                    Result.Error(ErrorResponse(Error(message = ex.message, name = e.message, statusCode = e.response.status.value)))
                }
            }catch (e: TimeoutException) {
                // A timeout becomes statusCode 500, with the localized message or an empty string
                // as name.
                Result.Error(
                    ErrorResponse(
                        Error(
                            message = e.message,
                            name = e.localizedMessage ?: "",
                            statusCode = 500
                        )
                    )
                )
            }catch (e: ServerResponseException) {
                // A 5xx body that cannot be read as ErrorResponse still yields an Error, carrying
                // the HTTP status code.
                try {
                    // Only NoTransformationFoundException is handled by the inner catch below.
                    Result.Error(e.response.body<ErrorResponse>())
                } catch (ex : NoTransformationFoundException) {
                    Result.Error(
                        ErrorResponse(
                            Error(
                                message = ex.message!!,
                                name = e.message,
                                statusCode = e.response.status.value
                            )
                        )
                    )
                }
            } catch(e: Exception) {
                // Everything else becomes a 500 with the default message when the exception has
                // none.
                Result.Error(ErrorResponse(Error(message = e.message ?: "Something went wrong!", name = "", statusCode = 500)))
            }
            // The single final emission, made after all error mapping is done.
            emit(result)
        }
}
