/*
 * Holds the state for a contact-us screen: it loads the query categories on creation, tracks the
 * chosen category, sub-category and description, and submits them as a ticket or uploads a query
 * image. Each network call runs in viewModelScope and collects a use-case flow of Result values.
 * Load and image results are kept in StateFlows. Ticket results go through a SharedFlow with no
 * replay, so only collectors active at emission see them. Success and error are also reported
 * through callbacks and toasts.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.android.ui.utils.helper.Helper
import com.solnerio.data.pojo.request_model.QueryImageRequest
import com.solnerio.data.pojo.request_model.RaiseQueryBookingBody
import com.solnerio.data.pojo.request_model.RaiseQueryRequest
import com.solnerio.data.pojo.response_model.contact.ContactQueryDTO
import com.solnerio.data.pojo.response_model.contact.RaiseQueryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.contact_us.GetContactQueriesUseCase
import com.solnerio.data.usecases.contact_us.PostQueryImageUseCase
import com.solnerio.data.usecases.contact_us.PostRaiseTicketUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactUsQueryViewModel(
    private val getContactQueriesUseCase: GetContactQueriesUseCase,
    private val postRaiseTicketUseCase: PostRaiseTicketUseCase,
    private val postQueryImageUseCase: PostQueryImageUseCase
) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows a loading state until the fetch started in init
     * delivers its first result.
     */
    private val _getContactUsQuery = MutableStateFlow<Result<List<ContactQueryDTO>>>(Result.Loading())
    val getContactUsQuery = _getContactUsQuery.asStateFlow()

    /**
     * Null means no image upload has been attempted yet.
     */
    private val _postImage = MutableStateFlow<Result<Unit>?>(null)
    val postImage = _postImage.asStateFlow()

    val selectedContactUsQuery = MutableStateFlow<ContactQueryDTO?>(null)
    val selectedIssueSubCategory = MutableStateFlow<String?>(null)

    private val _getRaiseTicketDTO = MutableSharedFlow<Result<RaiseQueryDTO>>()
    val getRaiseTicketDTO = _getRaiseTicketDTO.asSharedFlow()

    val queryDescription = MutableStateFlow("")

    fun onContactQuery(data: ContactQueryDTO) {
        selectedContactUsQuery.value = data
        // Picking a category resets the sub-category to that category's first title, or to null if
        // it has none, replacing any earlier pick.
        selectedIssueSubCategory.value = data.categoryTitle?.firstOrNull()
    }

    fun onContactSubCategoryChanged(query: String) {
        selectedIssueSubCategory.value = query
    }

    fun onQueryDescriptionChanged(description: String) {
        queryDescription.value = description
    }

    /**
     * This sits after the property initializers because they run in order, so the flows already
     * exist when the fetch writes to them.
     */
    init {
        getContactUsQuery()
    }

    /**
     * Each call launches a new collector, and a repeated call while one is still running leaves
     * both writing to the same state.
     */
    fun getContactUsQuery() {
        viewModelScope.launch {
            getContactQueriesUseCase(Unit).collect {
                _getContactUsQuery.value = it
            }
        }
    }

    /**
     * Both type and id must be non-null for a booking to be attached. onContactQuery must have run first, since the request reads the selected
     * query's id.
     */
    fun raiseTicket(spaceName: String?=null,type:String?=null,id:String?=null, onResultGet: (RaiseQueryDTO) -> Unit) {
        viewModelScope.launch {
            postRaiseTicketUseCase(
                RaiseQueryRequest(
                    booking = if (type != null && id != null) RaiseQueryBookingBody(
                        id = id,
                        type = type
                    ) else null,
                    description = queryDescription.value,
                    spaceName=spaceName,
                    queryCategory = selectedContactUsQuery.value?.categoryName,
                    queryTitle = selectedIssueSubCategory.value,
                    queryTypeId = selectedContactUsQuery.value!!.id
                )
            ).collect {
                // The callback runs before the result is emitted, so the caller hears of success
                // before collectors of getRaiseTicketDTO do.
                if (it is Result.Success) {
                    onResultGet(it.body!!)
                }
                if(it is Result.Error){
                    Helper.showToast(it.errorResponse.error.message)
                }
                // Every result is emitted, not only success and error.
                _getRaiseTicketDTO.emit(it)
            }
        }
    }


    fun postQueryImage(imageRequest: QueryImageRequest,onResultGet: () -> Unit) {
        viewModelScope.launch {
            postQueryImageUseCase(
                imageRequest
            ).collect {
                // The state is updated before the callback, so the callback can already read the
                // new postImage value.
                _postImage.value = it
                if (it is Result.Success) {
                    onResultGet()
                }
                if(it is Result.Error){
                    Helper.showToast(it.errorResponse.error.message)
                }

            }
        }
    }

}
