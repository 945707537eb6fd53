/*
 * Repository that forwards each load unchanged, continuation included, to the remote data source.
 * Results, suspension and errors all come from there.
 */
package app.remote.repository;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class InsuranceRepositoryImpl implements InsuranceRepository {
    private final InsuranceRemoteDataSource remoteSource;

    public InsuranceRepositoryImpl(InsuranceRemoteDataSource remoteDataSource) {
        // A null source is rejected at construction, so the forwarding calls never meet one.
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        this.remoteSource = remoteDataSource;
    }

    @Override
    public Object loadCategories(String key, Continuation continuation) {
        return this.remoteSource.fetchCategories(key, continuation);
    }

    @Override
    public Object loadDetail(String key, String subKey, Continuation continuation) {
        return this.remoteSource.fetchDetail(key, subKey, continuation);
    }
}
