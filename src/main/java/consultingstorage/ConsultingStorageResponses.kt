package consultingstorage

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/consultingStorage/modeListStorage. */
@Serializable
class ConsultingStorageListResponse

/** Reply of _app/consultingStorage/modeReplaceListStorage. */
@Serializable
class ConsultingReplaceResponse

/** Reply of _app/consultingStorage/modeDeleteConsultingData. */
@Serializable
class ConsultingDeleteResponse

/** Reply of _app/consultingStorage/modeDeleteAllConsultingData. */
@Serializable
class ConsultingDeleteAllResponse
