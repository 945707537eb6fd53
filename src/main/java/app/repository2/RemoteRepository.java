/*
 * Repository that forwards fetch requests for a key and a momentYm value to a RemoteDataSource.
 */
package app.repository2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import app.remote.datasource.RemoteDataSource;

public final class RemoteRepository {
    private final RemoteDataSource remoteDataSource;

    public RemoteRepository(RemoteDataSource remoteDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * The Continuation follows Kotlin's suspend convention. It is passed through, and the data
     * source's result or suspension marker is returned untouched.
     */
    public Object fetchRemote(String key, String momentYm, Continuation continuation) {
        return this.remoteDataSource.fetch(key, momentYm, continuation);
    }
}
