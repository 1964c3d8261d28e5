/*
 * Wraps the view model's onEmployeeSearch as a (String) -> Unit callback, passing each query
 * unchanged.
 */
package com.solnerio.android.ui.screens.profile.roster.detail

internal class EmployeeSearchHandler(
    private val viewModel: RosterDetailViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onEmployeeSearch(query)
    }
}
