/*
 * Repository that forwards both guidebook requests unchanged to a RemoteDataSource and passes on
 * the same continuation, so suspension, results and errors all come from the data source.
 */
package app.repository;

import app.remote.RemoteDataSource;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class GuidebookRepositoryImpl implements GuidebookRepository {
    private final RemoteDataSource remoteDataSource;

    public GuidebookRepositoryImpl(RemoteDataSource remoteDataSource) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteDataSource = remoteDataSource;
    }

    @Override
    public Object fetchGuidebook(String str, Continuation continuation) {
        // Returns whatever the data source returns, which may be a suspension marker rather than
        // the final value.
        return this.remoteDataSource.fetchGuidebook(str, continuation);
    }

    @Override
    public Object fetchGuidebookDetail(String str, String str2, Continuation continuation) {
        return this.remoteDataSource.fetchGuidebookDetail(str, str2, continuation);
    }
}
