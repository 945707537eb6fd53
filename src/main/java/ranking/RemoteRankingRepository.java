/*
 * Repository that passes both ranking calls on to the remote analysis data source. It adds no
 * caching, mapping or error handling of its own.
 */
package ranking;

import app.remote.RankingAnalysisRemoteDataSource;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class RemoteRankingRepository implements RankingRepository {
    private final RankingAnalysisRemoteDataSource dataSource;

    public RemoteRankingRepository(RankingAnalysisRemoteDataSource rankingAnalysisRemoteDataSource) {
        // A null data source fails here, at construction, and not on the first fetch.
        Intrinsics.checkNotNullParameter(rankingAnalysisRemoteDataSource, "rankingAnalysisRemoteDataSource");
        this.dataSource = rankingAnalysisRemoteDataSource;
    }

    @Override // ranking.RankingRepository
    public Object fetchRanking(Map params, Continuation callback) {
        // The continuation is passed on as is, so any suspension, result or exception is the data
        // source's.
        return this.dataSource.fetchRanking(params, callback);
    }

    @Override // ranking.RankingRepository
    public Object fetchRankingSummary(Map params, Continuation callback) {
        return this.dataSource.fetchRankingSummary(params, callback);
    }
}
