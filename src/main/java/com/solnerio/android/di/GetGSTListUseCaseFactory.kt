/*
 * Gives Koin a GetGSTListUseCase built on the GSTRepository taken from the resolving scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.GSTRepository
import com.solnerio.data.usecases.gst.GetGSTListUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetGSTListUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Parameters passed at resolution are dropped, and the repository comes from its default
        // binding.
        return GetGSTListUseCase(scope.get<GSTRepository>(GSTRepository::class, null, null))
    }
}
