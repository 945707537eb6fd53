package guide

import kotlinx.serialization.Serializable

// Replies of data/network/api/ApiService.java. No caller reads their fields yet, so they declare
// none; the JSON converter, which ignores unknown keys, reads any reply into them.

/** Reply of _app/popupGuide_transmission/modeListTranmissionGuide_new. */
@Serializable
class BaseActivity

/** Reply of _app/popupGuide_appUse/modeListAppUseGuide_new. */
@Serializable
class AppUseGuideResponse

/** Reply of _app/PopupGuide_appShow/modeAppshow. */
@Serializable
class AppShowGuideResponse

/** Reply of _app/PopupGuide_etc_Guide/modeListEtcGuide_new. */
@Serializable
class DataSelectListener

/** Reply of _app/PopupGuide_serviceJoin/modeListServiceJoinGuide_new. */
@Serializable
class ServiceJoinGuideResponse
