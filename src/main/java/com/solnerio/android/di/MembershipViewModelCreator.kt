/*
 * Builds a MembershipViewModel for Koin, resolving its three use cases and datastore repository
 * from the scope.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.membership.membership.MembershipViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Declared as returning ViewModel, so callers see only the base type; each get() infers its type
 * from the named constructor parameter.
 */
val MembershipViewModelCreator : (
    Scope.(ParametersHolder) -> ViewModel
) = {
    MembershipViewModel(
        getCorporateFixedMembershipUseCase = get(),
        getPurchasedMembershipsListUseCase = get(),
        getPersonalMembershipFilterUseCase = get(),
        datastoreRepository = get()
    )
}
