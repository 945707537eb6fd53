package cablestorage

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/consultingStorage_cable/modeListStorage. */
@Serializable
class CableStorageListResponse

/** Reply of _app/consultingStorage_cable/modeReplaceListStorage. */
@Serializable
class CableReplaceResponse

/** Reply of _app/consultingStorage_cable/modeDeleteConsultingData. */
@Serializable
class CableDeleteResponse

/** Reply of _app/consultingStorage_cable/modeDeleteAllConsultingData. */
@Serializable
class CableDeleteAllResponse
