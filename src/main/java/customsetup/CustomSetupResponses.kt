package customsetup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. The JSON converter ignores unknown keys.

/** Reply of _app/MobileCustomSetup/modeListDataSetup: the member's saved setting per carrier. */
@Serializable
class MobileCustomSetupListResponse(
    @SerialName("LIST") val list: List<DataSetup> = emptyList(),
)

/** One carrier's standard installment and contract months, each as its text and option position. */
@Serializable
class DataSetup(
    @SerialName("MCS_tk_idx") val tkIdx: String = "",
    @SerialName("MCS_installment_month") val installmentMonth: String = "",
    @SerialName("MCS_installment_month_position") val installmentPosition: String = "",
    @SerialName("MCS_contract_month") val contractMonth: String = "",
    @SerialName("MCS_contract_month_position") val contractPosition: String = "",
)

/** Reply of _app/MobileCustomSetup/modeSaveDataSetup. */
@Serializable
class SaveDataSetupResponse(
    val result: String = "",
    val message: String = "",
)

/** Reply of _app/MobileCustomSetup/modeListDataSetupOnce. */
@Serializable
class DataSetupOnceResponse
