/*
 * Assembles the corporate sign-up view model. It takes the datastore repository and three
 * corporate-suite use cases (country id lookup, industry type lookup and sign-up submission) from
 * the Koin scope and passes them positionally to the constructor.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.onboarding.flex_board.CorporateSignUpViewModel
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.corporate.suite.GetCountryIdUseCase
import com.solnerio.data.usecases.corporate.suite.GetIndustryTypeUseCase
import com.solnerio.data.usecases.corporate.suite.PostCorporateSignUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Plain class implementing Koin's definition function type, so registration code can pass an
 * instance instead of an inline lambda.
 */
class CorporateSignUpViewModelCreator : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val datastoreRepository = scope.get<DatastoreRepository>()
        val getCountryIdUseCase = scope.get<GetCountryIdUseCase>()
        val getIndustryTypeUseCase = scope.get<GetIndustryTypeUseCase>()
        val postCorporateSignUseCase = scope.get<PostCorporateSignUseCase>()
        // All four values are resolved before construction, so a missing binding fails the whole
        // creation rather than producing a partly wired view model.
        return CorporateSignUpViewModel(
            datastoreRepository,
            getCountryIdUseCase,
            getIndustryTypeUseCase,
            postCorporateSignUseCase
        )
    }
}
