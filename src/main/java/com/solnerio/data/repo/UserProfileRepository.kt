/*
 * Declares the user profile operations: reading, updating and deleting the account, replacing the
 * photo and updating a coach mark count. Calls that return no data give Result<Unit> inside a
 * Flow.
 */
package com.solnerio.data.repo

import com.solnerio.data.pojo.request_model.UserProfileUpdateRequest
import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.remote.Result
import kotlinx.coroutines.flow.Flow

interface UserProfileRepository {
    suspend fun updateUserProfile(updateUserProfileUpdateRequest: UserProfileUpdateRequest):Flow<Result<Unit>>
    suspend fun getUserProfile(): Flow<Result<UserProfileResponse>>
    suspend fun deleteUserAccount(): Flow<Result<Unit>>
    suspend fun changeProfilePhoto(imageByteArray: ByteArray): Flow<Result<Unit>>
    suspend fun updateCoachMark(count: Int):Flow<Result<Unit>>
}
