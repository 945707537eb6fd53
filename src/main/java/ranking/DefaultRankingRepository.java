package ranking;

import app.response.ApiResponse;

import D5.v_2;

import G5.e_2;

import java.util.Map;

/**
 * Ignores params and callback and answers every call immediately with an ApiResponse carrying code
 * "Y".
 */
public final class DefaultRankingRepository implements RankingRepository {
    @Override // ranking.RankingRepository
    public Object fetchRanking(Map params, e_2 callback) {
        return new ApiResponse("Y", v_2.l());
    }

    @Override // ranking.RankingRepository
    public Object fetchRankingSummary(Map params, e_2 callback) {
        return new ApiResponse("Y", v_2.l());
    }
}
