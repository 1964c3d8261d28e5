/*
 * Declares storage for a LoginResponse: a flow of the saved value, plus suspend calls to replace
 * it or delete it.
 */
package com.solnerio.data.local.datastore.proto

import com.solnerio.data.pojo.response_model.login.LoginResponse
import kotlinx.coroutines.flow.Flow

interface LoginResponseDataStore {

    val readLoginInfo: Flow<LoginResponse>

    suspend fun writeLoginInfo(loginResponse: LoginResponse)

    suspend fun deleteLoginInfo()
}
