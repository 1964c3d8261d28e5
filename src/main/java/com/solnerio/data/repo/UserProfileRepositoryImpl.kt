/*
 * Implements UserProfileRepository by passing each call straight to the injected KtorApiInterface,
 * with no state or transformation of its own.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.UserProfileUpdateRequest
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.remote.KtorApiInterface
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

class UserProfileRepositoryImpl (
    private val ktorApiInterface: KtorApiInterface
        ) : UserProfileRepository {
    override suspend fun updateUserProfile(updateUserProfileUpdateRequest: UserProfileUpdateRequest): Flow<Result<Unit>> {
       return ktorApiInterface.updateUserProfile(updateUserProfileUpdateRequest)
    }

    override suspend fun getUserProfile(): Flow<Result<UserProfileResponse>> {
        return ktorApiInterface.getUserProfile()
    }
    override suspend fun deleteUserAccount(): Flow<Result<Unit>> {
        return ktorApiInterface.deleteUserAccount()
    }
    /**
     * The image bytes are handed over as they are, and no resizing, format check or size limit is
     * applied here.
     */
    override suspend fun changeProfilePhoto(
        imageByteArray: ByteArray
    ): Flow<Result<Unit>> {
        return ktorApiInterface.changeProfilePhoto(imageByteArray)
    }

    /**
     * count is forwarded unchanged, so zero or negative values reach the client without a check.
     */
    override suspend fun updateCoachMark(count : Int): Flow<Result<Unit>> {
        return ktorApiInterface.updateCoachMark(count)
    }
}
