/*
 * Loads tickets through the use case with an empty TicketRequest, starting from Loading and
 * publishing each emitted Result to a read-only state flow that the screen observes.
 */
package com.solnerio.android.ui.screens.shared.contact_us

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.request_model.TicketRequest
import com.solnerio.data.pojo.response_model.contact.TicketDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.contact_us.GetTicketsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TicketViewModel(private val getTicketsUseCase: GetTicketsUseCase): ViewModel() {
    private val _tickets = MutableStateFlow<Result<List<TicketDTO>>>(Result.Loading())
    val tickets: StateFlow<Result<List<TicketDTO>>> = _tickets.asStateFlow()

    init {
        getTickets()
    }

    /**
     * Each call starts a new collector in viewModelScope, so repeated calls can overlap and the
     * last emission wins.
     */
    fun getTickets(){
        viewModelScope.launch{
            getTicketsUseCase.invoke(TicketRequest()).collect{
                _tickets.value = it
            }
        }
    }
}
