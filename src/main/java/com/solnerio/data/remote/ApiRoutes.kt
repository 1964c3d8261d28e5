/*
 * Keeps backend endpoint paths as compile-time string constants in one object, grouped loosely by
 * feature. Each value is a path with no leading slash, meant to be joined to some base address.
 * Most paths start with a version segment such as v2, v3 or v4, while others have none. Segments
 * in braces are placeholders that the caller must fill before a request is sent. Because the
 * values are const, they are inlined at every use site and can serve as annotation arguments.
 */
package com.solnerio.data.remote

object ApiRoutes {
    /**
     * The login, registration and OTP routes mix v2 and v3 prefixes, so each route's version has
     * to be changed on its own rather than across the group.
     */
    const val OTP_LOGIN_REQUEST = "v2/user/otp-login"
    const val REGISTER_USER_REQUEST = "v3/user/register"
    const val SOCIAL_LOGIN_TOKEN_VERIFICATION = "v2/user/social-login"
    /**
     * The mobile number sits inside the path; LOGIN_OTP_REQUEST and E_KYC_OTP_REQUEST share the
     * same request-otp/purpose/{mobile} shape and differ only in the purpose segment.
     */
    const val REGISTRATION_OTP_REQUEST = "v2/request-otp/registration/{mobile}"
    const val LOGIN_OTP_REQUEST = "v2/request-otp/login/{mobile}"
    const val USER_LOGOUT_REQUEST = "v2/user/logout"

    /**
     * Two versions of the profile resource exist side by side: USER_PROFILE targets v3 and
     * V2_USER_PROFILE targets v2, so callers choose the version by picking the constant.
     */
    const val USER_PROFILE = "v3/user/profile"
    const val V2_USER_PROFILE = "v2/user/profile"

    const val COUPONS_REQUEST = "v3/coupons"
    const val SEARCH_COUPON_CODE_REQUEST = "v3/coupons/search/{couponCode}"
    /**
     * Apply and remove take two placeholders, {id} and then {couponId}, and both must be filled;
     * the GST apply and remove routes repeat this shape with {gstId}.
     */
    const val APPLY_COUPON_REQUEST = "v2/coupon/{id}/{couponId}/apply"
    const val REMOVE_COUPON_REQUEST = "v2/coupon/{id}/{couponId}/remove"

    const val WALLET_BALANCE_REQUEST = "v2/wallet/balance"
    /**
     * The amount goes into the path itself, so an amount of 500 resolves to
     * v3/wallet/add-credit/500, and any formatting of the number ends up in the URL.
     */
    const val WALLET_ADD_CREDIT_REQUEST = "v3/wallet/add-credit/{amount}"
    const val WALLET_TRANSACTIONS_LIST_REQUEST = "v3/wallet/transactions"
    const val WALLET_TRANSACTION_UPDATE_REQUEST = "v3/wallet/transaction/update-status"

    const val PURCHASE_PAYMENT_REQUEST = "v3/purchase/status/update"
    const val MEMBERSHIP_SUBMIT_REQUEST = "purchase/membership/{id}/request"
    const val MEMBERSHIP_SUMMARY_REQUEST = "purchase/membership/{id}/summary"

    /**
     * PURCHASE_ML_BRAND_SUMMARY and PURCHASE_ML_BUNDLE_SUMMARY hold this same string as separate
     * constants, so editing one leaves the other two unchanged.
     */
    const val DAY_PASS_SUMMARY_REQUEST = "v3/transactions/{id}/summary"
    const val GET_SLOTS_DAY_PASS_REQUEST = "v3/space/{id}/daypass/available-slots"
    const val CREATE_DAY_PASS_REQUEST = "v3/create-visit/{spaceId}"

