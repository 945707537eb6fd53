package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Stand-in for the remote settings service (no such service runs here): the app's flags with
 * their default values, read by key; updates come only from [update].
 */
class RemoteConfigRepository : remoteconfig.RemoteConfigRepository {
    private val values = mutableMapOf("isShowSupportDetailMnp" to "true")
    private val updates = MutableSharedFlow<Map<String, String>>(replay = 1)

    /** Nothing to fetch: the defaults are the values. */
    suspend fun load() = Unit

    operator fun get(key: String): Boolean = values[key].toBoolean()

    fun configUpdates(): Flow<Map<String, String>> = updates

    override suspend fun fetchFlag() = load()

    override fun getBoolean(key: String): Boolean = get(key)

    override fun observeConfig(): Flow<Map<String, String>> = configUpdates()

    fun update(changed: Map<String, String>) {
        values.putAll(changed)
        updates.tryEmit(values.toMap())
    }
}
