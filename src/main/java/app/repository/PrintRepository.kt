package app.repository

import app.guidebook.GuideType
import data.network.api.ApiService
import guide.TransmissionGuideResponse
import guide.EtcGuideResponse
import guide.ServiceJoinGuideResponse

/** The guides that can be printed, read from the server. */
class PrintRepository(private val api: ApiService) {
    /** For each printable category, whether the server has guides of it (app usage never prints). */
    suspend fun getPrintSettings(): Map<GuideType, Boolean> = mapOf(
        GuideType.TRANSMISSION to getTransmission().list.isNotEmpty(),
        GuideType.BUGASERVICE to getBugaService().list.isNotEmpty(),
        GuideType.ETC to getEtc().list.isNotEmpty(),
    )

    suspend fun getTransmission(): TransmissionGuideResponse = api.listTransmissionGuide().body

    suspend fun getBugaService(): ServiceJoinGuideResponse = api.listServiceJoinGuide().body

    suspend fun getEtc(): EtcGuideResponse = api.listEtcGuide().body
}
