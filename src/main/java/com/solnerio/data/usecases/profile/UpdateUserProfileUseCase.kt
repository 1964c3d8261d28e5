/*
 * Sends a UserProfileUpdateRequest to UserProfileRepository.updateUserProfile and returns its Flow
 * of Result<Unit>, so callers get completion status but no refreshed profile data.
 */
package com.solnerio.data.usecases.profile

import com.solnerio.data.pojo.request_model.UserProfileUpdateRequest
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.UserProfileRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class UpdateUserProfileUseCase(private val repository: UserProfileRepository) :
    BaseUseCase<UserProfileUpdateRequest, Unit>() {
    override suspend fun getResult(params: UserProfileUpdateRequest): Flow<Result<Unit>> =
        repository.updateUserProfile(params)
}
