package ranking;

import app.remote.RankingAnalysisRemoteDataSource;

import G5.e_2;

import P5.t_2;

import java.util.Map;

/**
 * Forwards both calls unchanged to the remote data source. Params and callback reach it as given,
 * and its return value is passed straight back.
 */
public final class RemoteRankingRepository implements RankingRepository {
    private final RankingAnalysisRemoteDataSource dataSource;

    public RemoteRankingRepository(RankingAnalysisRemoteDataSource rankingAnalysisRemoteDataSource) {
        t_2.e(rankingAnalysisRemoteDataSource, "rankingAnalysisRemoteDataSource");
        this.dataSource = rankingAnalysisRemoteDataSource;
    }

    @Override // ranking.RankingRepository
    public Object fetchRanking(Map params, e_2 callback) {
        return this.dataSource.fetchRanking(params, callback);
    }

    @Override // ranking.RankingRepository
    public Object fetchRankingSummary(Map params, e_2 callback) {
        return this.dataSource.fetchRankingSummary(params, callback);
    }
}
