/*
 * Implements FixedMembershipPurchaseRepository by forwarding every call, with its argument
 * unchanged, to the same-named method on KtorApiInterface and returning that Flow as is. The
 * repository keeps no state between calls, so nothing here links the post that creates a
 * membership to the later patches. Any identifiers they share must travel inside the request
 * objects the caller builds. Tests can replace the whole network layer by passing a different
 * KtorApiInterface.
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
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class FixedMembershipPurchaseRepositoryImpl(private val ktorApiInterface: KtorApiInterface) : FixedMembershipPurchaseRepository  {
    override suspend fun getSeatRequirement(spaceId: String): Flow<Result<List<FixedMembershipRequirementResponse>>> {
        return ktorApiInterface.getSeatRequirement(spaceId)
    }

    /**
     * Returns the created MembershipResponse wrapped in Result, the only write in this class whose
     * success carries data back.
     */
    override suspend fun postMembershipRequirement(membershipRequest: MembershipRequest) :  Flow<Result<MembershipResponse>> {
        return ktorApiInterface.postMembershipRequirement(membershipRequest)
    }

    override suspend fun patchMembershipDuration(membershipDurationRequest: MembershipDurationRequest): Flow<Result<Unit>> {
        return ktorApiInterface.patchMembershipDuration(membershipDurationRequest)
    }

    override suspend fun patchMembershipStartDate(membershipStartDateRequest: MembershipStartDateRequest): Flow<Result<Unit>> {
        return ktorApiInterface.patchMembershipStartDate(membershipStartDateRequest)
    }

    override suspend fun getMembershipAddons(): Flow<Result<List<MembershipAddonResponse>>> {
        return ktorApiInterface.getMembershipAddons()
    }

    /**
     * As with the duration and start-date patches, success yields only Unit, so updated values
     * have to be fetched again through getMembershipSummary.
     */
    override suspend fun patchMembershipAdditionalInfo(membershipAdditionalInfoRequest: MembershipAdditionalInfoRequest): Flow<Result<Unit>> {
        return ktorApiInterface.patchMembershipAdditionalInfo(membershipAdditionalInfoRequest)
    }

    override suspend fun getMembershipSummary(membershipId: String): Flow<Result<MembershipSummaryResponse>> {
        return ktorApiInterface.getMembershipSummary(membershipId)
    }

    override suspend fun getSpaceMembershipOffer(spaceId: String): Flow<Result<List<MembershipOffer>>> {
        return ktorApiInterface.getSpaceMembershipOffer(spaceId)
    }
}
