package remoteconfig

import kotlinx.coroutines.flow.Flow

/** Remote settings: fetched once, read by key, and followed as they change. */
interface RemoteConfigRepository {
    suspend fun fetchFlag()

    fun getBoolean(key: String): Boolean

    /** Every change of the settings, as key to value. */
    fun observeConfig(): Flow<Map<String, String>>
}