    const val MR_CR_PASS_REQUEST = "v3/space/{id}/passes"
    /**
     * MR_CR_BOOKING_REQUEST holds this same path, and MR_CR_BOOKING_TIME_REQUEST holds it with the
     * placeholder named {spaceId} instead of {id}.
     */
    const val MR_CR_SUMMARY_REQUEST = "booking/{id}/mrcr"
    const val MR_CR_REQUEST_SUBMIT = "booking/{id}/mrcr/request"

    /**
     * Takes two placeholders, {id} and {passId}, and is the only v4 route in this group.
     */
    const val MR_CR_SLOT_REQUEST = "v4/space/{id}/slots/{passId}/available-slots"

    const val GST_LIST_REQUEST = "v2/gst-details"
    const val UPDATE_GST_REQUEST = "v3/gst/update"
    const val APPLY_GST_REQUEST = "v2/gst/{id}/{gstId}/apply"
    const val REMOVE_GST_REQUEST = "v2/gst/{id}/{gstId}/remove"

    //corporate
    const val CORPORATE_MEMBERSHIP_DETAIL_REQUEST = "v2/corporate-membership/{membershipId}/detail"
    /**
     * Shares the v2/corporate-membership prefix with the detail route above, but ends at its
     * placeholder, which is named {employeeId} here rather than {membershipId}.
     */
    const val CORPORATE_MEMBERSHIP_LIST_REQUEST = "v2/corporate-membership/{employeeId}"
    const val CORPORATE_EMPLOYEE_MEMBERSHIP_DETAIL_REQUEST = "corporate-employee/{employeeId}"
    const val GET_CORPORATE_MR_CR_BOOKING_REQUEST = "corporate/booking/{id}/mrcr"


    const val RAISE_TICKET_REQUEST = "raise-query"
    const val GET_TICKET_REQUEST = "queries"
    const val NOTIFICATION_FCM_TOKEN = "notification/fcm-token"

    /**
     * Membership check-in routes name their placeholder {membershipId}; the bundle and brand
     * variants further down add a bundle or brand segment before visit.
     */
    const val MEMBERSHIP_WALK_IN_CHECK_IN_REQUEST =
        "v2/membership/{membershipId}/visit"

    const val MEMBERSHIP_ADDITIONAL_REQUIREMENT_REQUEST = "addons"

    //Corporate
    const val CORPORATE_FIXED_CHECK_IN_MEMBERSHIP_REQUEST =
        "v2/corporate-membership/{membershipId}/walk-in-checkin/{employeeId}"
    /**
     * Corporate check-in routes carry two placeholders, {membershipId} and then {employeeId}, and
     * both must be filled.
     */
    const val CORPORATE_ML_CHECK_IN_REQUEST =
        "v2/corporate-multilocation-membership/{membershipId}/visit/{employeeId}"
    const val CORPORATE_TEAM_EMPLOYEES_REQUEST =
        "employees/{employeeId}/teams"
    const val TEAM_VISIT_REQUEST =
        "visit/team/{reportingManagerId}"
    const val CORPORATE_VISIT_REQUEST =
        "v2/corporate-visits/{employeeId}"
    const val ROSTER_LIST_REQUEST =
        "rosters/list"
    const val ROSTER_DETAIL_REQUEST =
        "rosters/{id}/details"
    /**
     * Uses the singular roster segment, unlike the rosters prefix of the two routes above, so the
     * three paths cannot be built from one shared prefix.
     */
    const val ROSTER_EMPLOYEES_REQUEST =
        "roster/{id}/employees"
    const val CORPORATE_VISIT_CANCEL_REQUEST =
        "v2/corporate-visit/{id}/cancel"
    const val CORPORATE_VISIT_MANUAL_CHECK_IN =
        "v2/corporate-visit/{id}/manual-checkin"
    const val CORPORATE_VISIT_CHECKOUT =
        "v2/corporate-visit/{id}/check-out"
    const val VISITS_BOOKINGS_LIST_REQUEST =
        "user/visits"
    /**
     * Cancelling goes through the v3 users-visits path, while manual check-in, check-in request
     * and checkout below use v2/visit.
     */
    const val VISITS_CANCEL_REQUEST =
        "v3/users-visits/{id}/cancel"
    const val VISITS_MANUAL_CHECK_IN =
        "v2/visit/{id}/manual-checkin"
    const val VISIT_CHECK_IN_REQUEST =
        "v2/visit/{id}/check-in-request"
    const val VISIT_B2C_CHECKOUT =
        "v2/visit/{id}/check-out"
    const val BUNDLE_MEMBERSHIP_CHECK_IN_REQUEST =
        "v2/membership/{membershipId}/bundle/visit"
    const val BRAND_MEMBERSHIP_CHECK_IN_REQUEST =
        "v2/membership/{membershipId}/brand/visit"
    const val VISITS_FILTERS_REQUEST =
        "v3/visit/filters"

