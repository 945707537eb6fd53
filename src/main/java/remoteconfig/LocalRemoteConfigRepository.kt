package remoteconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for the remote-config service the app read its feature switches from, which is not
 * reachable here: the switches keep the app's default values, and a fetch leaves them as they are.
 */
class LocalRemoteConfigRepository(
    defaults: Map<String, String> = mapOf("insurance_isShowNewInsuranceDialog" to "true"),
) : RemoteConfigRepository {
    private val config = MutableStateFlow(defaults)

    override suspend fun fetchFlag() {}

    override fun getBoolean(key: String): Boolean = config.value[key].toBoolean()

    override fun observeConfig(): Flow<Map<String, String>> = config
}
