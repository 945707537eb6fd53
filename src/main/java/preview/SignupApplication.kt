package preview

import model.AccessLevel
import model.RecordStatus
import java.io.Serializable

/** A sign-up application as sent: service and sign-up type, the member's mail and the form's fields. */
data class SignupApplication(
    val accessLevel: AccessLevel,
    val recordStatus: RecordStatus,
    val mail: String?,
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
    val ceoBirthDate: String,
    /** The hand-written name and signature images, file paths; empty when not drawn. */
    val nameSignature: String = "",
    val signature: String = ""
) : Serializable
