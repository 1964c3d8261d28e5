/*
 * Loads the user profile by delegating to UserProfileRepository.getUserProfile; the Unit parameter
 * is unused, and the Flow of Result<UserProfileResponse> is returned unchanged.
 */
package com.solnerio.data.usecases.profile

import com.solnerio.data.pojo.response_model.corporate.UserProfileResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.UserProfileRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetUserProfileUseCase(private val repository: UserProfileRepository) :
    BaseUseCase<Unit, UserProfileResponse>() {
    override suspend fun getResult(params: Unit): Flow<Result<UserProfileResponse>> =
        repository.getUserProfile()
}
