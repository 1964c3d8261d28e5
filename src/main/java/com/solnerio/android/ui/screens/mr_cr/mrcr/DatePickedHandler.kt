/*
 * Callback that forwards a picked date, which may be null, to the view model along with the space
 * id given at construction.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

class DatePickedHandler(
    private val viewModel: MrCrRequirementViewModel,
    private val spaceId: String,
) : (Long?) -> Unit {

    override operator fun invoke(date: Long?) {
        viewModel.onDatePicked(
            date = date,
            spaceId = spaceId,
        )
    }
}
