/*
 * Repository that answers both ranking calls at once with status "Y" and an empty list. It ignores
 * the parameters and never suspends or uses the continuation.
 */
package ranking;

import sjw.core.monkeysphone.data.network.retrofit.ApiResponse;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import java.util.Map;

public final class DefaultRankingRepository implements RankingRepository {
    @Override // ranking.RankingRepository
    public Object fetchRanking(Map params, Continuation callback) {
        return new ApiResponse("Y", CollectionsKt.emptyList());
    }

    @Override // ranking.RankingRepository
    public Object fetchRankingSummary(Map params, Continuation callback) {
        return new ApiResponse("Y", CollectionsKt.emptyList());
    }
}
