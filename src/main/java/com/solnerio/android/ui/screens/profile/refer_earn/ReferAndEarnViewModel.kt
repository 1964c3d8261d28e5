/*
 * Loads the refer-and-earn program list and referral history when created, and keeps phone in step
 * with the mobile number in stored login info. Each load collects its use case's flow and copies
 * every emitted Result into a private MutableStateFlow that the UI reads through a read-only view.
 * getReferMsg builds the share text from phone at call time.
 */
package com.solnerio.android.ui.screens.profile.refer_earn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solnerio.data.pojo.response_model.refer.ReferAndEarnDTO
import com.solnerio.data.pojo.response_model.refer.ReferHistoryDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.repo.DatastoreRepository
import com.solnerio.data.usecases.refer_and_earn.GetReferAndEarnHistoryUseCase
import com.solnerio.data.usecases.refer_and_earn.GetReferAndEarnProgramUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.text.trimIndent

class ReferAndEarnViewModel(
    private val datastoreRepository: DatastoreRepository,
    private val getReferAndEarnHistoryUseCase: GetReferAndEarnHistoryUseCase,
    private val getReferAndEarnProgramUseCase: GetReferAndEarnProgramUseCase,
) : ViewModel(){

    /**
     * Starts as Loading, so collectors show progress until the use case emits its first value.
     */
    private val _referAndEarnProgram: MutableStateFlow<Result<List<ReferAndEarnDTO>>> = MutableStateFlow(Result.Loading())
    val referAndEarnProgram: StateFlow<Result<List<ReferAndEarnDTO>>> = _referAndEarnProgram.asStateFlow()

    private val _referAndEarnHistory: MutableStateFlow<Result<ReferHistoryDTO>> = MutableStateFlow(Result.Loading())
    val referAndEarnHistory: StateFlow<Result<ReferHistoryDTO>> = _referAndEarnHistory.asStateFlow()
    /**
     * Stays empty until login info carries a mobile number; a null user or mobile keeps the last
     * value.
     */
    val phone = MutableStateFlow("")

    init {
        viewModelScope.launch {
            // Both calls launch their own coroutines and return at once, so they never delay the
            // login-info collection below.
            getReferAndEarnProgram(null)
            getReferAndEarnHistory(null)
            datastoreRepository.readLoginInfo.collect{
                it.userInfo?.mobile?.let { mobile->
                    phone.value = mobile
                }
            }
        }
    }

    /**
     * Reads phone.value when called, so sharing before login info arrives gives an empty referral
     * code.
     */
    fun getReferMsg(): String {
        return """
            Hey, 👋 Want to join Deskhaven and earn rewards?
        
            Get the Deskhaven app, the leading platform for finding your favourite Workspace anywhere in India! 
            Click below to know more ⏬

            Steps to Get Started:
              1. Sign up using my referral link:  https://deskhaven.example/referral
              2. Enter the Referral Code: ${phone.value}

            Benefits for You: Get ₹100 in your Deskhaven wallet upon signing up.
           
            Benefits for Me: I'll receive ₹50 too! 😊

            Let’s make the most of this awesome opportunity together!
        """.trimIndent()
    }

    /**
     * Each call launches another collector without stopping earlier ones, so any of them may
     * overwrite the state later.
     */
    fun getReferAndEarnProgram(referType: String?) {
        viewModelScope.launch {
            val flow = getReferAndEarnProgramUseCase.invoke(referType)
            flow.collect {
                _referAndEarnProgram.value = it
            }
        }
    }

    fun getReferAndEarnHistory(referralCode: String?) {
        viewModelScope.launch {
            val flow = getReferAndEarnHistoryUseCase.invoke(referralCode)
            flow.collect {
                _referAndEarnHistory.value = it
            }
        }
    }
}
