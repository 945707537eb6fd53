package app.remote.datasource;

import kotlin.coroutines.Continuation;

/**
 * The remote source app.repository2.RemoteRepository reads a key's data of one month from, in
 * the suspend-function calling style.
 */
public interface RemoteDataSource {
    Object fetch(String key, String momentYm, Continuation continuation);
}
