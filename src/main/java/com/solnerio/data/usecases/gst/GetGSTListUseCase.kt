/*
 * Loads the list of GST entries from the repository, taking no input, and returns the repository's
 * result flow untouched.
 */
package com.solnerio.data.usecases.gst

import com.solnerio.data.pojo.sharedmodels.GSTResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.GSTRepository
import com.solnerio.data.util.BaseUseCase
import kotlinx.coroutines.flow.Flow

class GetGSTListUseCase(private val repository: GSTRepository) :
    BaseUseCase<Unit, List<GSTResponse>>() {
    override suspend fun getResult(params: Unit): Flow<Result<List<GSTResponse>>> {
        return repository.getGSTs()
    }
}
