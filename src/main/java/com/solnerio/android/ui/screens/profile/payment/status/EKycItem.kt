/*
 * Renders the eKYC prompt row of the payment status list: an icon, a centred promo line, and a
 * button that starts the KYC flow. Tapping the button asks the view model for eKYC details and
 * hands the result to handleEKycDetails, which navigates or shows a toast. The eKycDetails value
 * passed in only controls whether the button is enabled.
 */
package com.solnerio.android.ui.screens.profile.payment.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.solnerio.android.R
import com.solnerio.android.ui.theme.space
import com.solnerio.data.pojo.response_model.ekyc.EKycDetailResponse
import com.solnerio.data.remote.Result

/**
 * eKycDetails may be null, for example before any request has run. Null is not Loading, so the
 * button is enabled in that case.
 */
internal class EKycItem(private val viewModel: PaymentConfirmationViewModel, private val navController: NavController, private val eKycDetails: Result<EKycDetailResponse>?) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(Modifier.height(MaterialTheme.space.space18))
        // The drawable comes from the data module's R class, while the strings come from the app
        // module's R.
        Image(painter = painterResource(com.solnerio.data.R.drawable.ic_ekyc_verification), contentDescription = null, modifier = Modifier.height(MaterialTheme.space.space48))
        Spacer(Modifier.height(MaterialTheme.space.space4))
        Text(text = stringResource(R.string.elevate_your_coworking_experience), modifier = Modifier.padding(horizontal = MaterialTheme.space.space16), color = MaterialTheme.colorScheme.onPrimary, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
        // The button stays disabled while the KYC details are loading.
        TextButton(onClick = { viewModel.getEKycDetails { result -> handleEKycDetails(navController, result) } }, enabled = eKycDetails !is Result.Loading) {
            Text(text = stringResource(R.string.complete_ekyc))
        }
    }
}
