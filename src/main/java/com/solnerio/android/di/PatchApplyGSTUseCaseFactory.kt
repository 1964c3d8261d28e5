/*
 * Builds a PatchApplyGSTUseCase for Koin on top of the scope's GSTRepository.
 */
package com.solnerio.android.di

import com.solnerio.data.repo.GSTRepository
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PatchApplyGSTUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The ParametersHolder is unused, and the repository comes from its unqualified binding in
        // this scope.
        return PatchApplyGSTUseCase(scope.get<GSTRepository>(GSTRepository::class, null, null))
    }
}
