/*
 * Gives Koin a PatchAddGSTSUseCase that wraps the GSTRepository resolved in the calling scope.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.GSTRepository
import com.solnerio.data.usecases.gst.PatchAddGSTSUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PatchAddGSTSUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The lookup passes no qualifier or parameters and throws if no default GSTRepository is
        // registered.
        return PatchAddGSTSUseCase(scope.get<GSTRepository>(GSTRepository::class, null, null))
    }
}
