/*
 * Builds an AddGSTViewModel for Koin from the scope it is given. It fits the (Scope,
 * ParametersHolder) -> ViewModel lambda shape that a Koin definition takes and keeps no state
 * between calls.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.gst.AddGSTViewModel
import com.solnerio.data.usecases.gst.PatchAddGSTSUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddGSTViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call makes a new view model, and params is ignored, so values passed at injection time
     * never reach it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return AddGSTViewModel(
            scope.get<PatchAddGSTSUseCase>(),
            scope.get<PatchApplyGSTUseCase>()
        )
    }
}
