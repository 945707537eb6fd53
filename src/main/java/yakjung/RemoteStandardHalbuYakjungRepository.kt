package yakjung

import data.network.api.ApiService

/**
 * The member's standard installment and contract for a carrier, from the settings the standard
 * installment/contract dialog saves (MobileCustomSetup). A carrier with none saved gets no
 * positions (-1) and empty names.
 */
class RemoteStandardHalbuYakjungRepository(private val api: ApiService) : StandardHalbuYakjungRepository {

    override suspend fun getStandardHalbuYakjung(mIdx: String, tkIdx: String): StandardHalbuYakjungRepository.StandardHalbuYakjungResponse {
        val row = api.listDataSetup(mIdx).body.list.firstOrNull { it.tkIdx == tkIdx }
        return StandardHalbuYakjungRepository.StandardHalbuYakjungResponse(
            StandardHalbuYakjungRepository.StandardHalbuYakjung(
                // No row for the carrier: an empty index, which the screen skips.
                if (row == null) "" else tkIdx,
                row?.installmentPosition?.toIntOrNull() ?: -1,
                row?.installmentMonth ?: "",
                row?.contractPosition?.toIntOrNull() ?: -1,
                row?.contractMonth ?: "",
            )
        )
    }
}
