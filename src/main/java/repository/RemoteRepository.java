/*
 * A Repository that forwards each fetch, request map and continuation unchanged, to the
 * RemoteDataSource given at construction and returns its result. A null source is refused up
 * front.
 */
package repository;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import datasource.RemoteDataSource;

public final class RemoteRepository implements Repository {

    private final RemoteDataSource remoteDataSource;

    public RemoteRepository(RemoteDataSource remoteDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Object fetch(Map map, Continuation callback) {
        return this.remoteDataSource.fetch(map, callback);
    }
}
