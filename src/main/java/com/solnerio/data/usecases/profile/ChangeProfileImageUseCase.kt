/*
 * Passes raw image bytes as a ByteArray to UserProfileRepository.changeProfilePhoto and returns
 * its Flow of Result<Unit>; this class does no resizing or validation.
 */
package com.solnerio.data.usecases.profile

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.UserProfileRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class ChangeProfileImageUseCase(private val repository: UserProfileRepository) :
    BaseUseCase<ByteArray, Unit>() {
    override suspend fun getResult(params: ByteArray): Flow<Result<Unit>> =
        repository.changeProfilePhoto(params)
}
