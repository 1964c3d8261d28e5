/*
 * Collects a membership name from user input and submits a purchase request for either a
 * multilocation bundle or a brand specification. The name lives in Compose state, which is
 * filtered on each edit. Both purchase methods read that state and decode the price from JSON
 * text. They parse the visit count from text, then collect the use case's flow in viewModelScope.
 * Every result is emitted to brandBundleFlow, while only successes reach the caller's callback, so
 * the name should be set through onMembershipNameChanged before a purchase is started.
 */
package com.solnerio.android.ui.screens.membership.brand_bundle.purchase_brand_bundle_specification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.data_classes.InputError
import com.solnerio.android.ui.utils.helper.Validator
import com.solnerio.data.pojo.request_model.CustomMembershipRequest
import com.solnerio.data.pojo.request_model.Details
import com.solnerio.data.pojo.request_model.PurchaseBundleBrandSpecificationRequest
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.pojo.response_model.membership.brands_bundles.EnterpriseDetails
import com.solnerio.data.pojo.sharedmodels.BrandBundleCategoryDetail
import com.solnerio.data.pojo.sharedmodels.Price
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBrandSpecificationUseCase
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBundleSpecificationUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class BrandBundleSpecificationViewModel(
    private val postPurchaseBundleSpecificationUseCase: PostPurchaseBundleSpecificationUseCase,
    private val postPurchaseBrandSpecificationUseCase: PostPurchaseBrandSpecificationUseCase,
    datastoreRepository: DatastoreRepository,
    appDataBaseRepository: AppDataBaseRepository
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * With no replay or buffer, a result emitted while nothing is collecting is dropped, and late
     * subscribers never see earlier results.
     */
    private val _brandBundleFlow =
        MutableSharedFlow<Result<BookBrandBundleResponse>>()
    val brandBundleFlow: SharedFlow<Result<BookBrandBundleResponse>> = _brandBundleFlow.asSharedFlow()


    /**
     * Holds the name as typed, including surrounding spaces; trimming happens only when a request
     * is built.
     */
    var membershipNameState: MutableState<String> = mutableStateOf("")
    private val isValidMembershipNameState = mutableStateOf<InputError>(InputError())
    /**
     * isBlank already covers the empty case, so empty or whitespace-only names return false;
     * otherwise the name is rejected if Validator reports a special character.
     */
    private fun isValidMembershipName(membershipName: String): Boolean {
        if (membershipName.isBlank() || membershipName.isEmpty()) {
            return false
        }
        return !Validator.isContainsSpecialCharacter(membershipName)
    }

    /**
     * Rejected input is still stored when it is shorter than the current name, so deleting always
     * works. For example, clearing "Gold" to "" is stored (0 < 4), but typing "Gold!" over "Gold"
     * is ignored (5 is not < 4).
     */
    fun onMembershipNameChanged(membershipName: String) {
        if (isValidMembershipName(membershipName)) {
            membershipNameState.value = membershipName

            isValidMembershipNameState.value =
                if (membershipName.isEmpty()) InputError(
                    isError = true,
                    errorMsg = "Membership Name can't be empty!"
                ) else InputError()

        } else if (membershipName.length < membershipNameState.value.length) {
            membershipNameState.value = membershipName
        }
    }

    /**
     * Preconditions: categoryId must be non-null, price must be JSON that decodes to Price or
     * null, and totalVisits must parse as an Int. Otherwise an exception is thrown inside the
     * launched coroutine and no request is sent.
     */
    fun initiatePurchaseBundleSpecification(
        totalVisits: String,
        price: String,
        categoryId: String?,
        onStatusResponseGet: ((Result<BookBrandBundleResponse>) -> Unit)
    ) {
        viewModelScope.launch {
            // The request is wrapped with type "MULTILOCATION_BUNDLE" and carries only
            // categoryDetails; a name typed as "  Gold " is sent as "Gold".
            postPurchaseBundleSpecificationUseCase.invoke(
                CustomMembershipRequest(
                    type = "MULTILOCATION_BUNDLE",
                    purchaseBundleBrandSpecificationRequest = PurchaseBundleBrandSpecificationRequest(
                        membershipName = membershipNameState.value.trim(), details = Details(
                            categoryDetails = listOf(
                                BrandBundleCategoryDetail(
                                    null,
                                    categoryId!!,
                                    Json.decodeFromString<Price?>(price),
                                    totalVisits.toInt(),
                                    null
                                )
                            ), enterpriseDetails = null
                        )
                    )
                )
            ).collect { flowResult ->
                _brandBundleFlow.emit(flowResult)
                // Errors and any non-success results reach the UI only through brandBundleFlow,
                // never through the callback.
                if (flowResult is Result.Success) {
                    onStatusResponseGet.invoke(flowResult)
                }
            }
        }
    }

    /**
     * Same preconditions as the bundle call, with enterpriseId in place of categoryId. This
     * request is sent without the type wrapper and with categoryDetails null.
     */
    fun initiatePurchaseBrandSpecification(
        totalVisits: String,
        price: String,
        enterpriseId: String?,
        onStatusResponseGet: ((Result<BookBrandBundleResponse>) -> Unit)
    ) {
        viewModelScope.launch {
            postPurchaseBrandSpecificationUseCase.invoke(
                PurchaseBundleBrandSpecificationRequest(
                    membershipName = membershipNameState.value.trim(), details = Details(
                        categoryDetails = null, enterpriseDetails = listOf(
                            EnterpriseDetails(
                                enterpriseId!!,
                                Json.decodeFromString<Price?>(price),
                                totalVisits.toInt(),
                                null
                            )
                        )
                    )
                )
            ).collect { flowResult ->
                _brandBundleFlow.emit(flowResult)
                // As in the bundle call, emit completes before the callback runs, so flow
                // subscribers receive the success before the caller reacts.
                if (flowResult is Result.Success) {
                    onStatusResponseGet.invoke(flowResult)
                }
            }
        }
    }
}
