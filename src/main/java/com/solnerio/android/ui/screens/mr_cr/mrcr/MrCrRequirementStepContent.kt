/*
 * Shows the summary area of the requirement step inside a Column, choosing which of two loaded
 * results to render by whether a membership id was supplied. With an id, the corporate summary
 * result drives the UI; without one, the regular summary result does. In both paths an error shows
 * a horizontal error with a retry that asks the view model for that same summary, loading shows a
 * fixed-height loader, and success shows either an empty section or a booking summary card. All
 * inputs are read-only constructor values, so newer results appear only when the caller builds a
 * new instance with them.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.solnerio.android.ui.components.ShowEmptySection
import com.solnerio.android.ui.components.ShowHorizontalError
import com.solnerio.android.ui.components.ShowLoader
import com.solnerio.android.ui.theme.secondaryBorderGradient
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.ml_mrcr.CorporateMrCrBookingResponse
import com.solnerio.data.pojo.response_model.mr_cr.MrCrSummaryResponse
import com.solnerio.data.remote.Result

internal class MrCrRequirementStepContent(
    private val membershipId: String?,
    private val response:Result<MrCrSummaryResponse>,
    private val viewModel: MrCrRequirementViewModel,
    private val corporateSummaryResponse:Result<CorporateMrCrBookingResponse>,
) {
    /**
     * Because this is a ColumnScope extension, it can only be called from inside a Column's
     * content block, with this instance as the receiver.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Only a null membershipId sends rendering to the regular summary; any non-null value
        // takes the corporate path.
        if (membershipId!=null){
            when(val result=corporateSummaryResponse){
                is Result.Error -> {
                    // Retry only asks the view model to reload the corporate summary; the new
                    // state shows up when the caller passes the updated result back in.
                    ShowHorizontalError(
                        Modifier.fillMaxWidth()
                            .height(MaterialTheme.space.space198),
                        message = result.errorResponse.error.message,
                        onRetry = {
                            viewModel.getMrCrCorporateMembershipSummary()
                        }
                    )
                }
                is Result.Loading -> {
                    //Loader
                    ShowLoader(
                        Modifier.fillMaxWidth().height(MaterialTheme.space.space198),
                        strokeWidth = MaterialTheme.space.space5,
                        size = MaterialTheme.space.space80
                    )

                }
                is Result.Success -> {
                    // A null body on success counts as "nothing to show" and gives the empty
                    // section, not an error.
                    val body=result.body
                    if (body==null){
                        // empty section
                        ShowEmptySection(
                            Modifier.fillMaxWidth()
                                .height(MaterialTheme.space.space198).padding(start = MaterialTheme.space.space52)
                        )
                    }else{
                        //Booking summary card
                        BookingSummaryCard(
                            Modifier.fillMaxWidth().padding(top = MaterialTheme.space.space16).border(
                                MaterialTheme.space.space1,
                                secondaryBorderGradient,
                                shape = MaterialTheme.shapes.small
                            ),body.details.amount,viewModel
                        )
                    }
                }
            }
        }else{
            // Both results are always passed in, but in this branch corporateSummaryResponse is
            // ignored entirely.
            when(val result=response){
                is Result.Error -> {
                    // Retry reloads the regular booking summary through getMrCBookingSummary,
                    // which is a different call from the one used in the corporate branch.
                    ShowHorizontalError(
                        Modifier.fillMaxWidth()
                            .height(MaterialTheme.space.space198),
                        message = result.errorResponse.error.message,
                        onRetry = {
                            viewModel.getMrCBookingSummary()
                        }
                    )
                }
                is Result.Loading -> {
                    //Loader
                    ShowLoader(
                        Modifier.fillMaxWidth().height(MaterialTheme.space.space198),
                        strokeWidth = MaterialTheme.space.space5,
                        size = MaterialTheme.space.space80
                    )

                }
                is Result.Success -> {
                    // Here the body is only checked against null and its fields are never read;
                    // the card gets null instead of an amount, so only the corporate path hands it
                    // a value from details.amount.
                    val body=result.body
                    if (body==null){
                        // empty section
                        ShowEmptySection(
                            Modifier.fillMaxWidth()
                                .height(MaterialTheme.space.space198).padding(start = MaterialTheme.space.space52)
                        )
                    }else{
                        //Booking summary card
                        BookingSummaryCard(
                            Modifier.fillMaxWidth().padding(top = MaterialTheme.space.space16).border(
                                MaterialTheme.space.space1,
                                secondaryBorderGradient,
                                shape = MaterialTheme.shapes.small
                            ),null,viewModel
                        )
                    }
                }
            }
        }
    }

}