    const val E_KYC_VERIFICATION_REQUEST = "user/ekyc/verification"
    const val E_KYC_DETAILS = "kyc/details"

    const val CHANGE_PROFILE_IMAGE = "user/upload-image"
    const val DELETE_USER="user/delete"

    //Memberships
    const val MEMBERSHIP_ADDITIONAL_INFO_REQUEST =
        "purchase/membership/{id}/info"
    const val MEMBERSHIP_START_DATE_REQUEST =
        "purchase/membership/{id}/date"
    const val MEMBERSHIP_DURATION_REQUEST =
        "purchase/membership/{id}/duration"
    const val MEMBERSHIP_REQUIREMENT_REQUEST =
        "purchase/membership/seats"
    const val PURCHASED_MEMBERSHIPS_REQUEST =
        "purchase/memberships"
    const val PERSONAL_MEMBERSHIP_DETAIL_REQUEST =
        "membership/{membershipId}/detail"
    /**
     * SPACE_MEMBERSHIP_OFFER holds this same path as a separate constant.
     */
    const val SEAT_REQUIREMENT_REQUEST =
        "v2/space/{id}/memberships"

    //Space
    const val SPACE_OFFERING_REQUEST =
        "space-list-types"
    const val SPACE_CITIES_REQUEST =
        "spaces/cities"
    const val SPACE_VISIT_QUERY_REQUEST =
        "space/visit/query"


    /**
     * The platform segment android is fixed in the path, so this route has no placeholder to fill.
     */
    const val APP_VERSION_UPDATE_REQUEST =
        "v2/apps/version/user/android"
    const val CONTACT_US_QUERIES_REQUEST =
        "contact-query-types"
    const val FLEX_BOARD_BANNER_REQUEST =
        "v3/flexboard-banner"

    const val TRENDY_SPACE_REQUEST =
        "v2/trendy-spaces"
    const val POPULAR_SPACE_REQUEST =
        "v2/popular-spaces"

    const val SPACE_BY_SEARCH_REQUEST =
        "v2/space-city-search"
    const val SPACE_DETAIL_REQUEST =
        "v3/space/{id}/detail"
    const val SPACE_CATEGORY_REQUEST =
        "space-categories"

    //Notification
    const val NOTIFICATION_REQUEST =
        "notifications"

    //Offer
    const val OFFER_REQUEST =
        "v3/offers"
    const val OFFER_CATEGORIES =
        "offers-categories"

    const val ML_BRANDS =
        "multilocation/brands"
    const val ML_BUNDLES =
        "multilocation/bundles"

    const val PURCHASE_ML_BRAND_SPECIFICATION =
        "v2/purchase/multilocation/membership/brand"
    const val PURCHASE_ML_BRAND_SUMMARY =
        "v3/transactions/{id}/summary"

    const val PURCHASE_ML_BUNDLE_SPECIFICATION =
        "v2/purchase/multilocation/membership/bundle"
    const val PURCHASE_ML_BUNDLE_SUMMARY =
        "v3/transactions/{id}/summary"

    const val MEMBERSHIP_FILTERS_REQUEST =
        "membership/filters"

