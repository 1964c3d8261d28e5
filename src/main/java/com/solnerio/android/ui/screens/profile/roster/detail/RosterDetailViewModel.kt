/*
 * Backs a roster detail screen by relaying the roster detail and roster employee use cases into
 * two state flows, each starting as Loading. getRosterEmployees collects employee results,
 * rebuilds a private employee list on each success, then reruns the search so filteredList follows
 * both the fresh data and the last search token. getRosterDetails only forwards its results to its
 * flow.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.data_classes.EmployeeCardInfo
import com.solnerio.data.pojo.response_model.roster.RosterDetailResponse
import com.solnerio.data.pojo.response_model.roster.RosterEmployeesResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.roster.GetRosterDetailUseCase
import com.solnerio.data.usecases.roster.GetRosterEmployeesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RosterDetailViewModel(
    appDataBaseRepository: AppDataBaseRepository,
    datastoreRepository: DatastoreRepository,
    private val getRosterDetailUseCase: GetRosterDetailUseCase,
    private val getRosterEmployeesUseCase: GetRosterEmployeesUseCase
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    private val _getRosterEmployeesFlow = MutableStateFlow<Result<RosterEmployeesResponse>>(Result.Loading())
    val getRosterEmployeesFlow = _getRosterEmployeesFlow.asStateFlow()

    private val _getRosterDetailsFlow = MutableStateFlow<Result<RosterDetailResponse>>(Result.Loading())
    val getRosterDetailsFlow = _getRosterDetailsFlow.asStateFlow()

    val employeeSearchToken = MutableStateFlow("")
    /**
     * Rewritten only on a successful employee load; the screen reads filteredList, which is
     * derived from this list.
     */
    private val employeeList = mutableStateListOf<EmployeeCardInfo>()
    val filteredList = mutableStateListOf<EmployeeCardInfo>()



    /**
     * Stores the token and rebuilds filteredList from employeeList. For the token "an", "Anna" and
     * "Jordan" match, but a middle name "Ivanovna" does not, because text inside a name part is
     * not checked. An empty token matches every employee, since every string starts with "".
     */
    fun onEmployeeSearch(searchToken: String) {
        viewModelScope.launch {
            employeeSearchToken.value = searchToken
            filteredList.clear()
            // A name part matches when it starts or ends with the token, ignoring case
            filteredList.addAll(employeeList.filter {
                it.firstName.startsWith(searchToken, true)
                        || it.lastName.startsWith(searchToken, true)
                        || it.middleName.startsWith(searchToken, true)
                        || it.firstName.endsWith(searchToken, true)
                        || it.lastName.endsWith(searchToken, true)
                        || it.middleName.endsWith(searchToken, true)
            })
        }
    }

    fun getRosterEmployees(rosterId: String) {
        viewModelScope.launch {
            // Every emission replaces the flow value, so Loading and error results reach the UI as
            // well, while employeeList changes only on Success.
            getRosterEmployeesUseCase.invoke(rosterId).collect { result ->
                _getRosterEmployeesFlow.value = result
                if (result is Result.Success) {
                    employeeList.clear()
                    employeeList.addAll(
                        result.body?.assignedEmployeesInfo?.map {
                            EmployeeCardInfo(
                                it.id,
                                it.firstName,
                                it.middleName ?: "",
                                it.lastName,
                                it.mobile,
                                it.email
                            )
                        } ?: emptyList()
                    )
                    // A reload reapplies the current employeeSearchToken to the new employees.
                    onEmployeeSearch(employeeSearchToken.value)
                }
            }
        }
    }

    fun getRosterDetails(rosterId: String) {
        viewModelScope.launch {
            // Each call launches another collector writing to the same flow.
            getRosterDetailUseCase.invoke(rosterId).collect { result ->
                _getRosterDetailsFlow.value = result
            }
        }
    }

}
