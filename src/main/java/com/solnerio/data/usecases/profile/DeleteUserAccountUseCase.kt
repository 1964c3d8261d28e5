/*
 * Requests account deletion through UserProfileRepository.deleteUserAccount; it takes no input and
 * returns that call's Flow of Result<Unit> with no confirmation or cleanup steps added.
 */
package com.solnerio.data.usecases.profile

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.UserProfileRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class DeleteUserAccountUseCase(private val userProfileRepository: UserProfileRepository) :
    BaseUseCase<Unit, Unit>() {
    override suspend fun getResult(params: Unit): Flow<Result<Unit>> =
        userProfileRepository.deleteUserAccount()
}