    /**
     * Uses {spaceId} as its placeholder and carries the v4 prefix, like MR_CR_SLOT_REQUEST.
     */
    const val MR_CR_MEETING_ROOM_REQUEST =
        "v4/booking/{spaceId}/meeting-room"
    /**
     * Corporate booking routes put {membershipId} before {employeeId}; the status update route
     * below takes a single {transactionId} instead.
     */
    const val POST_CORPORATE_MR_CR_BOOKING_REQUEST =
        "corporate/booking/{membershipId}/mrcr/{employeeId}"
    const val POST_CORPORATE_MR_CR_SLOT_BOOKING_REQUEST =
        "corporate/booking/{membershipId}/book-mr-slot/{employeeId}"
    const val POST_CORPORATE_MR_CR_BOOKING_UPDATE_STATUS_REQUEST =
        "corporate/booking/{transactionId}/mr-cr/update-status"


    const val SPACE_MEMBERSHIP_OFFER =
        "v2/space/{id}/memberships"
    const val MR_CR_BOOKING_TIME_REQUEST =
        "booking/{spaceId}/mrcr"
    const val MR_CR_BOOKING_REQUEST =
        "booking/{id}/mrcr"

    const val POPULAR_AREA_REQUEST =
        "popular-area"

    const val SPACE_LIST_REQUEST =
        "v3/spaces-using-filters"
    const val SPACE_FILTER_REQUEST =
        "v2/space/filters"

    //referral
    const val REFERRAL_PROGRAM_REQUEST =
        "refer-earn-programs"
    const val REFERRAL_HISTORY_REQUEST =
        "referral-history"

    //coachMark
    const val COACH_MARK_SEEN_REQUEST =
        "v3/coachmark-seen"

    const val GET_CORPORATE_MR_CR_BOOKING_SUMMARY_REQUEST =
        "corporate/transactions/{id}/summary"
    /**
     * Holds the same path as GET_CORPORATE_MR_CR_BOOKING_REQUEST; the two constants differ only by
     * name.
     */
    const val PATCH_CORPORATE_MR_CR_BOOKING_REQUEST =
        "corporate/booking/{id}/mrcr"

    //Signup
    const val CORPORATE_INDUSTRY_TYPE_REQUEST =
        "v3/industry-type"
    /**
     * The path is v3/country-codes and has no corporate segment, whatever the name suggests.
     */
    const val CORPORATE_COUNTRY_ID_REQUEST =
        "v3/country-codes"
    const val CORPORATE_SIGNUP_REQUEST =
        "v3/adopt/corporate-suite"

    /**
     * SPACE_CATEGORY_REQUEST holds the unversioned space-categories path, while this constant adds
     * the v2 prefix.
     */
    const val CATEGORIES_REQUEST =
        "v2/space-categories"

    const val GUIDED_TOUR_FILTER_REQUEST =
        "visit/tour/filters"

    const val GUIDED_TOUR_LIST_REQUEST =
        "visits/tour-list"

    //GUIDED TOUR
    const val GUIDED_TOUR_REQUEST =
        "visits/request/{spaceId}/new-tour"
    const val GET_TOUR_TIMING =
        "visits/preferred-timings"

    const val SIMILAR_SPACE_REQUEST = "similar-spaces/{spaceId}"

    const val GENERATE_TEXT_REQUEST = "v4/generate-text"
    const val GENERATE_TEXT_KEYWORDS_REQUEST = "v4/space-description/{id}/keywords"


    // E-KYC
    const val E_KYC_OTP_REQUEST = "v2/request-otp/kyc_update/{mobile}"
    const val E_KYC_DOC_LIST_REQUEST = "user/kyc-docs-list"
    const val E_KYC_DOC_REQUEST = "user/kyc-doc"

    // IMAGE_UPDATE
    const val QUERY_IMAGE_REQUEST = "query/{queryId}/upload-image"
}
