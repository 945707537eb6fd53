package app.data

import model.AccessLevel
import model.RecordStatus

/**
 * The values CertificatePdfGenerator prints on the application form; image fields are file paths,
 * empty when there is no image.
 */
data class CertificateData(
    val accessLevel: AccessLevel,
    val recordStatus: RecordStatus,
    val name: String,
    val number: String,
    val address: String,
    val phone: String,
    val birthPlace: String,
    val nationality: String,
    val purpose: String,
    val period: String,
    val course: String,
    val hours: String,
    val grade: String,
    val startDate: String,
    val endDate: String,
    val score: String,
    val rank: String,
    val signatureImage: String,
    val sealImage: String,
)
