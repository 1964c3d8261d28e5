/*
 * Wraps handleRazorpayTransaction as a function object that takes a RazorpayTransaction. The
 * result, view models, navigation arguments and NavController are captured at construction. Each
 * transaction that arrives is forwarded together with them.
 */
package com.solnerio.android.ui.screens.mr_cr.mrcr.summary

import androidx.navigation.NavController
import com.solnerio.android.ui.navigation.pojo.MrCrSummaryNav
import com.solnerio.android.ui.screens.other.AppNavigationViewModel
import com.solnerio.data.pojo.other.RazorpayTransaction
import com.solnerio.data.remote.Result

class MrCrSummaryRazorpayCallback(
    private val result: Result<Any>,
    private val model: MrCrSummaryViewModel,
    private val nav: MrCrSummaryNav,
    private val appModel: AppNavigationViewModel,
    private val controller: NavController,
) : (RazorpayTransaction) -> Unit {

    override fun invoke(transaction: RazorpayTransaction) {
        handleRazorpayTransaction(
            result = result,
            model = model,
            nav = nav,
            appModel = appModel,
            controller = controller,
            transaction = transaction
        )
    }
}
