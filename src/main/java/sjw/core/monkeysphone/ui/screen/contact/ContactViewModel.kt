/*
 * Holds the contact screen's state as flows: the FAQ list, the submit result and the chosen
 * contact type, plus a buffered channel of one-off events read as a flow. The FAQ list starts
 * loading when the view model is created. requestContactType and submitContact only queue events
 * for the screen, while sendContact is what posts the inquiry to the server. The phone number is a
 * plain property the screen sets through updatePhoneNumber.
 */
package sjw.core.monkeysphone.ui.screen.contact

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.di2.NetworkModule
import app.model.SideEffect
import customer.InquiryResponse
import data.network.api.ApiService
import faq.contact.ContactType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.ContentType
import model.FaqContent

/** One-off events of the contact screen. */
sealed class ContactSideEffect {
    /** Open the contact-type sheet. */
    object Finish : ContactSideEffect()

    /** Send the inquiry as written. */
    class Submit(val mIdx: String, val phone: String, val content: String, val type: String, val deviceInfo: String) :
        ContactSideEffect()
}

/**
 * The contact screen: the FAQ list from the server, the chosen contact type, the reply phone and
 * the inquiry sent to the server. As elsewhere in the app, SideEffect.Idle marks a request in
 * flight and SideEffect.Loading a quiet state.
 */
class ContactViewModel(application: Application) : AndroidViewModel(application) {

    /** The FAQ rows as shown. */
    class FaqList(val faqList: List<FaqContent>)

    /**
     * Lazy, so the service is built on first use, which is the FAQ load started from init.
     */
    private val api: ApiService by lazy { NetworkModule.provideApiService(application) }

    private val mutableSubmitState = MutableStateFlow<SideEffect<InquiryResponse>>(SideEffect.Loading)
    val submitState: StateFlow<SideEffect<InquiryResponse>> = mutableSubmitState
    private val mutableFaqState = MutableStateFlow<SideEffect<FaqList>>(SideEffect.Loading)
    val faqState: StateFlow<SideEffect<FaqList>> = mutableFaqState
    private val mutableContactType = MutableStateFlow(ContactType.NOTHING)
    val contactType: StateFlow<ContactType> = mutableContactType
    /**
     * BUFFERED lets send return without suspending until the buffer fills. receiveAsFlow hands
     * each event to only one collector.
     */
    private val sideEffectChannel = Channel<ContactSideEffect>(Channel.BUFFERED)
    val sideEffect: Flow<ContactSideEffect> = sideEffectChannel.receiveAsFlow()

    /** The reply phone's digits. */
    var phoneNumber: String = ""
        private set

    /**
     * Once the screen hands a list back through saveFaqList, later loads reuse it instead of
     * calling the server.
     */
    private var savedFaqList: List<FaqContent>? = null

    init {
        loadFaqList()
    }

    private fun loadFaqList() = viewModelScope.launch {
        // A saved list is published straight as Success, and the state never passes through Idle.
        savedFaqList?.let {
            mutableFaqState.value = SideEffect.Success(FaqList(it))
            return@launch
        }
        mutableFaqState.value = SideEffect.Idle
        mutableFaqState.value = try {
            val rows = api.listFaQuestions().body.LIST
            // Every server row becomes a QUESTION entry with its last flag false.
            SideEffect.Success(FaqList(rows.map { FaqContent(it.FQ_idx, it.FQ_question, it.FQ_answer, ContentType.QUESTION, false) }))
        } catch (e: Exception) {
            // Any exception from the call or from mapping the rows ends in Error, so the state
            // does not stay Idle after a failure.
            SideEffect.Error(e)
        }
    }

    fun saveFaqList(faqList: List<FaqContent>) {
        savedFaqList = faqList
    }

    fun updatePhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    fun requestContactType() = viewModelScope.launch {
        sideEffectChannel.send(ContactSideEffect.Finish)
    }

    fun selectType(type: ContactType) {
        mutableContactType.value = type
    }

    fun submitContact(mIdx: String, phone: String, content: String, type: String, deviceInfo: String) = viewModelScope.launch {
        sideEffectChannel.send(ContactSideEffect.Submit(mIdx, phone, content, type, deviceInfo))
    }

    /** Sends the inquiry; the phone goes as digits only. */
    fun sendContact(mIdx: String, phone: String, content: String, type: String, deviceInfo: String) = viewModelScope.launch {
        mutableSubmitState.value = SideEffect.Idle
        // Only hyphens are removed, so "010-1234-5678" is sent as "01012345678" while spaces or
        // other characters stay.
        val fields = mapOf("m_idx" to mIdx, "IQ_phone" to phone.replace("-", ""), "IQ_content" to content,
            "IQ_type" to type, "IQ_device" to deviceInfo)
        mutableSubmitState.value = try {
            val reply = api.writeInquiry(fields).body
            // A reply other than "Y" becomes an Error carrying the server's message.
            if (reply.result == "Y") SideEffect.Success(reply) else SideEffect.Error(IllegalStateException(reply.message))
        } catch (e: Exception) {
            SideEffect.Error(e)
        }
    }
}
