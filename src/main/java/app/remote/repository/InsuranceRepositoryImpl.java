package app.remote.repository;

import G5.e_2;

import P5.t_2;

/**
 * Forwards every call to the remote data source unchanged, with no caching or mapping.
 */
public final class InsuranceRepositoryImpl implements InsuranceRepository {
    private final InsuranceRemoteDataSource remoteSource;

    public InsuranceRepositoryImpl(InsuranceRemoteDataSource remoteDataSource) {
        t_2.e(remoteDataSource, "remoteDataSource");
        this.remoteSource = remoteDataSource;
    }

    @Override
    public Object loadCategories(String key, e_2 continuation) {
        // Arguments and the continuation are passed straight through, so suspension behaviour is
        // the data source's.
        return this.remoteSource.fetchCategories(key, continuation);
    }

    @Override
    public Object loadDetail(String key, String subKey, e_2 continuation) {
        return this.remoteSource.fetchDetail(key, subKey, continuation);
    }
}
