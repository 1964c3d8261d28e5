/*
 * Creates a PatchRemoveGSTUseCase for Koin, injecting the GSTRepository found in the resolving
 * scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.GSTRepository
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PatchRemoveGSTUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Null qualifier and null parameters select the default GSTRepository, and any resolution
        // parameters are dropped.
        return PatchRemoveGSTUseCase(scope.get<GSTRepository>(GSTRepository::class, null, null))
    }
}
