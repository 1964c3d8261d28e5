/*
 * Keeps one LoginResponse in a DataStore, encoded by whichever serializer is passed in. Writes and
 * deletes both go through updateData, so each one reads the stored value, changes it and saves it
 * as a single step. Readers see the result through readLoginInfo.
 */
package com.solnerio.data.local.datastore.proto

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.solnerio.data.pojo.response_model.login.LoginResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import java.io.IOException

class LoginResponseDataStoreImpl(
    private val context: Context, serializer: Serializer<LoginResponse>
) : LoginResponseDataStore {

    /**
     * The delegate binds the file user_login_info_data.json to the injected serializer. Every
     * method below reaches the store through this property.
     */
    private val Context.loginResponseData: DataStore<LoginResponse> by dataStore(
        fileName = "user_login_info_data.json", serializer = serializer
    )

    override suspend fun writeLoginInfo(loginResponse: LoginResponse) {
        context.loginResponseData.updateData {
            // copy replaces only these four fields, so any other field of the stored value keeps
            // its current content.
            it.copy(
                coachMarkSeen = loginResponse.coachMarkSeen,
                personalAuthToken = loginResponse.personalAuthToken,
                userInfo = loginResponse.userInfo,
                corporateEmployeeInfo = loginResponse.corporateEmployeeInfo
            )
        }
    }

    override suspend fun deleteLoginInfo() {
        context.loginResponseData.updateData {
            // Sets the coach mark flag to 0 and sets the next three constructor parameters, in
            // declaration order, to null. Any other fields keep their stored values.
            it.copy(coachMarkSeen = 0, null, null, null)
        }
    }

    // Read failures fall back to an empty login; other errors propagate.
    override val readLoginInfo: Flow<LoginResponse>
        get() = context.loginResponseData.data.catch { exception ->
            if (exception is IOException) emit(LoginResponse())
            else throw exception
        }

}
