package customsetup

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/MobileCustomSetup/modeListDataSetup. */
@Serializable
class MobileCustomSetupListResponse

/** Reply of _app/MobileCustomSetup/modeSaveDataSetup. */
@Serializable
class SaveDataSetupResponse

/** Reply of _app/MobileCustomSetup/modeListDataSetupOnce. */
@Serializable
class DataSetupOnceResponse
