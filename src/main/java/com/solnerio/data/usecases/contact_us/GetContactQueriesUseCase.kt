/*
 * Retrieves contact queries from ContactUsRepository, returning its Flow of Result of the
 * ContactQueryDTO list with no input and no changes.
 */
package com.solnerio.data.usecases.contact_us

import com.solnerio.data.pojo.response_model.contact.ContactQueryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.ContactUsRepository
import com.solnerio.data.util.BaseUseCase

import kotlinx.coroutines.flow.Flow

class GetContactQueriesUseCase(
    private val repository: ContactUsRepository,
) : BaseUseCase<Unit, List<ContactQueryDTO>>() {

    /**
     * The Unit parameter is ignored, so every call triggers the same request.
     */
    override suspend fun getResult(params: Unit): Flow<Result<List<ContactQueryDTO>>> {
        return repository.getContactQueries()
    }

}
