/*
 * Declares the server calls for buying a fixed membership: reading seat requirements and offers
 * for a space, creating a membership request, patching its duration, start date and additional
 * info, listing add-ons and reading a summary by membership id. Every call is a suspend function
 * returning a Flow of Result.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.MembershipAdditionalInfoRequest
import com.solnerio.data.pojo.request_model.MembershipDurationRequest
import com.solnerio.data.pojo.request_model.MembershipRequest
import com.solnerio.data.pojo.request_model.MembershipStartDateRequest
import com.solnerio.data.pojo.response_model.membership.FixedMembershipRequirementResponse
import com.solnerio.data.pojo.response_model.membership.MembershipAddonResponse
import com.solnerio.data.pojo.response_model.membership.MembershipOffer
import com.solnerio.data.pojo.response_model.membership.MembershipResponse
import com.solnerio.data.pojo.response_model.membership.MembershipSummaryResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface FixedMembershipPurchaseRepository {

    suspend fun getSeatRequirement(spaceId: String) : Flow<Result<List<FixedMembershipRequirementResponse>>>

    suspend fun postMembershipRequirement(membershipRequest: MembershipRequest) : Flow<Result<MembershipResponse>>

    /**
     * This patch and the start-date and additional-info patches return Result<Unit>, so a caller
     * learns only whether each one succeeded and must read the data back, for example with
     * getMembershipSummary.
     */
    suspend fun patchMembershipDuration(membershipDurationRequest: MembershipDurationRequest) : Flow<Result<Unit>>

    suspend fun patchMembershipStartDate(membershipStartDateRequest: MembershipStartDateRequest) : Flow<Result<Unit>>

    /**
     * Takes no space or membership id, so no caller argument narrows the add-on list.
     */
    suspend fun getMembershipAddons() : Flow<Result<List<MembershipAddonResponse>>>

    suspend fun patchMembershipAdditionalInfo(membershipAdditionalInfoRequest: MembershipAdditionalInfoRequest) : Flow<Result<Unit>>

    suspend fun getMembershipSummary(membershipId: String) : Flow<Result<MembershipSummaryResponse>>

    suspend fun getSpaceMembershipOffer(spaceId: String): Flow<Result<List<MembershipOffer>>>
}
