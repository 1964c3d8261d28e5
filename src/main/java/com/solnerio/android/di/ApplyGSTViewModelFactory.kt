/*
 * Creates an ApplyGSTViewModel by resolving the apply-GST and GST-list use cases from the Koin
 * scope, in the order its constructor declares them.
 */
package com.solnerio.android.di

import androidx.lifecycle.ViewModel
import com.solnerio.android.ui.screens.shared.gst.ApplyGSTViewModel
import com.solnerio.data.usecases.gst.GetGSTListUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ApplyGSTViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Lookup is by type, so if either use case is missing from the loaded modules, get throws here
     * when the view model is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return ApplyGSTViewModel(
            scope.get<PatchApplyGSTUseCase>(),
            scope.get<GetGSTListUseCase>()
        )
    }
}
