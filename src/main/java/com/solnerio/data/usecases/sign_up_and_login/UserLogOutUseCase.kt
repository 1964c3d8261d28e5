/*
 * Logs the user out by calling the repository with no input and returning its flow of Boolean
 * results.
 */
package com.solnerio.data.usecases.sign_up_and_login

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.OnBoardingRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class UserLogOutUseCase(
    private val repository: OnBoardingRepository
):BaseUseCase<Unit,Boolean>() {
    /**
     * The params value is Unit and is not used, so callers just pass Unit.
     */
    override suspend fun getResult(params: Unit): Flow<Result<Boolean>> {
        return repository.logOutUser()
    }
}
