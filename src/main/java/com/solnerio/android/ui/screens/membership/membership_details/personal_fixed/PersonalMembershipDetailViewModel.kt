/*
 * Holds the detail screen state for one personal membership. The state flow starts as Loading, and
 * each result the use case emits for the requested id overwrites it. The UI observes the read-only
 * view, while writes go through the internal backing field.
 */
package com.solnerio.android.ui.screens.membership.membership_details.personal_fixed

import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.data.pojo.response_model.membership.personal.PersonalMembershipDetailResponse
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.personal.GetPersonalMembershipDetailUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PersonalMembershipDetailViewModel(
    appDataBaseRepository: AppDataBaseRepository,
    datastoreRepository: DatastoreRepository,
    private val getPersonalMembershipDetailUseCase: GetPersonalMembershipDetailUseCase
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * Internal, so code in the same module can also set it; it starts as Loading until the first
     * emission arrives.
     */
    internal val _personalMembershipDetailFlow =
        MutableStateFlow<Result<PersonalMembershipDetailResponse>>(Result.Loading())

    val personalMembershipDetailFlow: StateFlow<Result<PersonalMembershipDetailResponse>> =
        _personalMembershipDetailFlow.asStateFlow()

    // Loads the membership detail and mirrors every emitted result into the state flow.
    fun getPersonalMembershipDetail(membershipId: String) {
        // Each call starts a separate collector, so two calls can both write here and the latest
        // emission wins.
        viewModelScope.launch {
            getPersonalMembershipDetailUseCase
                .invoke(membershipId)
                .collect { _personalMembershipDetailFlow.value = it }
        }
    }
}
