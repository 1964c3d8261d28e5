/*
 * Loads one corporate membership's details through the use case, publishes every emitted result on
 * a state flow, and keeps the assigned employees plus a filtered copy for search.
 * getCorporateMembershipDetail has to deliver a Success before searches find anything, because
 * searching filters the list that call fills. Each Success rebuilds both lists and resets the
 * filtered list to all employees.
 */
package com.solnerio.android.ui.screens.membership.membership_details.membership_details_corp_fixed

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope

import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.data_classes.EmployeeCardInfo
import com.solnerio.data.pojo.response_model.corporate_membership.CorporateMembershipDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.corporate.GetCorporateMembershipDetailUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CorporateMembershipDetailViewModel(
    appDataBaseRepository: AppDataBaseRepository,
    datastoreRepository: DatastoreRepository,
    private val getCorporateMembershipDetailUseCase: GetCorporateMembershipDetailUseCase
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * Starts as Loading, so observers show loading before the use case emits anything.
     */
    private val _corporateFixedMembershipDetailFlow = MutableStateFlow<Result<CorporateMembershipDetailResponse?>>(Result.Loading())
    val corporateFixedMembershipDetailFlow = _corporateFixedMembershipDetailFlow.asStateFlow()


    /**
     * Unfiltered source list for every search; it changes only when a Success result arrives.
     */
    private val _assignedEmployees = mutableStateListOf<EmployeeCardInfo>()
    val filterEmployee = mutableStateListOf<EmployeeCardInfo>()

    val employeeSearchText = MutableStateFlow("")

    fun onEmployeeSearch(employee: String) {
        // Only a query of exactly one space is ignored; an empty string or several spaces still
        // run a search.
        if (employee == " ")
            return
        employeeSearchText.value = employee
        searchEmployee(employee)
    }


    // Keeps employees whose names start or end with the query, or whose joined first and last name starts with it
    private fun searchEmployee(employee: String) {
        viewModelScope.launch {

            // Clearing first means the list holds only the new matches rather than adding to old
            // ones.
            filterEmployee.clear()
            val suggestions = _assignedEmployees.filter {
                // Matching ignores case. For the query "ann s", the last clause compares "anns"
                // with "AnnSmith" and matches.
                it.firstName.startsWith(employee, true) ||
                it.lastName.startsWith(employee, true) ||
                it.middleName.startsWith(employee, true) ||
                it.firstName.endsWith(employee, true) ||
                it.lastName.endsWith(employee, true) ||
                it.middleName.endsWith(employee, true) ||
                "${it.firstName}${it.lastName}".startsWith(employee.replace(" ", ""), true)
            }
            filterEmployee.addAll(suggestions)
        }
    }


    fun getCorporateMembershipDetail(membershipId: String) {
        viewModelScope.launch {
            // Collects every emission, such as Loading and then Success, and publishes each one.
            getCorporateMembershipDetailUseCase.invoke(membershipId).collect { result ->
                _corporateFixedMembershipDetailFlow.value = result
                if (result is Result.Success) {
                    _assignedEmployees.clear()
                    // A null body or null employee list gives an empty list.
                    _assignedEmployees.addAll(
                    result.body?.assignedEmployees?.map {
                        // Null fields become "N/A", which a search can match like a real name.
                        EmployeeCardInfo(
                            it.id ?: "N/A",
                            it.firstName ?: "N/A",
                            it.middleName ?: "N/A",
                            it.lastName ?: "N/A",
                            it.mobile ?: "N/A",
                            it.email ?: "N/A",
                        )
                    }.orEmpty()

                    )

                    // Resets the filter to the full list, dropping any earlier search result.
                    filterEmployee.clear()
                    filterEmployee.addAll(_assignedEmployees)
                }
            }

        }
    }

}
