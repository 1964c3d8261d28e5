/*
 * Registers a user by sending a PhoneRequest to the onboarding repository and returning its flow
 * of LoginResponse results without change.
 */
package com.solnerio.data.usecases.sign_up_and_login

import com.solnerio.data.pojo.request_model.PhoneRequest
import com.solnerio.data.pojo.response_model.login.LoginResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.OnBoardingRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class UserRegisterUserUseCase (
    private val onBoardingRepository: OnBoardingRepository
):BaseUseCase<PhoneRequest,LoginResponse>(){
    /**
     * The result type is LoginResponse, the same type the login use cases return.
     */
    override suspend fun getResult(params: PhoneRequest): Flow<Result<LoginResponse>> {
        return onBoardingRepository.registerUser(params)
    }
}
