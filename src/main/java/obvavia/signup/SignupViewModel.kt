/*
 * Holds the sign-up dialog's fixed headings as a state flow and sends one-off effects through a
 * buffered channel. The dialog first stores the paths of the drawn signatures and the document
 * photos through the setters. showCompanyTerms and showCeoTerms fetch the terms list and send the
 * matching text. submit asks the server whether the member may still apply, uploads the fields and
 * the existing files as multipart parts, and then sends either an ErrorEffect or a Submit that
 * echoes the form.
 */
package obvavia.signup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.di2.NetworkModule
import app.util.PrefUtil
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.AccessLevel
import model.RecordStatus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** The headings of the sign-up dialog's two steps. */
data class SignupState(val title: String, val subtitle: String, val confirmTitle: String)

/** What the sign-up dialog is told to do once: show the sent application, or a terms text before a photo. */
sealed interface SignupEffect {
    data class Submit(
        val accessLevel: AccessLevel,
        val recordStatus: RecordStatus,
        val companyName: String,
        val businessNumber: String,
        val ceoName: String,
        val ceoPhone: String,
        val faxNumber: String,
        val address: String,
        val zipCode: String,
        val detailAddress: String,
        val accountNumber: String,
        val bankName: String,
        val birthDate: String,
        val ceoRegNumber: String,
        val ceoAddress: String,
        val ceoZipCode: String,
        val email: String,
        val phoneNumber: String,
        val corporatePhone: String,
        val ceoBirthDate: String
    ) : SignupEffect

    data class CompanyTerms(val text: String) : SignupEffect
    data class CeoTerms(val text: String) : SignupEffect
}

/** A failed check or request, shown as a message. */
data class ErrorEffect(val message: String) : SignupEffect

/**
 * The sign-up dialog's view model: keeps the signature and document files, hands out the terms
 * texts before a document photo, and sends the application (fields and files) to
 * _app/ObvaviaConsultJoin once the account has none yet.
 */
class SignupViewModel(application: Application) : AndroidViewModel(application) {
    private val api by lazy { NetworkModule.provideApiService(application) }

    private val _state = MutableStateFlow(
        SignupState("서비스 가입 신청", "서비스 유형과 가입 유형을 선택해주세요.", "가입 정보 입력")
    )
    val state: StateFlow<SignupState> = _state.asStateFlow()

    /**
     * With a buffered channel, send does not wait for a collector, so effects wait in the channel
     * up to its capacity; receiveAsFlow hands each effect to one collector only once.
     */
    private val effects = Channel<SignupEffect>(Channel.BUFFERED)
    val sideEffect: Flow<SignupEffect> = effects.receiveAsFlow()

    /**
     * The paths stay empty until they are set, and submit leaves an empty path out of the upload.
     */
    var nameSignature = ""
        private set
    var signature = ""
        private set
    private var companyFile = ""
    private var ceoFile = ""

    fun setNameSignature(path: String) { nameSignature = path }
    fun setSignature(path: String) { signature = path }
    fun setCompanyFile(path: String) { companyFile = path }
    fun setCeoFile(path: String) { ceoFile = path }

    /** The business registration terms, before its photo is taken. */
    fun showCompanyTerms() = showTerms("사업자등록증") { SignupEffect.CompanyTerms(it) }

    /** The ID card terms, before its photo is taken. */
    fun showCeoTerms() = showTerms("신분증") { SignupEffect.CeoTerms(it) }

    private fun showTerms(topic: String, effect: (String) -> SignupEffect) = viewModelScope.launch {
        // The first term whose title contains the topic wins, otherwise the first term of all. An
        // empty list gives null text, and that, like any failed request, sends the error effect.
        // For example, the topic "신분증" with the titles ["이용약관", "신분증 촬영 동의"] picks the second
        // term.
        runCatching { api.listTermsData().body.list }
            .onSuccess { terms ->
                val text = (terms.firstOrNull { it.title.contains(topic) } ?: terms.firstOrNull())?.content
                effects.send(if (text == null) ErrorEffect("약관을 불러올 수 없습니다.") else effect(text))
            }
            .onFailure { effects.send(ErrorEffect("약관을 불러올 수 없습니다.")) }
    }

    fun submit(
        accessLevel: AccessLevel,
        recordStatus: RecordStatus,
        erpPhone: String,
        bizNumber: String,
        name: String,
        regNumber: String,
        corpPhone: String,
        email: String,
        faxNumber: String,
        addr: String,
        zipCode: String,
        ceoPhone: String,
        corpName: String,
        account: String,
        bank: String,
        birthday: String
    ) = viewModelScope.launch {
        // The member id is the stored "mMail" preference, and it keys both the duplicate check and
        // the application.
        val memberId = PrefUtil.getPref(getApplication(), "mMail")
        val fields = linkedMapOf(
            "E_m_id" to memberId,
            "OJ_type" to accessLevel.name,
            "OJ_join_type" to recordStatus.name,
            "OJ_erp_phone" to erpPhone,
            "OJ_biz_number" to bizNumber,
            "OJ_ceo_name" to name,
            "OJ_ceo_reg_number" to regNumber,
            "OJ_corp_phone" to corpPhone,
            "OJ_email" to email,
            "OJ_fax" to faxNumber,
            "OJ_addr" to addr,
            "OJ_zipcode" to zipCode,
            "OJ_ceo_phone" to ceoPhone,
            "OJ_corp_name" to corpName,
            "OJ_account" to account,
            "OJ_bank" to bank,
            "OJ_birthday" to birthday
        )
        // A file part is made only for a path that is not empty and exists on disk, so a missing
        // signature or photo is skipped.
        val files = linkedMapOf(
            "OJ_name_sign" to nameSignature,
            "OJ_sign" to signature,
            "OJ_company_file" to companyFile,
            "OJ_ceo_file" to ceoFile
        )
        // The block yields null on success or else the message to show. A check result other than
        // "Y" stops before any upload, with the server's message or a default. Any thrown error
        // becomes the generic failure message.
        val error = runCatching {
            val check = api.checkJoinData(memberId).body
            if (check.result != "Y") return@runCatching check.message.ifEmpty { "이미 신청한 내역이 있습니다." }
            val parts = fields.map { (key, value) -> MultipartBody.Part.createFormData(key, value) } +
                files.filterValues { it.isNotEmpty() && File(it).exists() }.map { (key, path) ->
                    val file = File(path)
                    MultipartBody.Part.createFormData(key, file.name, file.asRequestBody("image/*".toMediaType()))
                }
            val reply = api.addJoinData(parts).body
            if (reply.result == "Y") null else reply.message.ifEmpty { "가입 신청에 실패했습니다." }
        }.getOrElse { "가입 신청에 실패했습니다." }
        if (error != null) {
            effects.send(ErrorEffect(error))
            return@launch
        }
        // The Submit fields are filled by position from the arguments, so erpPhone becomes
        // phoneNumber and name becomes ceoName. The detail address, the CEO address and zip code,
        // and the CEO birth date have no input here and are sent as empty strings.
        effects.send(
            SignupEffect.Submit(
                accessLevel, recordStatus, corpName, bizNumber, name, ceoPhone, faxNumber, addr, zipCode, "",
                account, bank, birthday, regNumber, "", "", email, erpPhone, corpPhone, ""
            )
        )
    }
}
