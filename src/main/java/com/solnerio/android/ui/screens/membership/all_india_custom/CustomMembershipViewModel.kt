/*
 * Drives a screen for building a custom multi-location membership. The user enters a name and
 * picks space categories with seat counts, and postBundleRequest sends them as a bundle
 * specification. The server's transaction and membership ids are kept, and the bundle summary is
 * loaded for that transaction. Coupon removal and GST apply or remove reuse that transaction id
 * and reload the summary on success, so they rely on a successful bundle post having come first.
 * spaceCategoryList, spaceCategoryCountList and spaceCategories are matched by index: slot i of
 * the two lists describes the category loaded at spaceCategories[i].
 */
package com.solnerio.android.ui.screens.membership.all_india_custom

import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.screens.other.BaseViewModel
import com.solnerio.android.ui.utils.enums.RequestStatusUpdateType
import com.solnerio.android.ui.utils.helper.Validator
import com.solnerio.data.pojo.request_model.CouponRequest
import com.solnerio.data.pojo.request_model.CustomMembershipRequest
import com.solnerio.data.pojo.request_model.Details
import com.solnerio.data.pojo.request_model.GSTOperationRequest
import com.solnerio.data.pojo.request_model.PurchaseBundleBrandSpecificationRequest
import com.solnerio.data.pojo.request_model.PurchaseUpdateRequest
import com.solnerio.data.pojo.response_model.membership.brand_bundle_specification.BookBrandBundleResponse
import com.solnerio.data.pojo.response_model.membership.brand_bundle_summary.BundleSummaryDTO
import com.solnerio.data.pojo.response_model.space.SpaceCategory
import com.solnerio.data.pojo.response_model.space.SpaceCategoryResponse
import com.solnerio.data.pojo.sharedmodels.BrandBundleCategoryDetail
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.repo.room.AppDataBaseRepository
import com.solnerio.data.usecases.coupon.RemoveCouponUseCase
import com.solnerio.data.usecases.gst.PatchApplyGSTUseCase
import com.solnerio.data.usecases.gst.PatchRemoveGSTUseCase
import com.solnerio.data.usecases.membership.GetCustomMembershipSummaryUseCase
import com.solnerio.data.usecases.membership.ml_memberships.PostPurchaseBundleSpecificationUseCase
import com.solnerio.data.usecases.other.PostPurchaseUpdateUseCase
import com.solnerio.data.usecases.space.GetSpaceCategoryUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CustomMembershipViewModel(
    appDataBaseRepository: AppDataBaseRepository,
    datastoreRepository: DatastoreRepository,
    private val removeCouponUseCase: RemoveCouponUseCase,
    private val patchApplyGSTUseCase: PatchApplyGSTUseCase,
    private val patchRemoveGSTUseCase: PatchRemoveGSTUseCase,
    private val getSpaceCategoryUseCase: GetSpaceCategoryUseCase,
    private val postPurchaseUpdateUseCase: PostPurchaseUpdateUseCase,
    private val getCustomMembershipSummaryUseCase: GetCustomMembershipSummaryUseCase,
    private val postPurchaseBundleSpecificationUseCase: PostPurchaseBundleSpecificationUseCase
) : BaseViewModel(datastoreRepository, appDataBaseRepository) {

    /**
     * Starts as Loading and is replaced by each result that getSpaceCategory receives, starting
     * with the load run from init.
     */
    private val _spaceCategoriesFlow: MutableStateFlow<Result<SpaceCategoryResponse>> =
        MutableStateFlow(Result.Loading())
    val spaceCategoriesFlow = _spaceCategoriesFlow.asStateFlow()

    /**
     * Stays null until postBundleRequest emits, so the UI can tell "not requested yet" apart from
     * a loading or finished request.
     */
    private val _postPurchaseBundleFlow: MutableStateFlow<Result<BookBrandBundleResponse>?> =
        MutableStateFlow(null)
    val postPurchaseBundleFlow = _postPurchaseBundleFlow.asStateFlow()

    private val _bundleSummaryFlow: MutableStateFlow<Result<BundleSummaryDTO>> =
        MutableStateFlow(Result.Loading())
    val bundleSummaryFlow = _bundleSummaryFlow.asStateFlow()

    val isShowDialogFlow = MutableStateFlow(false)

    val isExpandRules = MutableStateFlow(false)

    /**
     * Both ids are set only from a successful bundle post; getBundleSummary does nothing while
     * transactionId is null.
     */
    val membershipId = MutableStateFlow<String?>(null)
    val transactionId = MutableStateFlow<String?>(null)
    val membershipNameFlow = MutableStateFlow("")

    val isExpandFirstStep = MutableStateFlow(true)
    val isExpandSecondStep = MutableStateFlow(false)

    val isFirstStepDone = MutableStateFlow(false)
    val isSecondStepDone = MutableStateFlow(false)

    val isEditBtn = mutableStateOf(false)

    /**
     * Five fixed slots: the checked flag and the seat count for each category position, read
     * together in isEnableNextButton and postBundleRequest.
     */
    val spaceCategoryList = mutableStateListOf(false, false, false, false, false)
    val spaceCategoryCountList = mutableStateListOf(0, 0, 0, 0, 0)

    val spaceCategories = mutableStateListOf<SpaceCategory>()

    val isExpandSummary = mutableStateOf(false)

    init {
        getSpaceCategory()
    }

    fun isShowDialog(isShow: Boolean) {
        isShowDialogFlow.value = isShow
    }

    fun onExpandChanged() {
        isExpandRules.value = isExpandRules.value.not()
    }

    fun onMembershipNameChanged(membershipName: String) {
        // Input containing a special character is dropped whole, so the field keeps its previous
        // value rather than a trimmed one.
        if (!Validator.isContainsSpecialCharacter(membershipName)) {
            membershipNameFlow.value = membershipName
        }
    }

    fun onEditBtnClicked(isExpand: Boolean) {
        isEditBtn.value = isExpand
    }

    /**
     * A name that is empty or starts with a space is rejected here even though the text handler
     * lets it through.
     */
    private fun isValidMembershipName(): Boolean {
        return membershipNameFlow.value.isNotEmpty() && !Validator.isContainsSpecialCharacter(
            membershipNameFlow.value
        ) && !membershipNameFlow.value.startsWith(" ")
    }

    /**
     * Every checked slot must have at least one seat, the name must be valid, and at least one
     * slot must be checked. Example: checked [true,false,...] with counts [0,...] fails in the
     * loop, while counts [3,...] passes every check and returns true. A count on an unchecked slot
     * alone is not enough, because the "none checked" check returns false first.
     */
    fun isEnableNextButton(): Boolean {
        for (index in spaceCategoryList.indices) {
            if (spaceCategoryList[index] && spaceCategoryCountList[index] < 1) {
                return false
            }
        }
        return if (isValidMembershipName()) {
            if (spaceCategoryList.any { selected -> selected }.not()) return false
            spaceCategoryCountList.any { count -> count > 0 }
        } else {
            false
        }
    }

    fun onFirstExpandChanged() {
        isExpandFirstStep.value = isExpandFirstStep.value.not()
    }

    fun onSecondExpandChanged() {
        isExpandSecondStep.value = isExpandSecondStep.value.not()
    }

    fun onSpaceCategoryChecked(index: Int, value: Boolean) {
        spaceCategoryList[index] = value
    }

    fun onSpaceCategoryCountIncrement(index: Int) {
        // The cap of 999999 matches the six-digit limit in the text overload, so both ways of
        // editing keep counts in the same range.
        if (spaceCategoryCountList[index] < 999999) {
            onSpaceCategoryCountChanged(index, spaceCategoryCountList[index] + 1)
        }
    }

    fun onSpaceCategoryCountDecrement(index: Int) {
        if (spaceCategoryCountList[index] > 0) {
            onSpaceCategoryCountChanged(index, spaceCategoryCountList[index] - 1)
        }
    }

    private fun onSpaceCategoryCountChanged(index: Int, count: Int) {
        spaceCategoryCountList[index] = count
    }

    /**
     * Empty text resets the count to 0. Digit-only text of up to six characters is parsed, so
     * "0123" becomes 123 and the largest value, 999999, fits in an Int. Any other text, such as
     * "12a", is ignored and the previous count stays.
     */
    fun onSpaceCategoryCountChanged(index: Int, value: String) {
        when {
            value.isEmpty() -> spaceCategoryCountList[index] = 0
            TextUtils.isDigitsOnly(value) && value.length <= 6 -> spaceCategoryCountList[index] =
                value.toInt()
        }
    }

    /**
     * Only a Success result triggers a summary reload; other results are collected and not acted
     * on. The non-null assertion on transactionId means this must run after a bundle post has
     * succeeded.
     */
    fun removeCoupon(couponId: String) {
        viewModelScope.launch {
            removeCouponUseCase(
                CouponRequest(
                    transactionId.value!!,
                    couponId
                )
            ).collect {
                if (it is Result.Success) {
                    getBundleSummary()
                }
            }
        }
    }

    /**
     * The checkbox state picks the call: checked applies the GST entry and unchecked removes it.
     * Both use the same request shape and both reload the summary on success.
     */
    fun gstOperation(isChecked: Boolean, gstId: String) {
        viewModelScope.launch {
            val flow = if (isChecked) {
                patchApplyGSTUseCase(GSTOperationRequest(transactionId.value!!, gstId))
            } else {
                patchRemoveGSTUseCase(GSTOperationRequest(transactionId.value!!, gstId))
            }

            flow.collect {
                if (it is Result.Success) {
                    getBundleSummary()
                }
            }
        }
    }

    fun postPurchaseUpdate(
        membershipId: String,
        razorpayPaymentId: String,
        onStatusResponseGet: (Result<Unit>) -> Unit
    ) {
        // Every emitted result is passed straight to the callback, so the caller handles each
        // status itself. The status type is sent as the enum ordinal.
        viewModelScope.launch {
            postPurchaseUpdateUseCase(
                PurchaseUpdateRequest(
                    id = membershipId,
                    paymentId = razorpayPaymentId,
                    statusUpdateType = RequestStatusUpdateType.MEMBERSHIP.ordinal,
                    transactionId = null
                )
            ).collect {
                onStatusResponseGet(it)
            }
        }
    }

    fun getSpaceCategory() {
        viewModelScope.launch {
            // Categories from a Success body are appended to spaceCategories before the flow is
            // updated, so collectors that see Success also find the list filled.
            getSpaceCategoryUseCase(Unit).collect { response ->
                if (response is Result.Success) {
                    response.body?.spaceCategories?.forEach { spaceCategory ->
                        spaceCategories.add(spaceCategory)
                    }
                }
                _spaceCategoriesFlow.value = response
            }
        }
    }

    /**
     * Only checked slots become category details, each taking its id and visitAmount from
     * spaceCategories at the same index and its seat count from spaceCategoryCountList.
     */
    fun postBundleRequest(onBundlePost: () -> Unit) {
        viewModelScope.launch {
            val brandBundleRequest = mutableStateListOf<BrandBundleCategoryDetail>()
            for (index in spaceCategoryList.indices) {
                if (spaceCategoryList[index]) {
                    brandBundleRequest.add(
                        BrandBundleCategoryDetail(
                            category = null,
                            categoryId = spaceCategories[index].categoryId,
                            membershipAmount = spaceCategories[index].visitAmount,
                            requiredSeats = spaceCategoryCountList[index],
                            remainingVisits = null
                        )
                    )
                }
            }

            postPurchaseBundleSpecificationUseCase(
                CustomMembershipRequest(
                    type = "MULTILOCATION_CUSTOM",
                    purchaseBundleBrandSpecificationRequest = PurchaseBundleBrandSpecificationRequest(
                        membershipName = membershipNameFlow.value,
                        details = Details(
                            categoryDetails = brandBundleRequest,
                            enterpriseDetails = null
                        )
                    )
                )
            ).collect { response ->
                if (response is Result.Success) {
                    // The callback runs first, then step one is marked done and step two opened.
                    // The ids are stored before getBundleSummary, which reads transactionId and
                    // would otherwise skip the fetch.
                    onBundlePost.invoke()
                    isFirstStepDone.value = true
                    isExpandSecondStep.value = true
                    transactionId.value = response.body!!.transactionId
                    membershipId.value = response.body!!.id
                    getBundleSummary()
                }
                // Every result, including failures, is published after any success handling above.
                _postPurchaseBundleFlow.value = response
            }
        }
    }

    fun getBundleSummary() {
        viewModelScope.launch {
            // With no transaction yet, the coroutine returns without calling the use case, and
            // bundleSummaryFlow keeps its last value.
            val transactionId = transactionId.value ?: return@launch
            getCustomMembershipSummaryUseCase(transactionId).collect { response ->
                _bundleSummaryFlow.value = response
            }
        }

    }
}
