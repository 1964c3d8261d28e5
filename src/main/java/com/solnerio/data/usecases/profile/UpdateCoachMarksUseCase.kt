/*
 * Forwards an Int to UserProfileRepository.updateCoachMark and returns its Flow of Result<Unit>;
 * this class puts no range check on the value.
 */
package com.solnerio.data.usecases.profile

import com.solnerio.data.remote.Result
import com.solnerio.data.repo.UserProfileRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class UpdateCoachMarksUseCase(private val repository: UserProfileRepository) :
    BaseUseCase<Int, Unit>() {
    override suspend fun getResult(params: Int): Flow<Result<Unit>> =
        repository.updateCoachMark(params)

}
